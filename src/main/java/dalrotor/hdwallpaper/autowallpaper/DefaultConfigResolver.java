/*
 * Looks the label up in the ClientConfig map. A missing value throws only when it is required;
 * otherwise the result wraps null.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Resolves a label to the config value under that key in ClientConfig.
 */
public final class DefaultConfigResolver implements ConfigResolver {
    @Override
    public ResolvedConfig resolve(String label, boolean required) throws ConfigResolutionException {
        Object value = ClientConfig.instance.flagValues.get(label);
        if (value == null && required) {
            throw new ConfigResolutionException("No config value for " + label);
        }
        return new ResolvedConfig(value);
    }
}
