/*
 * Callback that receives the integer index of a selection.
 */
package dalrotor.hdwallpaper.autowallpaper;

public interface IndexListener {
    void onIndexSelected(int i);
}
