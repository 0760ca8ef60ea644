/*
 * Marker type for a model's config; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ModelConfig {
}
