package dalrotor.hdwallpaper.autowallpaper;

import android.content.pm.ApplicationInfo;
import android.location.Location;

public interface LocationApi {
    Task<Location> getLocation(ApplicationInfo appInfo);
}
