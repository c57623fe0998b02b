/*
 * Builds the picture-in-picture preview. The picked photo fills a RelativeLayout, and the frame
 * named in preferences is laid over it at the same full size.
 */
package com.lorrotor.magedit.gaelle.Marina;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrotor.magedit.R;
import com.lorrotor.magedit.ludivine.Sandra;
import com.lorrotor.magedit.ludivine.sabrina;

import java.io.IOException;
import java.io.InputStream;

public class sara extends Fragment {
    public static RelativeLayout RL_MagicEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Public and static, so it is reachable without this fragment. Each new view replaces it,
        // and addImage writes into whatever it holds, so it must be set before the first addImage
        // call.
        RL_MagicEffect = (RelativeLayout) inflater.inflate(R.layout.pip_fragment, container, false);
        // Added first, so it sits below the frame, because a RelativeLayout draws its children in
        // the order they were added.
        addImage(Sandra.bitmap, ImageView.ScaleType.CENTER_CROP);
        // With no saved frame name, only the photo is shown. A frame asset that fails to open is
        // logged and likewise skipped.
        String name = new sabrina(getActivity()).getPipName();
        if (name != null) {
            try (InputStream in = getActivity().getAssets().open(name)) {
                // Stretched to the same bounds as the photo, so the frame's border lies over its edges.
                addImage(BitmapFactory.decodeStream(in), ImageView.ScaleType.FIT_XY);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return RL_MagicEffect;
    }

    private void addImage(Bitmap bitmap, ImageView.ScaleType scaleType) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(scaleType);
        imageView.setImageBitmap(bitmap);
        RL_MagicEffect.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
