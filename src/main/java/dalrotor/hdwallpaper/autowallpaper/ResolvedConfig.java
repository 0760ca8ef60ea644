/*
 * Wraps one untyped config value in a final field.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class ResolvedConfig {
    public final Object value;

    public ResolvedConfig(Object value) {
        this.value = value;
    }
}
