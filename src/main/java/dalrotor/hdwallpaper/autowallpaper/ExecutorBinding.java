/*
 * Pairs a TaskRunner with the Executor its work runs on; both are fixed at construction.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.concurrent.Executor;

/**
 * A task runner bound to the executor its tasks run on.
 */
public final class ExecutorBinding<R extends TaskRunner> {
    public final R runner;
    public final Executor executor;

    public ExecutorBinding(R runner, Executor executor) {
        this.runner = runner;
        this.executor = executor;
    }
}
