/*
 * A progress dialog whose message is set once, at construction; the caller shows and dismisses it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shown while a rewarded ad loads.
 */
public class AdLoadingDialog extends ProgressDialog {

    public AdLoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
