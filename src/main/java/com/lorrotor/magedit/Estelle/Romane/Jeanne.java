/*
 * Hosts the square editor. It records the screen width, shows the square layout with the Alicia
 * fragment in R.id.container, and sends Back first to the fragment back stack and then to Alicia.
 */
package com.lorrotor.magedit.Estelle.Romane;

import android.os.Bundle;

import com.lorrotor.magedit.Estelle.Aurore.Alicia;
import com.lorrotor.magedit.LocalBaseActivity;
import com.lorrotor.magedit.R;

public class Jeanne extends LocalBaseActivity {
    public static int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        width = getResources().getDisplayMetrics().widthPixels;
        setContentView(R.layout.square_activity);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.container, new Alicia()).commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so once the back stack is empty Back is left
        // entirely to Alicia.manageBackPressed.
        if (getFragmentManager().getBackStackEntryCount() > 0) getFragmentManager().popBackStack();
        else Alicia.manageBackPressed();
    }
}
