/*
 * One method: load starts the work and returns a future of T.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A source that loads its signal as a future.
 */
public interface LocationSource<T> {
    ListenableFuture<T> load();
}
