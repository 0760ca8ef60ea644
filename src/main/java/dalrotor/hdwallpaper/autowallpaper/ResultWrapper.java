/*
 * Generic marker type over T; it declares no methods.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ResultWrapper<T> {
}
