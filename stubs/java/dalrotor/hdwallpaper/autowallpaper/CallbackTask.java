// Stand-in for the remote settings client's task implementation: completed once, it calls its
// callbacks back on their executors.
package dalrotor.hdwallpaper.autowallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CallbackTask<T> implements TaskResult<T> {
    public boolean complete;
    public boolean successful;
    public final List<Runnable> pending = new ArrayList<>();

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    /** Calls back on the executor once complete, at once if already complete. */
    @SuppressWarnings("unchecked")
    public synchronized void onComplete(Executor executor, ResultCallback callback) {
        Runnable call = () -> executor.execute(() -> callback.onComplete((TaskResult<Void>) this));
        if (complete) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    public synchronized void complete(boolean successful) {
        this.successful = successful;
        complete = true;
        for (Runnable call : pending) {
            call.run();
        }
    }
}
