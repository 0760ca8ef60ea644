/*
 * Carries a numeric reason code, so a catcher can tell which merge rule failed.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.io.IOException;

/**
 * The children of a MergingMediaSource cannot be merged. reason 0: a child has a dynamic window;
 * 1: the children's period counts differ.
 */
public final class MergeException extends IOException {
    public final int reason;

    public MergeException(int reason) {
        this.reason = reason;
    }
}
