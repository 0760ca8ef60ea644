// Stand-in for the Google Mobile Ads MobileAds entry point.
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;

public class AdManagerProvider {
    public static final AdManagerProvider instance = new AdManagerProvider();

    public static AdManagerProvider getInstance() {
        return instance;
    }

    public AdProvider getRewardedAd(Context context) {
        return new RewardedAd();
    }
}
