/*
 * Marker type for a model's event source; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ModelEventSource {
}
