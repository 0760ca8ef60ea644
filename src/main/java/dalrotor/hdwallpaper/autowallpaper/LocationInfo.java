/*
 * Holds one Location, fixed at construction.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.location.Location;

public final class LocationInfo {
    public final Location location;

    public LocationInfo(Location location) {
        this.location = location;
    }
}
