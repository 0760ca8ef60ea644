/*
 * Wraps a Context so that a listener set can deliver onPause to each NativeListener with that same
 * context.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public final class OnPauseEvent implements ListenerSet.Event<NativeListener> {
    public final Context context;

    public OnPauseEvent(Context context) {
        this.context = context;
    }

    @Override
    public void apply(NativeListener listener) {
        listener.onPause(context);
    }
}
