/*
 * Only declares the tap listener, which gets the tapped view and the tap's x and y.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.view.View;

/**
 * Holds the listener type for taps on an image view.
 */
public class ImageTouchAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
