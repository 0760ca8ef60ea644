/*
 * Fetches conditional properties for one origin and name from the measurement service and converts
 * them to a list of Bundles. The finally block always passes a list to the listener through the
 * client's result sender. That list stays empty when the service is not connected or the remote
 * call fails.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final ResultListener listener;
    public final String name;
    public final String origin;
    public final zzn request;

    public final MeasurementServiceClient appMeasurement;

    public ConditionalPropertiesFetcher(MeasurementServiceClient appMeasurement, String origin, String name, zzn request, ResultListener listener) {
        this.appMeasurement = appMeasurement;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {

        MeasurementService service;


        ArrayList<Bundle> properties = new ArrayList<>();
        try {

            service = appMeasurement.service;

            // The return still runs the finally block, so the listener gets the empty list rather
            // than no reply.
            if (service == null) {
                appMeasurement.getLog().error.logWithTwoArgs("Failed to get conditional properties; not connected to service", this.origin, this.name);

                return;
            }

            properties = BundleUtils.toBundleList(service.getConditionalProperties(this.origin, this.name, this.request));

            // Reached only after a successful remote call, so a RemoteException skips this
            // completion notice.
            this.appMeasurement.onServiceCallCompleted();

        } catch (RemoteException remoteException) {

            this.appMeasurement.getLog().error.logWithThreeArgs("Failed to get conditional properties; remote exception", this.origin, this.name, remoteException);

        } finally {

            this.appMeasurement.getResultSender().sendBundles(this.listener, properties);

        }

    }

}
