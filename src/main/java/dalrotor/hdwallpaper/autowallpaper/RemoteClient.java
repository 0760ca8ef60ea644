/*
 * Tracks a client's bound service and a queue of work waiting for it. checkThread guards calls.
 * Work waits in pending and is drained by processPending after onConnected. A lost connection sets
 * service to null, so isBound becomes false.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of a remote service. Its state is used on the thread that made it; work queued while no
 * service is connected runs once one is.
 */
public abstract class RemoteClient {
    /**
     * Captured at construction, so the client belongs to the thread that created it.
     */
    public final Thread thread = Thread.currentThread();
    public final Logger logger = new Logger("RemoteClient");
    public final List<Runnable> pending = new ArrayList<>();
    /** The connected service, null when there is none. */
    public RemoteService service;

    /**
     * The connection to the component was lost (Android names only the component then): the
     * service is dropped, so the next connection stores a new one.
     */
    public static void onServiceConnectionChanged(RemoteClient client, ComponentName componentName) {
        client.service = null;
    }

    public boolean isBound() {
        return service != null;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Throws IllegalStateException off the client's thread. */
    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the client's thread");
        }
    }

    /** Called once the service is stored, before the pending work runs. */
    public abstract void onConnected();

    /** Runs the queued work in order and empties the queue. */
    public void processPending() {
        // If a work item throws, the clear is skipped and every item stays queued, including those
        // that already ran.
        for (Runnable work : pending) {
            work.run();
        }
        pending.clear();
    }
}
