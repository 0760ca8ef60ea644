/*
 * Marker interface that extends Listener and adds no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface BaseListener extends Listener {
}
