/*
 * A generic supplier: each call to get returns a T.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Supplies a value of type T on each get().
 */
public interface InstanceProvider<T> {
    T get();
}
