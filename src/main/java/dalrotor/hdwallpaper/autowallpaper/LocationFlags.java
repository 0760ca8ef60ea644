/*
 * Registers the GMS auto-location flag, default true, when the class loads.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class LocationFlags {
    public static ConfigValue<Boolean> autoCollectByGms = ConfigValue.of("gads:auto_location:gms:enabled", true);
}
