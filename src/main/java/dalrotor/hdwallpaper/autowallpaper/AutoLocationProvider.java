/*
 * Supplies a location as a future: when the auto-collect flag and this instance's enable switch
 * are both on, it requests a location for the stored app info, caps the wait with a configured
 * timeout on the scheduled executor and wraps the value in a LocationInfo.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.ApplicationInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AutoLocationProvider implements LocationSource<LocationInfo> {
    public ApplicationInfo appInfo;
    public boolean enable;
    public ScheduledExecutorService executor;
    public LocationApi locationApi;

    public AutoLocationProvider(LocationApi locationApi, ScheduledExecutorService scheduledExecutorService, boolean enable, ApplicationInfo applicationInfo) {
        this.locationApi = locationApi;
        this.executor = scheduledExecutorService;
        this.enable = enable;
        this.appInfo = applicationInfo;
    }

    @Override
    public final ListenableFuture<LocationInfo> load() {
        // A switch that is off fails the future at once rather than throwing; the global flag is
        // checked before the instance switch.
        if (!LocationFlags.autoCollectByGms.get().booleanValue()) {
            Exception e = new Exception("Auto Collect Location by gms is disabled.");
            return Futures.immediateFailedFuture(e);
        }
        if (!this.enable) {
            Exception e = new Exception("Auto Collect Location is false.");
            return Futures.immediateFailedFuture(e);
        }
        // If the lookup outlasts AUTO_LOCATION_TIMEOUT_MS milliseconds, the future fails with a
        // timeout; the LocationInfo wrap runs on AdExecutors.DEFAULT.
        return Futures.transform(Futures.withTimeout(this.locationApi.getLocation(this.appInfo), (Long) ClientConfig.instance.flagValues.get(ConfigFlags.AUTO_LOCATION_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.executor), LocationInfo::new, AdExecutors.DEFAULT);
    }
}
