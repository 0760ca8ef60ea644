/*
 * Wraps the OptionalInput from its provider in a new OptionalBundleProvider, fetching the input
 * again on every get call.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class WrapperFactory implements InstanceFactory {
    public final InstanceProvider<OptionalInput> inputProvider;

    public WrapperFactory(InstanceProvider<OptionalInput> inputProvider) {
        this.inputProvider = inputProvider;
    }

    @Override
    public final Object get() {
        return new OptionalBundleProvider(this.inputProvider.get());
    }
}
