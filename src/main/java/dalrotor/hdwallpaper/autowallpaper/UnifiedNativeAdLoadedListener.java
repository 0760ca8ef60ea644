/*
 * A binder interface whose implementation may live in another process, so each call can throw
 * RemoteException.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder callback told when a native ad has loaded. */
public interface UnifiedNativeAdLoadedListener extends IInterface {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) throws RemoteException;
}
