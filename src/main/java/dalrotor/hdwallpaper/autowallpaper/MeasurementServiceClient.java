/*
 * Holds the state of calls to the measurement service: the bound service (null while unbound), a
 * logger, and the time of the last completed call. Result bundles leave through a ResultSender,
 * which hands them straight to the listener.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Client of the measurement service: the service is null until connected.
 */
public class MeasurementServiceClient {
    public MeasurementService service;
    /** Elapsed realtime of the last successful service call, 0 before any. */
    public long lastCallTime;
    public final Logger log = new Logger("Measurement");

    public Logger getLog() {
        return log;
    }

    /**
     * Uses elapsed realtime, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    public void onServiceCallCompleted() {
        lastCallTime = SystemClock.elapsedRealtime();
    }

    public ResultSender getResultSender() {
        return new ResultSender();
    }

    /** Hands result bundles to their listener. */
    public static final class ResultSender {
        public void sendBundles(ResultListener listener, ArrayList<Bundle> bundles) {
            listener.onResult(bundles);
        }
    }
}
