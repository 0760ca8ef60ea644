/*
 * Unchecked exception carrying only a message, built on Android's runtime exception type.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.util.AndroidRuntimeException;

public final class AppRuntimeException extends AndroidRuntimeException {
    public AppRuntimeException(String msg) {
        super(msg);
    }
}
