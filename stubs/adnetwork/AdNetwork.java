// Stand-in for the ad network, which is not rebuilt here: it has no ads to give and answers every request "no fill".
package adnetwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdNetwork {
    public static final int NO_FILL = 1001;

    public interface OnError {
        void onError(int errorCode);
    }

    /** Asks for an ad to show in container (none for an interstitial); the container stays empty. */
    public static void request(Context context, ViewGroup container, OnError listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL));
    }
}
