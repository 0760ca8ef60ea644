/*
 * Base dialog for the reward prompt. onCreate inflates the VIP layout, and the overridden
 * setContentView removes the title and sizes the window to 85% of screen width, centred on a
 * transparent background. It then fills in the prompt text and cover image and wires both buttons.
 * It uses ChoiceDialog fields and click methods, so the runtime object must be a ChoiceDialog.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

public abstract class VipRewardDialog extends Dialog {

    public VipRewardDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Must come before super.setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.setContentView(layoutResID);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 px wide display gives a 918 px dialog, and the int cast drops any
        // fraction.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.85f);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any instance that is not a ChoiceDialog fails here with a ClassCastException.
        ChoiceDialog dialog = (ChoiceDialog) this;
        String wallReward = MyApplication.preferences.getString("wall_reward", "");
        // When the stored value is missing or not an integer, parsing fails and rewardCount keeps
        // its earlier value, which the prompt text below then shows.
        try {
            dialog.rewardCount = Integer.parseInt(wallReward);
            Log.e("main)listid", "wall_reward" + dialog.rewardCount);
        } catch (NumberFormatException ex) {
            System.out.println("Could not parse " + ex);
        }

        TextView watchText = dialog.findViewById(R.id.watchtext);

        watchText.setText(new StringBuilder("Watch a short video to download or share ").append(dialog.rewardCount).append(" Wallpaper for free").toString());

        ImageView imageView = dialog.findViewById(R.id.cover);
        // Both button clicks go to the ChoiceDialog's own handlers.
        dialog.findViewById(R.id.watchVideo).setOnClickListener(v -> dialog.onWatchVideoClick(v));

        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.onCancelClick(v));

        // A null cover view is skipped, and any exception from setting the image is caught and
        // printed so that setup still completes.
        try {

            if (imageView != null) {
                imageView.setImageResource(dialog.coverImageRes);
                imageView.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
