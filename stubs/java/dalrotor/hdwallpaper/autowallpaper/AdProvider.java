// Stand-in for the Google Mobile Ads RewardedVideoAd type.
package dalrotor.hdwallpaper.autowallpaper;

public interface AdProvider {
}
