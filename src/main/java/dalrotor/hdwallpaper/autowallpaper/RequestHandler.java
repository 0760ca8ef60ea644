/*
 * Carries the four inputs of one request as final references set once in the constructor. The
 * parameters are a single string, and nothing here is validated or copied.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

/**
 * What a request needs: the app config, the context, the request parameters and the task client.
 */
public final class RequestHandler {
    public final AppConfig appConfig;
    public final Context requestContext;
    public final String requestParams;
    public final TaskClient taskClient;

    public RequestHandler(AppConfig appConfig, Context requestContext, String requestParams, TaskClient taskClient) {
        this.appConfig = appConfig;
        this.requestContext = requestContext;
        this.requestParams = requestParams;
        this.taskClient = taskClient;
    }
}
