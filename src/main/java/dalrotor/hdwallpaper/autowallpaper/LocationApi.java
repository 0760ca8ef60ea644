/*
 * Fetches a location for the given app info and returns it as a future.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.ApplicationInfo;
import android.location.Location;

import com.google.common.util.concurrent.ListenableFuture;

public interface LocationApi {
    ListenableFuture<Location> getLocation(ApplicationInfo appInfo);
}
