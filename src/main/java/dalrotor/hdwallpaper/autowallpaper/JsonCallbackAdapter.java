package dalrotor.hdwallpaper.autowallpaper;

import org.json.JSONObject;

/**
 * Bridges JsonCallback to ResultHandler. Success sets the JSON object; an error completes
 * exceptionally with a JsonErrorResult holding the message.
 */
public final class JsonCallbackAdapter implements JsonCallback {
    public final ResultHandler callback;

    public JsonCallbackAdapter(ResultHandler resultHandler) {
        this.callback = resultHandler;
    }

    @Override
    public final void onError(String message) {
        this.callback.setException(new JsonErrorResult(message));
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        this.callback.set(jSONObject);
    }
}
