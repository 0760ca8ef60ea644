// Stand-in for the Google Mobile Ads AdListener: every callback is an empty overridable.
package dalrotor.hdwallpaper.autowallpaper;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
