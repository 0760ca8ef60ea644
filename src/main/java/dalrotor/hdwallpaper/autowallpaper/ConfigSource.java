/*
 * An interface with no methods, used only to type config sources.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface ConfigSource {
}
