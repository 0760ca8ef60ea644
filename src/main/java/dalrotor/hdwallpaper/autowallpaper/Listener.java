/*
 * An interface with no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface Listener {
}
