/*
 * Adds the banner's view to the given layout once the ad has loaded; when loading fails, the
 * layout stays as it was.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Puts the banner into its container once it has loaded.
 */
public class BannerAdListener implements AdListener {

    public final LinearLayout container;

    public BannerAdListener(Context context, LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loaded ad has to be a View for this cast to succeed.
        container.addView((View) ad);
    }
}
