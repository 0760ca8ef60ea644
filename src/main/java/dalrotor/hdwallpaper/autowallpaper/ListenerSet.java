/*
 * Calls the event once with each holder's listener, in the order the set iterates.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.Set;

/**
 * The listeners of a set of holders; dispatch applies an event to each of them.
 */
public class ListenerSet<T> {
    /**
     * The set is kept as given, not copied, so changes its owner makes show up in later
     * dispatches.
     */
    public final Set<ListenerHolder<T>> holders;

    public interface Event<T> {
        void apply(T listener);
    }

    public ListenerSet(Set<ListenerHolder<T>> holders) {
        this.holders = holders;
    }

    public void dispatch(Event<T> event) {
        for (ListenerHolder<T> holder : holders) {
            event.apply(holder.listener);
        }
    }
}
