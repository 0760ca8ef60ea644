/*
 * Registers the location timeout flag when the class loads, and keeps only its key.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class ConfigFlags {
    /**
     * The key of the location lookup timeout, in milliseconds.
     */
    public static final String AUTO_LOCATION_TIMEOUT_MS = ConfigValue.ofLong("gads:auto_location:timeout_ms", 2000L).key;
}
