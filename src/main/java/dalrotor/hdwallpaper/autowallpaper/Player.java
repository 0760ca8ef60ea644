package dalrotor.hdwallpaper.autowallpaper;

/**
 * The player a media source is prepared for.
 */
public interface Player {
}
