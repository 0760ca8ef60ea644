/*
 * Loads signals for one package asynchronously by mapping the client's fetch result into
 * PackageSignals. Any Throwable from the fetch or the mapping goes to a fallback built from this
 * loader, which lets the future recover instead of failing. Both stages run on the given executor.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.PackageInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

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
    public final ListenableFuture<PackageSignals> load() {
        return Futures.catching(Futures.transform(client.fetch(packageName, packageInfo), PackageSignals::new, executor), Throwable.class, new PackageInfoFallback(this), executor);
    }
}
