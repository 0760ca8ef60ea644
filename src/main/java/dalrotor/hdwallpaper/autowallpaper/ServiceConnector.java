/*
 * Pairs one RemoteClient, fixed at construction, with a connecting flag that stays changeable for
 * the life of the object.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Connects a client to its service; its lock guards the connecting flag and the client's state.
 */
public class ServiceConnector {
    public final RemoteClient client;
    /** True while a connection is under way. */
    public boolean connecting;

    public ServiceConnector(RemoteClient client) {
        this.client = client;
    }
}
