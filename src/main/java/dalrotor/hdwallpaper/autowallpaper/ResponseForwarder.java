/*
 * Adapts ResponseCallback to ResponseDelegate by passing each onResponse call, with its name,
 * status, error, body and headers unchanged, to the delegate's handleResponse.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.List;
import java.util.Map;

public final class ResponseForwarder implements ResponseCallback {
    public final ResponseDelegate delegate;

    public ResponseForwarder(ResponseDelegate responseDelegate) {
        this.delegate = responseDelegate;
    }

    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.delegate.handleResponse(name, status, error, body, headers);
    }
}
