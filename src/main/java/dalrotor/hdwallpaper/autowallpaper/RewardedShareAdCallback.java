/*
 * Behaves like the plain rewarded callback, except that a reward first sets shareAfterDownload, so
 * the flag is already set when the download starts.
 */
package dalrotor.hdwallpaper.autowallpaper;

import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;

/**
 * The rewarded download of the share offer: the downloaded image is shared after.
 */
public class RewardedShareAdCallback extends RewardedAdCallback {

    public RewardedShareAdCallback(SimpleImageActivity activity) {
        super(activity);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        activity.shareAfterDownload = true;
        super.onRewarded(reward);
    }
}
