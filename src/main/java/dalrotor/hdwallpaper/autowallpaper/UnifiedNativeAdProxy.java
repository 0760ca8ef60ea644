/*
 * Declares no calls of its own; it only ties a remote binder to the ad interface's descriptor
 * through RemoteProxy.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;

/** A native ad that lives behind a remote binder. */
public final class UnifiedNativeAdProxy extends RemoteProxy implements UnifiedNativeAd {
    public UnifiedNativeAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
