/*
 * Holds one ConfigSource reference, fixed at construction and exposed as a public field.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class ReferenceHolder {
    public final ConfigSource reference;

    public ReferenceHolder(ConfigSource configSource) {
        this.reference = configSource;
    }
}
