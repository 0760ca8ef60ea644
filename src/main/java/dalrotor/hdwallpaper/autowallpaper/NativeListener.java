/*
 * Callbacks for the create, pause and destroy stages, each given a Context.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public interface NativeListener {
    void onCreate(Context context);

    void onPause(Context context);

    void onDestroy(Context context);
}
