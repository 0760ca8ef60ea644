/*
 * A single asynchronous call: submit returns at once, and its ListenableFuture delivers the
 * RemoteResult later.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs a bundle request and gives its remote result as a future.
 */
public interface TaskClient {
    ListenableFuture<RemoteResult> submit(BundleRequest request);
}
