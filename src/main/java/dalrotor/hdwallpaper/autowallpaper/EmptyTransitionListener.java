package dalrotor.hdwallpaper.autowallpaper;

/**
 * Every callback is a no-op; subclasses override only the events they need.
 */
public class EmptyTransitionListener implements ViewTransition.Listener {
    @Override
    public void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
    }

    @Override
    public void onTransitionResume(ViewTransition transition) {
    }
}
