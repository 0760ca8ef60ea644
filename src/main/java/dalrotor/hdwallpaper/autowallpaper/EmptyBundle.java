/*
 * One shared instance stands for the result that holds no bundle.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;

/**
 * The result that holds no bundle.
 */
public final class EmptyBundle implements ResultWrapper<Bundle> {
    public static final EmptyBundle INSTANCE = new EmptyBundle();
}
