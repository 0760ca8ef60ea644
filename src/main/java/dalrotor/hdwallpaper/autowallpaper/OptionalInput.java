/*
 * Marker type with no methods; it only names a kind of input.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface OptionalInput {
}
