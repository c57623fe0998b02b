/*
 * Shows a list of preview images read from the app's "prev" asset folder, marking each one with an
 * icon until its asset path is saved in the list held by appPrefs. Tapping a marked item saves its
 * path and opens a non-cancelable dialog that loads a native ad. A repeating GetDownloadCompleted
 * run on the shared handler then enables the dialog's button. Tapping an unmarked item, or that
 * button, stores the chosen position and name, clears sara.RL_MagicEffect and swaps a new sara
 * fragment into the Container view half a second later.
 */
package com.lorrotor.magedit.gaelle.Victoria;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.LocalBaseActivity;
import com.lorrotor.magedit.R;
import com.lorrotor.magedit.gaelle.Marina.sara;
import com.lorrotor.magedit.gaelle.helene.Clementine;
import com.lorrotor.magedit.ludivine.sabrina;
import com.dd.processbutton.iml.ActionProcessButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds two parallel lists. arrayList, passed in, gives the item count and the saved name.
 * arrayListprev, built from assets, gives the image and the saved-path key for the same position.
 */
public class Cindy extends RecyclerView.Adapter<Cindy.MyViewHolder> {
    ArrayList<lucie> arrayList;
    ArrayList<lucie> arrayListprev;
    sabrina appPrefs;
    Activity mActivity;
    Context mContext;
    Dialog downloadDialog;
    ActionProcessButton btnDownload;
    /**
     * Only the poller sets this, on its first pass, so it acts as a minimum wait rather than
     * tracking any transfer.
     */
    private boolean FrameDownload = false;
    private Handler handler;
    private GetDownloadCompleted getDownloadCompleted;
    /**
     * Ad state for the open dialog: -1 while pending, 1 once loaded, 0 once failed; the poller
     * treats 1 and 0 alike.
     */
    private  int Ads = -1;
    public Cindy(Context context, FragmentActivity activity, ArrayList<lucie> arrayList) {
        this.CallingFirstTime = true;
        this.mContext = context;
        this.mActivity = activity;
        this.arrayList = arrayList;
        this.appPrefs = new sabrina(this.mContext);
        try {
            this.handler = new Handler();
            this.getDownloadCompleted = new GetDownloadCompleted();
            this.arrayListprev = new ArrayList<>();
            // An IOException while listing leaves arrayListprev empty or partly filled and is only
            // logged.
            String[] list = this.mContext.getResources().getAssets().list("prev");
            if (list != null) {
                for (String name : list) {
                    // Each entry keeps the full asset path, e.g. 3.webp becomes prev/3.webp, the
                    // form that getBitmapFromAsset opens and the saved list is compared against.
                    this.arrayListprev.add(new lucie("prev/" + name));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private boolean CallingFirstTime;

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xpro_sticker_card, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binding reads arrayListprev at the position counted from arrayList, so the preview list
     * needs at least as many entries; any exception here is logged and the row is left partly
     * bound.
     */
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            holder.imageViewIcon.setImageBitmap(getBitmapFromAsset(this.arrayListprev.get(position).getDirName()));
            holder.imageViewIcon.setTag("" + position);
            holder.down_icon.setVisibility(View.VISIBLE);
            // The icon stays visible unless the exact path string is in the saved list; a null
            // list means nothing has been saved yet.
            if (this.appPrefs.getDownloadArrayList() != null) {
                for (int i = 0; i < this.appPrefs.getDownloadArrayList().size(); i++) {
                    if (this.appPrefs.getDownloadArrayList().get(i).equals(this.arrayListprev.get(position).getDirName())) {
                        holder.down_icon.setVisibility(View.GONE);
                    }
                }
            }
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The visibility set during binding decides between first use and reuse,
                        // so a row must be rebound before a newly saved path changes what a tap
                        // does.
                        if (holder.down_icon.getVisibility() == View.VISIBLE) {

                            ArrayList<String> downloadArrayList = appPrefs.getDownloadArrayList();
                            if (downloadArrayList == null) {
                                downloadArrayList = new ArrayList<>();
                            }
                            // The list is read, extended and written back whole, so the path is
                            // stored before the dialog opens.
                            downloadArrayList.add(arrayListprev.get(position).getDirName());
                            appPrefs.setDownloadArrayList(downloadArrayList);
                            OpenDownloadDialog(position);

                        } else {
                            // For prev/3.webp the stripped name parses to 3 and the steps below
                            // run; a name that does not parse throws, and the outer catch logs it
                            // so nothing below runs.
                            Integer.parseInt(arrayListprev.get(position).getDirName().replaceAll(".webp", "").replaceAll("prev/", ""));
                            appPrefs.setPipId("" + position);
                            appPrefs.setPipName(arrayList.get(position).getDirName());
                            try {
                                // If this shared view is null or removal throws, the error is
                                // logged and the fragment swap still runs.
                                sara.RL_MagicEffect.removeAllViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // mContext must be a Clementine, or the cast throws inside the delayed
                            // run and is only logged.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        FragmentManager fragmentManager = ((Clementine) mContext).getFragmentManager();
                                        sara pipFragment = new sara();
                                        fragmentManager.beginTransaction().replace(R.id.Container, pipFragment).commit();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the asset at a path relative to the assets root and decodes it. A failed open leaves
     * the stream null, which the close step skips.
     */
    private Bitmap getBitmapFromAsset(String path) {
        AssetManager assets = this.mContext.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public int getItemCount() {
        return this.arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        ImageView down_icon;
        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = view.findViewById(R.id.imgStickerIcon);
            this.down_icon = view.findViewById(R.id.down_icon);
        }
    }

    /**
     * Opens the ad dialog for one item. Its button click repeats the reuse branch of
     * onBindViewHolder, using the position captured here.
     */
    private void OpenDownloadDialog(final int position) {
        // A new dialog waits for its own frame and ad, not for those of the last one.
        this.FrameDownload = false;
        this.Ads = -1;
        this.downloadDialog = new Dialog(this.mContext);
        // The title must be turned off before setContentView.
        this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.downloadDialog.setContentView(R.layout.frame_download_dialog);
        RelativeLayout nativeAdsLayout = this.downloadDialog.findViewById(R.id.nativeAdsLayout);
        this.btnDownload = this.downloadDialog.findViewById(R.id.btnDownload);

        // Example: the ad loads at 1 s, the 2 s poll only sets FrameDownload, and the 5 s poll
        // sees Ads 1 and enables the button. If the ad fails at 7 s instead, the 8 s poll enables
        // it.
        this.handler.postDelayed(this.getDownloadCompleted, 2000);
        ((Clementine) this.mContext).displayFBNative(this.mContext, nativeAdsLayout, new LocalBaseActivity.OnAdsListner() {
            @Override
            public void onAdsLoaded() {
                Ads = 1;
            }

            @Override
            public void onAdsFailedToLoad(int i) {
                Ads = 0;
            }

            @Override
            public void onAdsDismissed() {

            }


        });



        // Puts the button in its endless progress display until the poller sets it to 100.
        this.btnDownload.setMode(ActionProcessButton.Mode.ENDLESS);
        this.btnDownload.setProgress(10);

        this.btnDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                downloadDialog.dismiss();
                Integer.parseInt(arrayListprev.get(position).getDirName().replaceAll(".webp", "").replaceAll("prev/", ""));
                appPrefs.setPipId("" + position);
                appPrefs.setPipName(arrayList.get(position).getDirName());
                try {
                    sara.RL_MagicEffect.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            FragmentManager fragmentManager = ((Clementine) mContext).getFragmentManager();
                            sara pipFragment = new sara();
                            fragmentManager.beginTransaction().replace(R.id.Container, pipFragment).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        });

        // Not cancelable, so the dialog closes only through the button's click handler.
        this.downloadDialog.setCancelable(false);
        this.downloadDialog.show();
    }

    // Polls until the frame is marked ready and the ad has loaded or failed, then enables the download button.
    class GetDownloadCompleted implements Runnable {


        public void run() {
            // Keeps waiting while FrameDownload is false or Ads is still -1.
            if (!FrameDownload  || (Ads != 1 && Ads != 0)) {
                Log.e("GetDownloadCompleted", "FrameDownload "+FrameDownload+" Ads "+Ads);
                // Removing pending posts of this one shared runnable before reposting keeps at
                // most one queued on the handler.
                handler.removeCallbacks(getDownloadCompleted);
                FrameDownload = true;
                handler.postDelayed(getDownloadCompleted, 3000);
            } else {
                Log.e("GetDownloadCompleted", "FrameDownload "+FrameDownload+" Ads "+Ads);
                btnDownload.setProgress(100);
                btnDownload.setEnabled(true);
                // Rebinding every row hides the icon for the path saved when the dialog opened.
                // With no repost, polling stops until another dialog posts the runnable.
                Cindy.this.notifyDataSetChanged();
                handler.removeCallbacks(getDownloadCompleted);
            }
        }
    }
}
