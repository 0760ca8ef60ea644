/*
 * An asynchronous lookup: the returned Guava ListenableFuture completes later, so callers attach
 * listeners instead of blocking.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.PackageInfo;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Fetches the current package info of a package; the given one is what is known so far.
 */
public interface SignalClient {
    ListenableFuture<PackageInfo> fetch(String packageName, PackageInfo packageInfo);
}
