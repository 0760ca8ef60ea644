/*
 * Creates a new BundleTaskProvider on every get call from a TaskClient and a Bundle. Each is
 * fetched from its own provider at that moment.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

public final class StateFactory implements InstanceFactory {
    public final InstanceProvider<TaskClient> taskClientProvider;
    public final InstanceProvider<Bundle> bundleProvider;

    public StateFactory(InstanceProvider<TaskClient> taskClientProvider,
                        InstanceProvider<Bundle> bundleProvider) {
        this.taskClientProvider = taskClientProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public final Object get() {
        // The task client is fetched before the bundle, matching the constructor's argument order.
        return new BundleTaskProvider(taskClientProvider.get(), bundleProvider.get());
    }
}
