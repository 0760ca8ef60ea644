/*
 * Reads and writes int counters in the app's shared preferences, each stored under its key's enum
 * name.
 */
package dalrotor.hdwallpaper.autowallpaper;

import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

/**
 * Download counters kept in the preferences across runs.
 */
public final class CounterPrefs {

    public static int getCount(CounterKey key) {
        // An unset counter reads as 0.
        return MyApplication.preferences.getInt(key.name(), 0);
    }

    public static void setCount(CounterKey key, int count) {
        MyApplication.preferences.edit().putInt(key.name(), count).apply();
    }
}
