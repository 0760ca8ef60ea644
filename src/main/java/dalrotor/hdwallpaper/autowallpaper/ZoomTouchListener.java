/*
 * Feeds each touch event to one ScaleGestureDetector, whose callback rescales the view last passed
 * to onTouch; onTouch must run before any onScale so that view is set.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch zoom: scales the touched view between 1x and 5x.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector detector;
    public View view;
    public float scale = 1f;

    public ZoomTouchListener(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Multiplies the running scale by the gesture factor, then clamps it: at 4, a
                // factor of 1.5 gives 6, held at 5; at 1, a factor of 0.8 stays at 1.
                scale = Math.max(1f, Math.min(scale * gesture.getScaleFactor(), 5f));
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // view is replaced on every touch, but scale is one field, so a listener set on two views
        // carries one view's zoom into the other.
        view = v;
        // The pinch is measured in the parent's coordinates, which do not move with the scale.
        MotionEvent unscaled = MotionEvent.obtain(event);
        unscaled.transform(v.getMatrix());
        boolean handled = detector.onTouchEvent(unscaled);
        unscaled.recycle();
        return handled;
    }
}
