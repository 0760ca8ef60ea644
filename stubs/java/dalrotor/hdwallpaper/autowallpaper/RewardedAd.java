// Stand-in for the Google Mobile Ads rewarded video ad: it never has an ad, so loadAd() tells the
// listener "no fill" (error code 3) on the main looper; remoteAd stays null.
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class RewardedAd implements AdProvider {
    public final Object lock = new Object();
    public final ListenerWrapper listenerWrapper = new ListenerWrapper();
    public RemoteAd remoteAd;

    public void setAdListener(RewardedAdListener listener) {
        listenerWrapper.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listenerWrapper.listener != null) {
                listenerWrapper.listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    public void show() {
    }

    public static class ListenerWrapper {
        public RewardedAdListener listener;
    }

    /** The ad in the ads service's process. */
    public interface RemoteAd {
        void destroy(ActivityRef<?> ref) throws RemoteException;
    }
}
