package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

public final class StateFactory implements InstanceFactory {
    public final InstanceProvider<TaskClient> taskClientProvider;
    public final InstanceProvider<Bundle> bundleProvider;

    public StateFactory(InstanceProvider<TaskClient> provider,
                        InstanceProvider<Bundle> provider2) {
        taskClientProvider = provider;
        bundleProvider = provider2;
    }

    @Override
    public final Object get() {
        // Each call makes a new BundleTaskProvider from fresh provider results.
        return new BundleTaskProvider(taskClientProvider.get(), bundleProvider.get());
    }
}
