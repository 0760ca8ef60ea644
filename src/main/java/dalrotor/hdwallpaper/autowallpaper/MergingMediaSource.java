/*
 * Merges several child media sources into one by passing preparation, error checks, release and
 * period creation to every child in array order. Each period it creates wraps one period per
 * child. The order of the children array links createPeriod to releasePeriod, so the children must
 * keep their order after construction.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class MergingMediaSource implements MediaSource {


    public final MediaSource[] children;
    public final ArrayList<MediaSource> childList;
    public final TimelineWindow window;


    public MergeException sourceError;
    public int periodCount;
    public Object manifest;
    public TimelineCallback listener;
    public MediaTimeline primaryTimeline;

    public MergingMediaSource(MediaSource... children) {
        this.children = children;
        childList = new ArrayList<>(Arrays.asList(children));
        window = new TimelineWindow();
        // -1 means no child has reported its period count yet.
        periodCount = -1;

    }


    @Override
    public final void prepareSource(Player player, boolean allowDynamicSourceChanges, TimelineCallback listener) {
        this.listener = listener;

        // each child reports back through its own callback carrying its index
        for (int i = 0; i < children.length; i++) {
            // Children are always prepared with dynamic source changes disabled, whatever the
            // caller passed.
            children[i].prepareSource(player, false, new PeriodPreparedCallback(this, i));
        }

    }

    @Override
    public final void maybeThrowError() throws IOException {
        // A merge error recorded on this source is thrown before any child can report its own
        // error.
        if (sourceError != null) {

            throw sourceError;
        }
        for (MediaSource child : this.children) {
            child.maybeThrowError();
        }
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // Accepts only periods built by createPeriod, since any other type fails the cast. Entry i
        // of periods belongs to child i.
        MergingMediaPeriod mergingPeriod = (MergingMediaPeriod) mediaPeriod;

        for (int i = 0; i < children.length; i++) {
            children[i].releasePeriod(mergingPeriod.periods[i]);
        }
    }

    @Override
    public final void releaseSource() {
        for (MediaSource child : this.children) {
            child.releaseSource();
        }
    }

    @Override
    public final MediaPeriod createPeriod(int index, Allocator allocator) {
        int l = children.length;
        MediaPeriod[] childPeriods = new MediaPeriod[l];
        for (int i = 0; i < l; i++) {
            // Every child is asked for the same index. With three children, index 2 yields three
            // child periods, each at index 2.
            childPeriods[i] = children[i].createPeriod(index, allocator);
        }

        return new MergingMediaPeriod(childPeriods);
    }

}
