/*
 * One method writes the settings for the given request parameters into the JSON object it is
 * given.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

import org.json.JSONObject;

/**
 * Writes the app's settings for a request into its JSON.
 */
public interface AppConfig {
    void populate(Context context, String requestParams, JSONObject json);
}
