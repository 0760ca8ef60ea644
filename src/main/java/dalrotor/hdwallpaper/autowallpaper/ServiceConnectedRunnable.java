/*
 * Captures a service connector and a component name so that, when run, it reports the connection
 * change for that component to RemoteClient along with the connector's client.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.ComponentName;

public final class ServiceConnectedRunnable implements Runnable {
    public final ComponentName componentName;
    public final ServiceConnector serviceConnector;

    public ServiceConnectedRunnable(ServiceConnector serviceConnector, ComponentName componentName) {
        this.serviceConnector = serviceConnector;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        RemoteClient.onServiceConnectionChanged(this.serviceConnector.client, this.componentName);
    }
}
