/*
 * An empty interface that declares no methods for implementers to provide.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface TaskRunner {
}
