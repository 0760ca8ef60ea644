/*
 * Marker type for a model's target; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ModelTarget {
}
