package dalrotor.hdwallpaper.autowallpaper;

public interface ConfigResolver
{
	/**
	 * Interface fields are implicitly static and final, so all callers share this one default
	 * resolver.
	 */
	ConfigResolver defaultInstance = new DefaultConfigResolver();

	/**
	 * Resolves the given label.
	 *
	 * @param label The label to resolve.
	 * @param required Whether the label is required.
	 * @return The resolved config.
	 * @throws ConfigResolutionException If the label cannot be resolved.
	 */
	ResolvedConfig resolve(String label, boolean required) throws ConfigResolutionException;
}
