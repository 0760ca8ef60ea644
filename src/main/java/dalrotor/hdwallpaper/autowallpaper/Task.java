package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A result that comes later: a Guava future.
 */
public class Task<T> extends AbstractFuture<T> {
    /**
     * A task that completes as the given future does.
     */
    public static <T> Task<T> of(ListenableFuture<T> future) {
        Task<T> task = new Task<>();
        task.setFuture(future);
        return task;
    }
}
