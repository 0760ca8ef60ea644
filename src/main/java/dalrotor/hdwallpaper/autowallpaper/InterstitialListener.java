/*
 * Drives the splash screen from its interstitial ad's events. The ad is shown as soon as it loads;
 * both closing it and a failed load go through openHome.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Intent;

import dalrotor.hdwallpaper.autowallpaper.activity.MainActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.SplashActivity;

/**
 * The splash screen's full-screen ad: shown once loaded; when it closes or fails to load, the
 * home screen opens and the splash finishes.
 */
public class InterstitialListener extends AdListener {
    public SplashActivity activity;

    public InterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        openHome();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        openHome();
    }

    public void openHome() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash keeps it off the back stack, so pressing back on the home screen
        // doesn't return to it.
        activity.finish();
    }
}
