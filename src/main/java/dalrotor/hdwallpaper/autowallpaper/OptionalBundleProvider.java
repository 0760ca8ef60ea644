package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

public final class OptionalBundleProvider implements LocationSource<ResultWrapper<Bundle>> {
    /**
     * Only whether the input was non-null is kept; the input itself is dropped.
     */
    public final boolean present;

    public OptionalBundleProvider(OptionalInput input) {
        boolean present;
        if (input != null) {
            present = true;
        } else {
            present = false;
        }
        this.present = present;
    }

    @Override
    public final Task<ResultWrapper<Bundle>> load() {
        ResultWrapper<Bundle> result;
        // Non-null input yields EmptyBundle.INSTANCE; null input yields a task completed with
        // null.
        if (this.present) {
            result = EmptyBundle.INSTANCE;
        } else {
            result = null;
        }
        return CounterPrefs.completedTask(result);
    }
}
