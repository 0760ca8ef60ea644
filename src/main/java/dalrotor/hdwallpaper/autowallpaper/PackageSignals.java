/*
 * Wraps one PackageInfo reference in a final field.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.PackageInfo;

public final class PackageSignals {
    public final PackageInfo packageInfo;

    public PackageSignals(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
