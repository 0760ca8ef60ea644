/*
 * Static helpers for connectivity: one checks for a connected active network, the other shows a
 * short toast saying there is none.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public final class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and this counts as
        // unavailable.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoConnection(Context context) {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
