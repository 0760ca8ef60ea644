// Stand-in for the Google Mobile Ads banner AdView: it never has an ad, so loadAd() tells the
// listener "no fill" (error code 3) on the main looper.
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdHandle extends FrameLayout {
    public AdListener listener;

    public AdHandle(Context context) {
        super(context);
    }

    /**
     * The size is ignored here, whereas in Google Mobile Ads loadAd throws when the ad size or
     * unit ID was never set.
     */
    public void setAdSize(AdSizes adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
