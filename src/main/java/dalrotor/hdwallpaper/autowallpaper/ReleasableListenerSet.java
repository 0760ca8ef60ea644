/*
 * A ListenerSet of Releasable listeners that dispatches release to them at most once; the
 * synchronized flag check makes repeated or concurrent release calls do nothing.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.Set;

public final class ReleasableListenerSet extends ListenerSet<Releasable> {
    public boolean released = false;

    public ReleasableListenerSet(Set<ListenerHolder<Releasable>> set) {
        super(set);
    }

    public final synchronized void release() {
        if (!this.released) {
            dispatch(Releasable::release);
            this.released = true;
        }
    }
}
