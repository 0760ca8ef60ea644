/*
 * On each broadcast it receives, checks for a network and shows the no-connection notice if there
 * is none.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the user when the connection goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * The context is not kept.
     */
    public ConnectivityReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            NetworkUtil.showNoConnection(context);
        }
    }
}
