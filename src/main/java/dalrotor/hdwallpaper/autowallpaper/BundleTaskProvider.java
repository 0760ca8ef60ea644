package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

public final class BundleTaskProvider implements LocationSource<RemoteResult> {
    public final TaskClient taskClient;
    public final Bundle bundle;

    public BundleTaskProvider(TaskClient taskClient, Bundle bundle) {
        this.taskClient = taskClient;
        this.bundle = bundle;
    }

    @Override
    public final ListenableFuture<RemoteResult> load() {
        // Each call submits a new request wrapping this provider and returns the client's future.
        BundleRequest bundleRequest = new BundleRequest(this);
        return this.taskClient.submit(bundleRequest);
    }
}
