/*
 * Factory that returns the property field of its PropertySource, read again on each get call.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class PropertyProvider implements InstanceFactory {
    public final PropertySource source;

    public PropertyProvider(PropertySource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return this.source.property;
    }
}
