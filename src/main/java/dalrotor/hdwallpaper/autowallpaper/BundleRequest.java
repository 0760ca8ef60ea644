/*
 * Carries the BundleTaskProvider whose bundle is wanted, fixed at construction.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * A request for the bundle of the provider that made it.
 */
public final class BundleRequest {
    public final BundleTaskProvider provider;

    public BundleRequest(BundleTaskProvider provider) {
        this.provider = provider;
    }
}
