package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.PackageInfo;

/**
 * Fetches the current package info of a package; the given one is what is known so far.
 */
public interface SignalClient {
    Task<PackageInfo> fetch(String packageName, PackageInfo packageInfo);
}
