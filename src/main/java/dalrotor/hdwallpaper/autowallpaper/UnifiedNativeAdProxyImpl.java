package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;

/** A native ad that lives behind a remote binder. */
public final class UnifiedNativeAdProxyImpl extends RemoteProxy implements UnifiedNativeAd {
    public UnifiedNativeAdProxyImpl(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
