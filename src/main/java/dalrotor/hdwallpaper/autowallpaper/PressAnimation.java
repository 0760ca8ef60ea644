/*
 * Runs a two-step scale with ViewPropertyAnimator. The fields default to 0, so scaleX, scaleY and
 * duration must be set before start. endAction must also be set, because the first step's end runs
 * it unconditionally.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.view.View;

/**
 * A press on a view: it scales down to scaleX / scaleY over duration ms, then scales back while
 * the end action runs.
 */
public class PressAnimation {
    public View view;
    public float scaleX;
    public float scaleY;
    public long duration;
    public Runnable endAction;

    public PressAnimation(View view) {
        this.view = view;
    }

    public PressAnimation withEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public void start() {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration).withEndAction(() -> {
            view.animate().scaleX(1).scaleY(1).setDuration(duration).start();
            // Runs right after the scale-back begins, not after it finishes.
            endAction.run();
        }).start();
    }
}
