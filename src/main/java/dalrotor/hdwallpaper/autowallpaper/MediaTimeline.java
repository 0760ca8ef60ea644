/*
 * Lets callers count a source's windows and periods and read one window into a reused object.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The windows and periods of a media source.
 */
public interface MediaTimeline {
    int getWindowCount();

    int getPeriodCount();

    /** Fills window with the window at index and returns it. */
    TimelineWindow getWindow(int index, TimelineWindow window);
}
