/*
 * Runs ad tasks at once on the calling thread, through Guava's direct executor.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor DEFAULT = MoreExecutors.directExecutor();
}
