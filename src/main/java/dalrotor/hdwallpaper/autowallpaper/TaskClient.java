package dalrotor.hdwallpaper.autowallpaper;

/**
 * Runs a bundle request and gives its remote result as a task.
 */
public interface TaskClient {
    Task<RemoteResult> submit(BundleRequest request);
}
