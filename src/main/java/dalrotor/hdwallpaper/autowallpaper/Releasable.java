/*
 * A single release call for objects that have resources to free.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface Releasable {
    void release();
}
