/*
 * A Guava Function that maps any Throwable, which it ignores, to PackageSignals wrapping the
 * loader's packageInfo as read at apply time.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.base.Function;

/**
 * When the fetch fails, gives the signals of the package info the loader was given.
 */
public final class PackageInfoFallback implements Function<Throwable, PackageSignals> {
    public final PackageInfoLoader loader;

    public PackageInfoFallback(PackageInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public PackageSignals apply(Throwable t) {
        return new PackageSignals(loader.packageInfo);
    }
}
