/*
 * Wraps a Context so that a listener set can deliver onDestroy to each NativeListener with that
 * same context.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public final class OnDestroyEvent implements ListenerSet.Event<NativeListener> {
    public final Context context;

    public OnDestroyEvent(Context context) {
        this.context = context;
    }

    @Override
    public void apply(NativeListener listener) {
        listener.onDestroy(context);
    }
}
