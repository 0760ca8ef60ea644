package dalrotor.hdwallpaper.autowallpaper;

/**
 * The window that MediaTimeline.getWindow fills in.
 */
public class TimelineWindow {
    /** True when the window may still change, as in a live stream. */
    public boolean isDynamic;
}
