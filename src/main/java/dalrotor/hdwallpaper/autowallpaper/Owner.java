/*
 * Base for objects that hold deferred work. Subclasses implement startDeferred and take their
 * Executor from the provider given at construction, so the executor is looked up only when the
 * work starts.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.concurrent.Executor;

/** Owns work whose start is deferred; it starts on the executor the provider gives. */
public abstract class Owner {
    public final ExecutorProvider executorProvider;

    public Owner(ExecutorProvider executorProvider) {
        this.executorProvider = executorProvider;
    }

    /** Starts the deferred work. */
    public abstract void startDeferred();

    public interface ExecutorProvider {
        Executor getExecutor();
    }
}
