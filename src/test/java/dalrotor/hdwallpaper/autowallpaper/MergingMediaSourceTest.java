/*
 * Drives MergingMediaSource with two recording Child sources to pin down three things: when merged
 * timelines are reported, which MergeException reason each mismatch gives, and how periods and
 * sources are released per child. Before each test, prepare registers a listener that appends
 * timeline and manifest to reported, so an empty list means nothing was reported. Each child keeps
 * its timeline callback, so a test can fire timeline changes in any order it chooses.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MergingMediaSourceTest {
    /**
     * Records what the merging source does to it: the listener and dynamic flag from prepare, the
     * periods it releases, and whether it was released. When error is set, maybeThrowError throws
     * it.
     */
    static class Child implements MediaSource {
        TimelineCallback callback;
        boolean dynamicAllowed;
        IOException error;
        final List<MediaPeriod> released = new ArrayList<>();
        boolean sourceReleased;

        public void prepareSource(Player player, boolean allowDynamic, TimelineCallback listener) {
            callback = listener;
            dynamicAllowed = allowDynamic;
        }

        public void maybeThrowError() throws IOException { if (error != null) throw error; }

        public MediaPeriod createPeriod(int index, Allocator allocator) { return new MediaPeriod() {}; }

        public void releasePeriod(MediaPeriod period) { released.add(period); }

        public void releaseSource() { sourceReleased = true; }
    }

    /**
     * Builds a one-window timeline with the given period count, whose window reports the given
     * dynamic flag; the merge checks both values.
     */
    static MediaTimeline timeline(int periods, boolean dynamic) {
        return new MediaTimeline() {
            public int getWindowCount() { return 1; }

            public int getPeriodCount() { return periods; }

            public TimelineWindow getWindow(int index, TimelineWindow window) { window.isDynamic = dynamic; return window; }
        };
    }

    final Child a = new Child(), b = new Child();
    final MergingMediaSource source = new MergingMediaSource(a, b);
    final List<Object> reported = new ArrayList<>();

    @Before
    public void prepare() {
        // The source is prepared with allowDynamic true, yet the first test shows that the child
        // still receives false.
        source.prepareSource(null, true, (timeline, manifest) -> reported.addAll(Arrays.asList(timeline, manifest)));
    }

    MergeException mergeError() { return assertThrows(MergeException.class, source::maybeThrowError); }

    @Test
    public void reportsChild0TimelineAfterEveryChildThenThrowsChildErrors() {
        MediaTimeline first = timeline(2, false);
        // Child b reports first, and nothing is reported yet because the merge waits until every
        // child has a timeline.
        b.callback.onTimelineChanged(timeline(2, false), "m1");
        assertTrue(reported.isEmpty());
        a.callback.onTimelineChanged(first, "m0");
        // Only child 0's timeline and manifest are reported, never b's.
        assertEquals(List.of(first, "m0"), reported);
        assertFalse(a.dynamicAllowed);
        b.error = new IOException();
        // When there is no merge error, a child's IOException passes through as the same instance.
        assertSame(b.error, assertThrows(IOException.class, source::maybeThrowError));
    }

    @Test
    public void dynamicWindowFailsWithReason0BeforeChildErrors() {
        // b.error is set before the timelines arrive, to show that the merge error takes
        // precedence over the child's error.
        b.error = new IOException();
        a.callback.onTimelineChanged(timeline(1, true), null);
        b.callback.onTimelineChanged(timeline(1, false), null);
        // Reason 0 marks a dynamic window, and nothing is reported after it.
        assertEquals(0, mergeError().reason);
        assertTrue(reported.isEmpty());
    }

    @Test
    public void periodCountMismatchFailsWithReason1() {
        a.callback.onTimelineChanged(timeline(3, false), null);
        b.callback.onTimelineChanged(timeline(2, false), null);
        // 3 periods against 2 gives reason 1.
        assertEquals(1, mergeError().reason);
    }

    @Test
    public void periodsAndSourcesReleasedPerChild() {
        // The merged period holds one child period per source, in source order, which the two
        // release assertions rely on.
        MergingMediaPeriod period = (MergingMediaPeriod) source.createPeriod(0, null);
        source.releasePeriod(period);
        assertEquals(List.of(period.periods[0]), a.released);
        assertEquals(List.of(period.periods[1]), b.released);
        source.releaseSource();
        assertTrue(a.sourceReleased && b.sourceReleased);
    }
}
