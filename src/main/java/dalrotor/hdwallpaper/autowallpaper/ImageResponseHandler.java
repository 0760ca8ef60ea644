/*
 * Narrows the text handler's failure callback to one that takes only the body's bytes; the status,
 * headers and error are dropped.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A response as text; a failure (no connection, or an error status) hands on only the body.
 */
public abstract class ImageResponseHandler extends TextHttpResponseHandler {

    public abstract void onFailure(byte[] responseBody);

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        // A missing body becomes a null array, so subclasses must handle null.
        onFailure(body == null ? null : body.getBytes());
    }
}
