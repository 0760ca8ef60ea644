package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.util.concurrent.SettableFuture;

import org.json.JSONObject;

/**
 * Bridges JsonCallback to a SettableFuture. Success sets the JSON object; an error completes
 * exceptionally with a JsonErrorResult holding the message.
 */
public final class JsonCallbackAdapter implements JsonCallback {
    public final SettableFuture<Object> future;

    public JsonCallbackAdapter(SettableFuture<Object> future) {
        this.future = future;
    }

    @Override
    public final void onError(String message) {
        this.future.setException(new JsonErrorResult(message));
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.future.set(json);
    }
}
