/*
 * Holds one list item's asset path, which the list adapters read back through getDirName.
 */
package com.lorrotor.magedit.Emma;

public class lucie {
    String dirName;

    public lucie(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
