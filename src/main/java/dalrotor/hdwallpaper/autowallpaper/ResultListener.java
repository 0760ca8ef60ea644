/*
 * Receives the list that ResultSender.sendBundles passes on unchanged.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

import java.util.ArrayList;

/** Receives the bundles a measurement call produced. */
public interface ResultListener {
    void onResult(ArrayList<Bundle> bundles);
}
