// Stand-in for the Google Mobile Ads RewardItem.
package dalrotor.hdwallpaper.autowallpaper;

public interface RewardItem {
}
