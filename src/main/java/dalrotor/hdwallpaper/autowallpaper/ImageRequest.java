package dalrotor.hdwallpaper.autowallpaper;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * One image load, ready to go into a view.
 */
public class ImageRequest {

    public final RequestCreator request;

    public ImageRequest(RequestCreator request) {
        this.request = request;
    }

    public ImageRequest placeholder(int drawableRes) {
        request.placeholder(drawableRes);
        return this;
    }

    public ImageRequest error(int drawableRes) {
        request.error(drawableRes);
        return this;
    }

    public ImageRequest tag(Object tag) {
        request.tag(tag);
        return this;
    }

    /**
     * Loads into the view and tells the listener, when there is one, how it went.
     */
    public void into(ImageView view, ImageLoadListener listener) {
        request.into(view, listener == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onError() {
                listener.onError(new Exception("image load failed"));
            }
        });
    }
}
