/*
 * Callback type for CallbackHost with a single completion notice, onDone.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface DoneCallback extends CallbackHost.Callback {
    void onDone();
}
