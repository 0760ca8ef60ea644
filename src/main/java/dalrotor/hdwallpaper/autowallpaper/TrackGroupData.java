package dalrotor.hdwallpaper.autowallpaper;

/**
 * The track groups a period offers.
 */
public final class TrackGroupData {
}
