/*
 * Runs before any activity or service and fills static fields that other code reads directly: the
 * preferences, one shared editor, a RemoteSettings instance and StoragePaths.rootPath. Any code
 * that reads them must run in this process after onCreate.
 */
package dalrotor.hdwallpaper.autowallpaper.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import dalrotor.hdwallpaper.autowallpaper.RemoteSettings;
import dalrotor.hdwallpaper.autowallpaper.StoragePaths;

/**
 * The application: holds the shared preferences and the remote settings client.
 */
public class MyApplication extends Application {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static RemoteSettings settings;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One Editor shared across the whole app; edits from different callers pile up until one
        // of them commits or applies.
        editor = preferences.edit();
        settings = new RemoteSettings();
        // The live wallpaper's WallpaperChanger folder and the tests resolve their paths against
        // this root.
        StoragePaths.rootPath = Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Starts the screen of the intent from the given activity.
     */
    public static void openActivity(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }
}
