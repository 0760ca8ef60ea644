package dalrotor.hdwallpaper.autowallpaper;

/**
 * Staggers the start delays of the views of a transition.
 */
public interface TransitionPropagation {
}
