package dalrotor.hdwallpaper.autowallpaper;

/**
 * Gives the point a transition spreads out from.
 */
public interface EpicenterCallback {
}
