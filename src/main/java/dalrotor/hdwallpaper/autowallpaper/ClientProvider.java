/*
 * Its one method returns the store as a plain Object, for callers to cast.
 */
package dalrotor.hdwallpaper.autowallpaper;

/** Provides the store that holds a host's clients. */
public interface ClientProvider {
    Object getStore();
}
