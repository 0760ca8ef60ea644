package dalrotor.hdwallpaper.autowallpaper;

/** A service a RemoteClient is connected to. */
public interface RemoteService {
}
