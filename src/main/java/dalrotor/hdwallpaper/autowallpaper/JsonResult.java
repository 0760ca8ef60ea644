/*
 * Holds one JSONObject in a final field.
 */
package dalrotor.hdwallpaper.autowallpaper;

import org.json.JSONObject;

public final class JsonResult {
    public final JSONObject json;

    public JsonResult(JSONObject json) {
        this.json = json;
    }
}
