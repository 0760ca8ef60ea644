/*
 * Copies a list of bundles into a new ArrayList; the list is new, but the bundles in it are the
 * same objects.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleUtils {

    /** A new list of the same bundles, which the caller may keep and change. */
    public static ArrayList<Bundle> toBundleList(List<Bundle> bundles) {
        return new ArrayList<>(bundles);
    }
}
