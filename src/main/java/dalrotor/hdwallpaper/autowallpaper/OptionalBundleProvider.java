/*
 * Supplies an already completed future whose value depends only on whether the constructor's input
 * was non-null; the input object itself is not kept, so load never waits on anything.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class OptionalBundleProvider implements LocationSource<ResultWrapper<Bundle>> {
    public final boolean present;

    public OptionalBundleProvider(OptionalInput input) {
        this.present = input != null;
    }

    @Override
    public final ListenableFuture<ResultWrapper<Bundle>> load() {
        // Non-null input yields EmptyBundle.INSTANCE; null input yields a future completed with
        // null.
        return Futures.immediateFuture(this.present ? EmptyBundle.INSTANCE : null);
    }
}
