/*
 * Implements the four transition callbacks as empty bodies, so a subclass overrides only the
 * events it needs.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class EmptyTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
