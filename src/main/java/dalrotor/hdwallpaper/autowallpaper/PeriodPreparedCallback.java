/*
 * Handles the timeline of one child of a MergingMediaSource: it records a MergeException on the
 * source for a dynamic window or a period count that differs from earlier children, and otherwise
 * removes that child from the pending list. When none remain, the source's listener gets child 0's
 * timeline and manifest.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class PeriodPreparedCallback implements TimelineCallback {
    public final MergingMediaSource mediaSource;
    public final int mediaSourceIndex;

    public PeriodPreparedCallback(MergingMediaSource mergingSource, int index) {
        this.mediaSource = mergingSource;
        this.mediaSourceIndex = index;
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline, Object manifest) {
        MergingMediaSource mergingSource = this.mediaSource;
        int index = this.mediaSourceIndex;
        if (mergingSource.sourceError == null) {
            int windowCount = timeline.getWindowCount();
            MergeException mergeException = null;
            int windowIndex = 0;
            while (true) {
                if (windowIndex >= windowCount) {
                    // A periodCount of -1 means unset, so the first valid child fixes it; if that
                    // child has 3 periods, a later child with 2 gets MergeException(1).
                    if (mergingSource.periodCount == -1) {
                        mergingSource.periodCount = timeline.getPeriodCount();
                    } else if (timeline.getPeriodCount() != mergingSource.periodCount) {
                        mergeException = new MergeException(1);
                    }
                    break;
                } else if (timeline.getWindow(windowIndex, mergingSource.window).isDynamic) {
                    mergeException = new MergeException(0);
                    break;
                } else {
                    windowIndex++;
                }
            }
            mergingSource.sourceError = mergeException;
        }
        // Once an error is recorded, this and later calls skip removal, so the listener is not
        // notified.
        if (mergingSource.sourceError == null) {
            mergingSource.childList.remove(mergingSource.children[index]);
            if (index == 0) {
                mergingSource.primaryTimeline = timeline;
                mergingSource.manifest = manifest;
            }
            if (mergingSource.childList.isEmpty()) {
                mergingSource.listener.onTimelineChanged(mergingSource.primaryTimeline, mergingSource.manifest);
            }
        }
    }
}
