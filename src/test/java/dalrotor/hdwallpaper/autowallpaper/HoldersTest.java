/*
 * Unit tests for small value holders. They show that PeriodState.equalsAt compares only the group
 * and the renderer at one index, and that ByteArrayKey equals and hashes by array contents. They
 * also show that Segment computes its end as a long and that detachNext returns the next segment,
 * and they fix LayoutState's toString format. state builds a PeriodState with one group and one
 * renderer.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import org.junit.Test;

public class HoldersTest {
    static PeriodState state(Object group, RendererSettings renderer, Object manifest) {
        TrackGroups groups = new TrackGroups();
        groups.groups = new Object[] {group};
        return new PeriodState(new TrackGroupData(), groups, manifest, new RendererSettings[] {renderer});
    }

    @Test
    public void periodState_equalsAtComparesOnlyGroupAndRendererAtIndex() {
        RendererSettings renderer = new RendererSettings();
        PeriodState state = state("g", renderer, "m");
        // A distinct but equal group string and a different manifest still match, so groups are
        // compared with equals and the manifest is ignored.
        assertTrue(state.equalsAt(state(new String("g"), renderer, "other"), 0));
        assertFalse(state.equalsAt(state("h", renderer, "m"), 0));
        // A separate RendererSettings instance does not match, even though it was made the same
        // way.
        assertFalse(state.equalsAt(state("g", new RendererSettings(), "m"), 0));
        // A null state yields false rather than an exception.
        assertFalse(state.equalsAt(null, 0));
    }

    @Test
    public void byteArrayKey_equalsAndHashByContents() {
        ByteArrayKey key = new ByteArrayKey(new byte[] {1, 2});
        assertEquals(key, new ByteArrayKey(new byte[] {1, 2}));
        assertEquals(key.hashCode(), new ByteArrayKey(new byte[] {1, 2}).hashCode());
        assertNotEquals(key, new ByteArrayKey(new byte[] {1, 3}));
        assertNotEquals(key, "x");
        // A key over a null array still hashes, to 31.
        assertEquals(31, new ByteArrayKey(null).hashCode());
    }

    @Test
    public void segment_endInLongAndDetachNextReturnsNext() {
        // 5,000,000,000 + 20 lies beyond the int range; end is 5,000,000,020, so the sum is taken
        // in long.
        assertEquals(5_000_000_020L, new Segment(5_000_000_000L, 20).end);
        Segment segment = new Segment(0, 1);
        segment.next = new Segment(1, 1);
        // detachNext hands back the segment that was linked as next.
        assertSame(segment.next, segment.detachNext());
    }

    @Test
    public void layoutState_toStringListsTheSixCounters() {
        LayoutState state = new LayoutState();
        state.available = 1;
        state.currentPosition = 2;
        state.itemDirection = 3;
        state.layoutDirection = 4;
        state.startLine = 5;
        state.endLine = 6;
        assertEquals("LayoutState{mAvailable=1, mCurrentPosition=2, mItemDirection=3, mLayoutDirection=4, mStartLine=5, mEndLine=6}", state.toString());
    }
}
