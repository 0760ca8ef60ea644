/*
 * Holds one listener of any type in a final field.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class ListenerHolder<T> {
    public final T listener;

    public interface Listener {
    }

    public ListenerHolder(T listener) {
        this.listener = listener;
    }
}
