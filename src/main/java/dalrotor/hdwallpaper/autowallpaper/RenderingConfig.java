/*
 * Holds a long config value for the rendering timeout, defaulting to 60000 milliseconds.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class RenderingConfig {

    public static ConfigValue<Long> renderingTimeout = ConfigValue.ofLong("gads:rendering:timeout_ms", 60000L);

}
