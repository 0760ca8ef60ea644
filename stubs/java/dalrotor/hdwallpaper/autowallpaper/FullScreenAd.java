// Stand-in for the Google Mobile Ads InterstitialAd: it never has an ad, so loadAd() tells the
// listener "no fill" (error code 3) on the main looper.
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public AdListener listener;

    public FullScreenAd(Context context) {
    }

    /**
     * Ignored here, whereas the Google Mobile Ads InterstitialAd throws from loadAd when no unit
     * ID was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }
}
