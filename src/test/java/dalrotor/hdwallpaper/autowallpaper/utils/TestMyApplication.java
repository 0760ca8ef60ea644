/*
 * Runs the application under Robolectric with Picasso's content provider set up first.
 */
package dalrotor.hdwallpaper.autowallpaper.utils;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric, the host, runs it (it takes this class by its name): the host
 * starts no content provider by itself, so this starts Picasso's, as a device does at launch.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Set up ahead of super.onCreate(), so the provider exists before the application's own
        // start-up runs.
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        super.onCreate();
    }
}
