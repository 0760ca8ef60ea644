package dalrotor.hdwallpaper.autowallpaper;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's pager adapters.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
}
