package dalrotor.hdwallpaper.autowallpaper;

import android.view.View;

/**
 * Touch handling of a zoomable image; its taps are reported to an OnViewTapListener.
 */
public class ImageTouchAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
