package dalrotor.hdwallpaper.autowallpaper;

/**
 * Holds one listener fixed at construction; the final field cannot be swapped.
 */
public class ListenerHolder {
    public final Listener listener;

    public interface Listener {
    }

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }
}
