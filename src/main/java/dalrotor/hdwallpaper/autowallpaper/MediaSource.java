/*
 * Declares what a media source must support: being prepared for a player with a timeline callback,
 * reporting why preparation failed, and making, releasing and finally dropping its periods.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.io.IOException;

/**
 * A source of media: prepared once, it reports its timeline to the callback and makes periods.
 */
public interface MediaSource {
    void prepareSource(Player player, boolean allowDynamicSourceChanges, TimelineCallback listener);

    /** Throws the error that stops the source from preparing, if any. */
    void maybeThrowError() throws IOException;

    MediaPeriod createPeriod(int index, Allocator allocator);

    /**
     * Takes back a period that createPeriod made.
     */
    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource();
}
