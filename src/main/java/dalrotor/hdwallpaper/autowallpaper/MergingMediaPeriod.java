/*
 * Groups one period per child into a single period, with the array in child order.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The periods of the children of a MergingMediaSource; periods[i] comes from child i.
 */
public final class MergingMediaPeriod implements MediaPeriod {
    public final MediaPeriod[] periods;

    public MergingMediaPeriod(MediaPeriod[] periods) {
        this.periods = periods;
    }
}
