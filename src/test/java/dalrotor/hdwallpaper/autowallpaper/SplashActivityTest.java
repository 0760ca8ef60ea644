/*
 * Runs SplashActivity under Robolectric for a first launch, a later launch, no network and a
 * failed settings fetch. The wallpaper.server system property decides where the settings come
 * from. TestSupport points it at the local server; the other tests point it at port 1 on
 * localhost, so the fetch cannot succeed. Results are read from MyApplication.preferences and from
 * the activity the splash starts.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import dalrotor.hdwallpaper.autowallpaper.activity.MainActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.SplashActivity;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunFetchesTheSettingsStoresTheLinksAndOpensHome() throws Exception {
        // The first run has no stored links, so the splash has to fetch the settings from the
        // server.
        String base = TestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to ten seconds for the fetch, the storing of links and the hand-off to
        // MainActivity.
        TestSupport.idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(base + "wallpaper.php", MyApplication.preferences.getString("category", null));
        assertEquals(base + "public/", MyApplication.preferences.getString("catview", null));
        assertEquals(base + "wallpaper/thumb/", MyApplication.preferences.getString("catviewprelink", null));
        assertEquals(base + "wallpaper/4k/", MyApplication.preferences.getString("4K", null));
        // wall_reward is stored as the string "3", the same value TestSupport.storeLinks writes.
        assertEquals("3", MyApplication.preferences.getString("wall_reward", null));
    }

    @Test
    public void laterRunGoesHomeWhenTheInterstitialHasNoAd() throws Exception {
        // Stored links make this a later run. adShown ends up true even though no ad is available,
        // and the splash still goes home.
        TestSupport.storeLinks(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(splash::isFinishing);
        assertTrue(splash.adShown);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkAToastAndADialogWhoseOkCloses() throws Exception {
        // Port 1 makes any settings fetch fail.
        System.setProperty("wallpaper.server", "http://127.0.0.1:1/");
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the toast and the dialog appear during setup, so no waiting is
        // needed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("No Network Present!!", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The splash stays open until OK is pressed.
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedFetchStoresNothingAndStays() throws Exception {
        System.setProperty("wallpaper.server", "http://127.0.0.1:1/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the failing fetch one second of looper time; here idleUntil stops only on the
        // clock.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        assertFalse(splash.isFinishing());
        // A failed fetch stores no links, so catview is still unset.
        assertNull(MyApplication.preferences.getString("catview", null));
    }

    @Test
    public void settingsWithoutTheListLinkStillOpenHome() throws Exception {
        System.setProperty("wallpaper.server", "http://127.0.0.1:1/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The empty fetched map has no list link. Calling onConfigLoaded directly with an already
        // finished task runs the completion path at once.
        MyApplication.settings.fetched = new HashMap<>();
        splash.onConfigLoaded(Tasks.forResult(null));
        assertTrue(splash.isFinishing());
        // With no fetched base, the category link falls back to the bare "wallpaper.php".
        assertEquals("wallpaper.php", MyApplication.preferences.getString("category", null));
    }
}
