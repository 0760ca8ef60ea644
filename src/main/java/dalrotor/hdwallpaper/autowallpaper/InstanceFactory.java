/*
 * One method, get, which returns a plain Object.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Builds an object on each get().
 */
public interface InstanceFactory {
    Object get();
}
