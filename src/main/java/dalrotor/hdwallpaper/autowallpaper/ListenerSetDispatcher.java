/*
 * Sends create, pause and destroy events for a Context to the NativeListener holders given to the
 * parent ListenerSet, wrapping the context in a new event object on each call.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

import java.util.Set;

public final class ListenerSetDispatcher extends ListenerSet<NativeListener> {
  public ListenerSetDispatcher(Set<ListenerHolder<NativeListener>> listenerHolders) {
    super(listenerHolders);
  }

  public final void dispatchOnCreate(Context context) {
    this.dispatch(new OnCreateEvent(context));
  }

  public final void dispatchOnPause(Context context) {
    this.dispatch(new OnPauseEvent(context));
  }

  public final void dispatchOnDestroy(Context context) {
    this.dispatch(new OnDestroyEvent(context));
  }
}
