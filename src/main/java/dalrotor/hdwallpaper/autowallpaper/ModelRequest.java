/*
 * Marker type for a model's request; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ModelRequest {
}
