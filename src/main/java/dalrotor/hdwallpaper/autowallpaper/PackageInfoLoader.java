package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class PackageInfoLoader implements LocationSource<PackageSignals> {

    public final SignalClient client;

    public final Executor executor;

    public final String packageName;

    public final PackageInfo packageInfo;

    public PackageInfoLoader(SignalClient client, Executor executor, String packageName, PackageInfo packageInfo) {
        this.client = client;
        this.executor = executor;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
    }

    @Override
    public final Task<PackageSignals> load() {
        // Any Throwable from the fetch or the PackageSignals mapping goes to PackageInfoFallback.
        // The mapping and the fallback both run on executor.
        return FutureUtils.catching(FutureUtils.transform(client.fetch(packageName, packageInfo), PackageSignals::new, executor), Throwable.class, new PackageInfoFallback(this), executor);
    }
}
