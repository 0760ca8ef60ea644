// Stand-in for the Google Mobile Ads logger.
package dalrotor.hdwallpaper.autowallpaper;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
