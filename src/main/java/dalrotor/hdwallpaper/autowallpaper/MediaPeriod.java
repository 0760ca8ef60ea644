package dalrotor.hdwallpaper.autowallpaper;

/**
 * One period of a media source, made by MediaSource.createPeriod.
 */
public interface MediaPeriod {
}
