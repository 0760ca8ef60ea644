package dalrotor.hdwallpaper.autowallpaper;

/**
 * The captured values of a scene, handed to createAnimators.
 */
public class TransitionValuesMaps {
}
