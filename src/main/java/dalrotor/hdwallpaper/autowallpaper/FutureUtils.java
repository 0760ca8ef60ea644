package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Task helpers, handed on to Guava's Futures.
 */
public final class FutureUtils {
    public static <A, B> Task<B> transform(Task<A> task, Function<? super A, ? extends B> function, Executor executor) {
        return Task.of(Futures.transform(task, function, executor));
    }

    public static <T> Task<T> withTimeout(Task<T> task, long time, TimeUnit unit, ScheduledExecutorService executor) {
        return Task.of(Futures.withTimeout(task, time, unit, executor));
    }

    public static <T, X extends Throwable> Task<T> catching(Task<T> task, Class<X> type, Function<? super X, ? extends T> fallback, Executor executor) {
        return Task.of(Futures.catching(task, type, fallback, executor));
    }

    /**
     * A task already failed with the given exception.
     */
    public static final class Failed<T> extends Task<T> {
        public Failed(Exception e) {
            setException(e);
        }
    }
}
