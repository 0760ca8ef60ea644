/*
 * Holds one untyped property value in a public mutable field.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class PropertySource {
    public Object property;
}
