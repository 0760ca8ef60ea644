/*
 * Offers a reward video: watching dismisses the dialog and then tells the listener option 0, while
 * cancelling only dismisses it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.view.View;

/**
 * The reward offer: option 0 is "watch the video"; cancel just closes.
 */
public class ChoiceDialog extends VipRewardDialog {

    /**
     * Must be set before the watch button is tapped, because onWatchVideoClick calls it without a
     * check.
     */
    public OptionListener optionListener;
    public int rewardCount;
    public int coverImageRes = R.drawable.ic_vip_cover;

    public ChoiceDialog(Context context) {
        super(context);
    }

    public void onWatchVideoClick(View view) {
        dismiss();
        optionListener.onOption(0);
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Told the chosen option, as its first argument.
     */
    public interface OptionListener {
        void onOption(Object... option);
    }
}
