/*
 * Returns the showPhotoSize flag from AppUtils' preferences, or false when it was never stored.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

/**
 * Reads the settings that AppUtils stores.
 */
public final class PreferenceStore {

    public static boolean isPhotoSizeShown(Context context) {
        return AppUtils.prefs(context).getBoolean("showPhotoSize", false);
    }
}
