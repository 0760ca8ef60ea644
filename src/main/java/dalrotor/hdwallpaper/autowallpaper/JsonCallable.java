/*
 * On call, builds a fresh JSONObject, lets the handler's AppConfig fill it from the handler's
 * request context and parameters, and returns it wrapped in a JsonResult.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonCallable implements Callable {
    public final RequestHandler requestHandler;

    public JsonCallable(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    @Override
    public final Object call() {
        RequestHandler handler = this.requestHandler;
        if (handler != null) {
            JSONObject json = new JSONObject();
            AppConfig appConfig = handler.appConfig;
            // With no AppConfig the result still wraps an empty JSON object.
            if (appConfig != null) {
                appConfig.populate(handler.requestContext, handler.requestParams, json);
            }
            return new JsonResult(json);
        }
        // Throwing null raises a NullPointerException, so a missing handler ends the call that
        // way.
        throw null;
    }
}
