/*
 * A single-method listener; the manifest arrives as an untyped Object.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Told when a media source has its timeline.
 */
public interface TimelineCallback {
    void onTimelineChanged(MediaTimeline timeline, Object manifest);
}
