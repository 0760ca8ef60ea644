/*
 * Marker type for a model's loader; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ModelLoader {
}
