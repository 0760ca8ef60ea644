/*
 * Declares only an empty nested Callback interface, which hosts can refer to by name.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface CallbackHost {
    interface Callback {
    }
}
