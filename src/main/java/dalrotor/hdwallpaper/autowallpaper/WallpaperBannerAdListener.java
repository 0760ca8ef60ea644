/*
 * Responds only to onAdLoaded; all other AdListener events keep the base class behaviour.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

import dalrotor.hdwallpaper.autowallpaper.activity.WallpaperActivity;

/**
 * Puts the wallpaper screen's banner into its container once an ad has loaded.
 */
public class WallpaperBannerAdListener extends AdListener {
    public Activity activity;
    public LinearLayout container;

    public WallpaperBannerAdListener(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first also detaches the banner if an earlier load already added it here, so a
        // second onAdLoaded does not fail on a view that already has a parent.
        container.removeAllViews();
        container.addView(((WallpaperActivity) activity).bannerAd);
    }
}
