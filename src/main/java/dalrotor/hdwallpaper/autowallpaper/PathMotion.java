package dalrotor.hdwallpaper.autowallpaper;

/**
 * The path a moving view follows; this base one is a straight line.
 */
public class PathMotion {
}
