/*
 * Reacts to rewarded-video events on a SimpleImageActivity. Every outcome except a load dismisses
 * the activity's progress dialog, and a failed load also shows a toast. A reward increments
 * RewardCounter and then starts a DownloadTask on the activity's downloadUrl.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.widget.Toast;

import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;

/**
 * Shows the rewarded video once loaded; the reward runs the viewer's download and counts it.
 */
public class RewardedAdCallback implements RewardedAdListener {

    public final SimpleImageActivity activity;

    public RewardedAdCallback(SimpleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        ((RewardedAd) activity.rewardedAd).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        activity.progressDialog.dismiss();
        // Example: a stored count of 2 becomes 3.
        CounterPrefs.setCount(CounterKey.RewardCounter, CounterPrefs.getCount(CounterKey.RewardCounter) + 1);
        // DownloadTask is an inner class of the activity, which is why the activity.new form is
        // used.
        activity.new DownloadTask().execute(activity.downloadUrl);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "No video available now, please try again later", Toast.LENGTH_SHORT).show();
    }
}
