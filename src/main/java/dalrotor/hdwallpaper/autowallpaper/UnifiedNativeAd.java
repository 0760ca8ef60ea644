package dalrotor.hdwallpaper.autowallpaper;

import android.os.IInterface;

/** A loaded native ad, handed across binder. */
public interface UnifiedNativeAd extends IInterface {
}
