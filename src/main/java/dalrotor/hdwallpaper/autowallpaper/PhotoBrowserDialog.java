/*
 * Full-screen dialog fragment that shows one image file, playing .gif files in a GIFView and
 * loading others through AppUtils, under a header with a back arrow and the file name and above a
 * footer of actions. The file travels in the fragment arguments and is read back in
 * onCreateDialog, which builds every view; onClick then handles share, delete after confirmation,
 * file info and copy. A brief tap on the GIF view fades the header and footer in or out, as
 * TapListener does for a view tap. onAttach has to run first, because the dialog and its resources
 * are built from the stored activity.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import dalrotor.hdwallpaper.autowallpaper.utils.GIFView;

@SuppressLint({"InlinedApi", "NewApi"})
public class PhotoBrowserDialog extends BaseDialogFragment implements View.OnClickListener {
    // Set in onAttach and used as the context for the dialog, resources, animations and helper
    // calls.
    public Activity activity;
    // Bars that taps fade in and out; the header is also styled as the action bar.
    public RelativeLayout header, footer;
    public Dialog dialog;
    public ImageView imageView;
    public GIFView gifView;
    // Picks the footer action: false shows delete and hides info, true does the reverse.
    public boolean isInfoMode = false;
    // Event time of the last touch-down on the GIF view, used to measure how long a press lasted.
    public long lastDownTime = 0L;

    public int selectedIndex = -1;
    // Reloaded from the arguments in onCreateDialog, so a recreated dialog gets it back too.
    public File file;

    // Lets the framework recreate the fragment; the file then comes only from the arguments.
    public PhotoBrowserDialog() {
    }

    @SuppressLint("ValidFragment")
    public PhotoBrowserDialog(File file) {
        this.file = file;
        // Kept in the arguments, so a dialog recreated through the empty constructor finds it.
        Bundle arguments = new Bundle();
        arguments.putSerializable("file", file);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme drops the system action bar; the layout's own header takes its place.
        dialog = new Dialog(activity, android.R.style.Theme_Holo_NoActionBar);
        dialog.setContentView(R.layout.dialog_photo_browser);
        dialog.show();

        header = dialog.findViewById(R.id.header);
        footer = dialog.findViewById(R.id.footer);

        imageView = dialog.findViewById(R.id.iv);
        gifView = dialog.findViewById(R.id.gifView);
        // requireArguments throws when no arguments were set, so a dialog built with the empty
        // constructor and no bundle fails here.
        file = (File) requireArguments().getSerializable("file");
        String filePath = file.getPath();

        Activity activity = this.activity;
        // Same view as header, looked up again to style it as the action bar.
        RelativeLayout rlActionBar = dialog.findViewById(R.id.header);
        ImageView ivLeft = dialog.findViewById(R.id.ivLeft);
        View.OnClickListener onClickListener = view -> dismiss();
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        // The title is the text after the last '/': /sdcard/Pictures/a.jpg gives a.jpg; with no
        // '/' lastIndexOf gives -1 and the whole path is kept.
        String title = filePath.substring(filePath.lastIndexOf('/') + 1);

        rlActionBar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        ivLeft.setImageResource(R.drawable.ic_small_back);
        ivLeft.setOnClickListener(onClickListener);

        tvTitle.setText(title);

        // In the first branch isInfoMode chooses between the delete and info actions and copy URL
        // is hidden; the other branch shows copy URL alone.
        if (TextUtils.isEmpty(null)) {
            if (isInfoMode) {
                dialog.findViewById(R.id.llDelete).setVisibility(View.GONE);
                dialog.findViewById(R.id.llInfo).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.llDelete).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.llInfo).setVisibility(View.GONE);
            }
            dialog.findViewById(R.id.llCopyURL).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.llDelete).setVisibility(View.GONE);
            dialog.findViewById(R.id.llInfo).setVisibility(View.GONE);
            dialog.findViewById(R.id.llCopyURL).setVisibility(View.VISIBLE);
        }


        AppUtils.setupFooter(this.activity, dialog.findViewById(R.id.footer));
        if (!TextUtils.isEmpty(null)) {
            // Picasso shows a loading placeholder, swaps in a broken-image drawable on error, tags
            // the request with the activity so all of its loads can be paused or cancelled
            // together, and reports to ImageLoadCallback.
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this);
            String uri = TextUtils.isEmpty(null) ? "" : null;

            RequestCreator request = Picasso.get().load(uri);
            request.placeholder(R.drawable.ic_xxl_photo_loading);
            request.error(R.drawable.ic_xxl_photo_broken);
            request.tag(this.activity);
            request.into(this.imageView, imageLoadCallback);
        } else {
            // The suffix test is case-sensitive, so a file named a.GIF goes down the static image
            // path.
            if (!file.getPath().endsWith(".gif"))
                AppUtils.loadImage(this.activity, file, this.imageView, true, new FileLoadCallback(this));
            else {
                // The ImageView is hidden so that only the GIF view shows.
                this.imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                gifView.loadGif(file.getPath());
            }
        }

        // All four actions share onClick, which tells them apart by view id.
        dialog.findViewById(R.id.llShare).setOnClickListener(this);
        dialog.findViewById(R.id.llDelete).setOnClickListener(this);
        dialog.findViewById(R.id.llInfo).setOnClickListener(this);
        dialog.findViewById(R.id.llCopyURL).setOnClickListener(this);
        // Only the GIF view gets the tap toggle.
        gifView.setOnTouchListener(new ToggleTouchListener());
        return dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackClick(v);
        if (v.getId() == R.id.llShare) {
            // The first branch shares the file itself; the other sends plain text through
            // ACTION_SEND.
            if (TextUtils.isEmpty(null))
                AppUtils.shareFile(this.activity, file.getPath());
            else {
                Context context = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, (String) null);
                context.startActivity(intent);
            }
        } else if (v.getId() == R.id.llDelete) {
            // Nothing is deleted until the positive button is pressed; then the file goes,
            // AppUtils.removeFromGallery gets its path and the dialog closes.
            OptionsDialogBuilder builder = new OptionsDialogBuilder(this.activity);
            builder.setTitle(this.activity.getString(R.string.areYouSureDeleteItem));
            builder.setPositiveListener(view -> {
                AppUtils.deleteFile(file);
                AppUtils.removeFromGallery(this.activity, file.getPath());
                dismiss();
            });
            builder.show();
        } else if (v.getId() == R.id.llInfo) {
            OptionsDialogBuilder builder = new OptionsDialogBuilder(this.activity);
            builder.setTitle(getString(R.string.info));
            // Info text is the path on one line followed by whatever
            // StorageConstants.getFileDetails returns.
            String msg = file.getPath() + "\n" + StorageConstants.getFileDetails(file);
            // The inflated child holds the message view, which the builder adds to its content
            // area before showing a close button.
            ViewGroup view = (ViewGroup) LayoutInflater.from(builder.context).inflate(R.layout.action_sheet_child_button, null);
            builder.messageText = view.findViewById(R.id.tv);
            builder.messageText.setText(msg);
            builder.contentLayout.addView(view);
            builder.negativeButtonText = builder.context.getString(R.string.close);
            builder.show();
        } else if (v.getId() == R.id.llCopyURL) {
            Activity activity = this.activity;
            // Exceptions from the clipboard or toast calls are printed and not rethrown.
            try {
                if (!TextUtils.isEmpty(null)) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(activity.getString(activity.getApplicationInfo().labelRes), null));
                    Toast.makeText(activity, activity.getString(R.string.copiedToClipboard), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface IndexListener {
        void onIndexSelected(int index);
    }

    // Fades the header and footer out and sets them GONE when the header is showing, else sets
    // them VISIBLE and fades them in; the header's state decides for both bars.
    public class TapListener implements ImageTouchAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float dx, float dy) {
            if (header.getVisibility() == View.VISIBLE) {
                // The fade-out starts before GONE is set so the bar is still drawn while it fades;
                // on fade-in the bar is made visible first.
                header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                header.setVisibility(View.GONE);
                footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                footer.setVisibility(View.GONE);
            } else {
                header.setVisibility(View.VISIBLE);
                header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                footer.setVisibility(View.VISIBLE);
                footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public class ToggleTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ResourceType")
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Records when the press began so ACTION_UP can tell a tap from a hold or
                    // drag.
                    lastDownTime = event.getEventTime();
                    break;

                // Event times are in milliseconds: a down at 1000 and an up at 1080 is an 80 ms
                // tap and toggles the bars, while an up at 1150 does nothing.
                case MotionEvent.ACTION_UP:
                    // A quick tap toggles the header and footer bars
                    if (event.getEventTime() - lastDownTime <= 100L) {
                        if (header.getVisibility() != View.VISIBLE) {
                            header.setVisibility(View.VISIBLE);
                            header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                            footer.setVisibility(View.VISIBLE);
                            footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                        } else {
                            header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                            header.setVisibility(View.GONE);
                            footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                            footer.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Returns false so the touch is not consumed and the view's own handling still runs.
            return false;
        }
    }
}
