/*
 * The client side of the listener binder: the constructor hands the remote binder and the
 * interface descriptor to RemoteProxy, and each call fills a parcel from obtainData before
 * sendTransaction.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls a remote native-ad-loaded listener: transaction 1 carries the ad's binder. */
public final class UnifiedNativeAdLoadedListenerProxy extends RemoteProxy implements UnifiedNativeAdLoadedListener {
    public UnifiedNativeAdLoadedListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) throws RemoteException {
        Parcel data = obtainData();
        // A null ad is sent as a null binder, not skipped.
        data.writeStrongBinder(ad == null ? null : ad.asBinder());
        sendTransaction(1, data);
    }
}
