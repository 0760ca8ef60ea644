package dalrotor.hdwallpaper.autowallpaper;

import android.os.IInterface;

/**
 * An object handed across a binder boundary as an opaque token.
 */
public interface ServiceToken extends IInterface {
}
