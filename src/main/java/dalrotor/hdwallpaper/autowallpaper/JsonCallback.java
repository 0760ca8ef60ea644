/*
 * Two outcomes: an error message, or the parsed JSON object.
 */
package dalrotor.hdwallpaper.autowallpaper;

import org.json.JSONObject;

public interface JsonCallback {
    void onError(String message);

    void onSuccess(JSONObject json);
}
