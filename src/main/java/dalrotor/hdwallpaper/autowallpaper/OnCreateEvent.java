/*
 * Wraps a Context so that a listener set can deliver onCreate to each NativeListener with that
 * same context.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public final class OnCreateEvent implements ListenerSet.Event<NativeListener> {
    public final Context context;

    public OnCreateEvent(Context context) {
        this.context = context;
    }

    @Override
    public void apply(NativeListener listener) {
        listener.onCreate(context);
    }
}
