/*
 * An empty interface that declares no methods, so implementing it adds nothing.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface RemoteResult {
}
