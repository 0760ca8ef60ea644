/*
 * Shared helpers for the tests. They start the local WallpaperServer once per JVM, store the links
 * the app expects in MyApplication.preferences, and run the main looper until a condition holds.
 * storeLinks calls startServer, so tests that only need stored links still get a running server at
 * the same base.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;
import wallpaperserver.WallpaperServer;

/**
 * Starts the server replacement for the tests and waits for the app's callbacks.
 */
public final class TestSupport {

    /**
     * The field is static, so one server serves every test in the run; nothing here stops it.
     */
    public static WallpaperServer server;

    /**
     * Starts the server once and points the settings client at it; returns its base URL.
     */
    public static String startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, and base() then reports the address.
            server = WallpaperServer.start(0);
        }
        // The property is set on every call because other tests overwrite it with an unreachable
        // address.
        System.setProperty("wallpaper.server", server.base());
        return server.base();
    }

    /**
     * Stores the links that the splash screen stores after fetching the settings.
     */
    public static String storeLinks(boolean wallStatus) throws IOException {
        String base = startServer();
        // commit writes synchronously, so an activity started next reads these values.
        MyApplication.preferences.edit().putString("catview", base + "public/")
                .putString("category", base + "wallpaper.php")
                .putString("catviewprelink", base + "wallpaper/thumb/")
                .putString("HD", base + "wallpaper/hd/").putString("4K", base + "wallpaper/4k/")
                .putString("wall_reward", "3").putBoolean("wall_status", wallStatus).commit();
        return base;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each round moves the looper clock on by 10 ms and sleeps 10 ms of real time, so both
        // delayed posts and background threads can progress.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // A final idle runs whatever the last round queued. It also runs when ten seconds pass
        // without the condition holding; callers then assert for themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
