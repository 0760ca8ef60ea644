/*
 * Finishes a connection while holding the ServiceConnector lock. It clears the connecting flag
 * and, only if the client is not yet bound, logs, checks the thread, stores the non-null service,
 * calls onConnected and then processes pending work.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.base.Preconditions;

public final class ServiceConnectionTask implements Runnable {
  public final ServiceConnector owner;
  public final RemoteService service;

  public ServiceConnectionTask(ServiceConnector owner, RemoteService service) {
    this.owner = owner;
    this.service = service;
  }

  @Override
  public final void run() {
    synchronized(this.owner) {
      this.owner.connecting = false;
      if(!this.owner.client.isBound()) {
        this.owner.client.getLogger().info.log("Connected to remote service");
        RemoteClient client = this.owner.client;
        RemoteService service = this.service;
        client.checkThread();
        Preconditions.checkNotNull(service);
        client.service = service;
        client.onConnected();
        client.processPending();
      }
    }
  }
}
