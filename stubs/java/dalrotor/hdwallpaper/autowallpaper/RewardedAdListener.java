// Stand-in for the Google Mobile Ads RewardedVideoAdListener.
package dalrotor.hdwallpaper.autowallpaper;

public interface RewardedAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
