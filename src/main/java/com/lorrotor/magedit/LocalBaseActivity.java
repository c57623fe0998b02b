/*
 * Base activity for the editor screens. It offers a confirm-and-reset dialog and three ad helpers,
 * each of which hands a context, an optional container and an optional failure callback to
 * AdNetwork.request.
 */
package com.lorrotor.magedit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import adnetwork.AdNetwork;

public class LocalBaseActivity extends FragmentActivity {
    public interface OnAdsListner {
        void onAdsLoaded();

        void onAdsFailedToLoad(int errorCode);

        void onAdsDismissed();
    }

    public interface OnResetListner {
        void onReset();
    }

    /**
     * Only the Yes button reaches the listener; No, or dismissing the dialog, does nothing.
     */
    public void showResetDialog(Context context, final OnResetListner listener) {
        new AlertDialog.Builder(context).setMessage("Discard this picture and start again?")
                .setPositiveButton("Yes", (dialog, which) -> listener.onReset())
                .setNegativeButton("No", null).show();
    }

    public void displayFBBanner(Activity activity, RelativeLayout container) {
        AdNetwork.request(activity, container, null);
    }

    public void displayFBNative(Context context, RelativeLayout container, OnAdsListner listener) {
        // Only onAdsFailedToLoad is forwarded, and the banner passes no callback at all. Nothing
        // in this class calls onAdsLoaded or onAdsDismissed.
        AdNetwork.request(context, container, listener::onAdsFailedToLoad);
    }

    public void displayInterstitialAd(Activity activity, OnAdsListner listener) {
        AdNetwork.request(activity, null, listener::onAdsFailedToLoad);
    }
}
