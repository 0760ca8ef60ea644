/*
 * Manages a folder of images and starts the live wallpaper component WallpaperChangerService.
 * onCreate builds a fixed five-row settings list whose positions onMenuItemClick maps to actions.
 * loadImages renders each image file in the WallpaperChanger folder under StoragePaths.rootPath as
 * a numbered thumbnail. Adding images, opening the photo library and setting the wallpaper all go
 * through handleAction, which first needs both storage permissions. Picked images come back in
 * onActivityResult, are copied into the folder, and the thumbnails are rebuilt; a banner ad is
 * created only when the stored "wall_status" flag is true.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdView;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.SavePath;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.AdHandle;
import dalrotor.hdwallpaper.autowallpaper.AdRequest;
import dalrotor.hdwallpaper.autowallpaper.AdSizes;
import dalrotor.hdwallpaper.autowallpaper.AppUtils;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.BaseDialogFragment;
import dalrotor.hdwallpaper.autowallpaper.ImagePickerResources;
import dalrotor.hdwallpaper.autowallpaper.OptionsDialogBuilder;
import dalrotor.hdwallpaper.autowallpaper.PhotoBrowserDialog;
import dalrotor.hdwallpaper.autowallpaper.PhotoLibraryDialogFragment;
import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.RowMenuAdapter;
import dalrotor.hdwallpaper.autowallpaper.StoragePaths;
import dalrotor.hdwallpaper.autowallpaper.WallpaperBannerAdListener;
import dalrotor.hdwallpaper.autowallpaper.model.RowMenu;
import dalrotor.hdwallpaper.autowallpaper.services.WallpaperChangerService;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

public class WallpaperActivity extends BaseActivity implements View.OnClickListener, PhotoLibraryDialogFragment.Listener {
    //==============================================================================================
    // Views
    //==============================================================================================
    public ListView lv;
    public TextView tvNoImageAdded;
    public HorizontalScrollView hsvImages;
    public LinearLayout llImages;
    /**
     * Row order is fixed: onMenuItemClick picks actions by position, so reordering the add calls
     * in onCreate means updating its switch too.
     */
    public final ArrayList<RowMenu> rowMenuList = new ArrayList<>();
    public RowMenuAdapter adapter;
    public AdView adView;
    public AdHandle bannerAd;
    public TextView btSetWallpaper;

    //==============================================================================================
    // Data
    //==============================================================================================
    public ArrayList<Image> images = new ArrayList<>();

    //==============================================================================================
    // Activity Overrides
    //==============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        lv = findViewById(R.id.lv);
        tvNoImageAdded = findViewById(R.id.tvNoImageAdded);
        hsvImages = findViewById(R.id.hsvImages);
        llImages = findViewById(R.id.llImages);
        btSetWallpaper = findViewById(R.id.btSetWallpaper);

        // The first two rows pass false for every flag. The last three pass true and their current
        // stored setting as the final two arguments, matching the toggle handling in
        // onMenuItemClick.
        rowMenuList.add(new RowMenu(0, getString(R.string.setManagerPhoto), getString(R.string.setManagerPhotoInfo), false, false, false, false));
        rowMenuList.add(new RowMenu(0, getString(R.string.setDisplayTime), getString(R.string.setDisplayTimeInfo), false, false, false, false));
        rowMenuList.add(new RowMenu(0, getString(R.string.setRandom), getString(R.string.setRandomInfo), false, false, true, AppUtils.isRandom(this)));
        rowMenuList.add(new RowMenu(0, getString(R.string.setDoubleTap), getString(R.string.setDoubleTapInfo), false, false, true, AppUtils.isDoubleTap(this)));
        rowMenuList.add(new RowMenu(0, getString(R.string.setScreenOn), getString(R.string.setScreenOnInfo), false, false, true, AppUtils.isScreenOn(this)));

        adapter = new RowMenuAdapter(this, rowMenuList);
        lv.setAdapter(adapter);

        findViewById(R.id.llAddImage).setOnClickListener(this);
        btSetWallpaper.setOnClickListener(this);
        // Row clicks are routed by position to onMenuItemClick, while the add-image area and the
        // set-wallpaper button go to onClick.
        lv.setOnItemClickListener(this::onMenuItemClick);

        loadImages();

        // bannerAd stays null when the flag is false, which is why the lifecycle methods below
        // null-check it before use.
        if (MyApplication.preferences.getBoolean("wall_status",false)) {
                LinearLayout adContainer = findViewById(R.id.layad);
                bannerAd = new AdHandle(this);
                bannerAd.setAdSize(AdSizes.BANNER);
                bannerAd.setAdUnitId(getString(R.string.admob_banner));

                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                // The listener receives the layad container, so what happens with the loaded
                // banner is up to WallpaperBannerAdListener.
                bannerAd.setAdListener(new WallpaperBannerAdListener(WallpaperActivity.this,adContainer));
        }
    }

    @Override
    public void onDestroy() {
        // Each ad is destroyed only if it exists, and before super.onDestroy runs.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            // The banner is paused before super.onPause, and in onResume it is resumed only after
            // super.onResume.
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }


    //==============================================================================================
    // Interface click
    //==============================================================================================
    @Override
    public void onClick(View view) {
        // The add-image area maps to action 1 (image picker) and the set-wallpaper button to
        // action 3 (live wallpaper chooser).
        switch (view.getId()) {
            case R.id.llAddImage:
                handleAction(1);
                break;
            case R.id.btSetWallpaper:
                handleAction(3);
                break;
        }
    }

    //==============================================================================================
    // Handle list view
    //==============================================================================================
    public void showDisplayTimeDialog() {
        // Builds one option per item of showTimeEntries, paired with the item at the same index of
        // showTimeValues. The values array needs at least as many items, and each value must parse
        // as an int, or parseInt throws.
        OptionsDialogBuilder dialog = new OptionsDialogBuilder(this);
        dialog.setTitle(getString(R.string.setDisplayTime));
        String[] entries = getResources().getStringArray(R.array.showTimeEntries);
        String[] values = getResources().getStringArray(R.array.showTimeValues);
        for (int i = 0; i < entries.length; i++) {
            int time = Integer.parseInt(values[i]);
            // The last argument is true for every option except the one equal to the current
            // display time. time is a fresh local each iteration, so each lambda saves its own
            // value.
            dialog.addConditionalOption(entries[i], v -> saveDisplayTime(time, v), time != AppUtils.getDisplayTime(WallpaperActivity.this));
        }
        dialog.show();
    }

    public void saveDisplayTime(int time, View view) {
        // Stores the chosen value under "displayTime" in the private preferences file named after
        // the package.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("displayTime", time);
        editor.apply();
    }

    public void onMenuItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes rowMenuList as built in onCreate: 0 opens the photo library, 1 the
        // display-time dialog, and 2 to 4 each toggle one stored setting.
        switch (position) {
            case 0: {
                handleAction(2);
                break;
            }
            case 1: {
                showDisplayTimeDialog();
                break;
            }
            case 2: {
                // The new checked value is computed before the toggle call. If random is off, the
                // row becomes checked and then the stored setting flips to on, so row and setting
                // agree; swapping the two steps would show the old state.
                rowMenuList.get(position).isChecked = !AppUtils.isRandom(this);
                adapter.notifyDataSetChanged();
                AppUtils.toggleRandom(this);
                break;
            }
            case 3: {
                rowMenuList.get(position).isChecked = !AppUtils.isDoubleTap(this);
                adapter.notifyDataSetChanged();
                AppUtils.toggleDoubleTap(this);
                break;
            }
            case 4: {
                rowMenuList.get(position).isChecked = !AppUtils.isScreenOn(this);
                adapter.notifyDataSetChanged();
                AppUtils.toggleScreenOn(this);
                break;
            }
        }
    }

    //==============================================================================================
    // Helper
    //==============================================================================================
    @Override
    public void refreshImages() {
        // Rebuilds the whole strip from the folder rather than updating single views.
        loadImages();
    }

    @SuppressLint("WrongConstant")
    public void loadImages() {
        // All thumbnails are removed first, so each call redraws the strip from the folder
        // contents alone.
        llImages.removeAllViews();
        File rootPathFile = new File(StoragePaths.rootPath + File.separator + "WallpaperChanger");
        File[] files = rootPathFile.listFiles();
        // The placeholder is hidden when the folder lists any entry, even directories or other
        // files that get no thumbnail. A missing folder makes listFiles return null, which shows
        // the placeholder.
        if (files != null && files.length > 0) {
            tvNoImageAdded.setVisibility(View.GONE);
            for (File file : files) {
                if (!file.isDirectory()) {
                    // Extension matching is case-sensitive, so a name ending in ".JPG" gets no
                    // thumbnail.
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")) {
                        View image = getLayoutInflater().inflate(R.layout.ui_image, null);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Each thumbnail is 60 dp square with a 10 dp gap on its right.
                        lp.setMargins(0, 0, AppUtils.dp(this, 10), 0);
                        image.setLayoutParams(lp);
                        image.getLayoutParams().width = AppUtils.dp(this, 60);
                        image.getLayoutParams().height = AppUtils.dp(this, 60);
                        image.requestLayout();
                        ImageView iv = image.findViewById(R.id.iv);
                        TextView tv = image.findViewById(R.id.tv);
                        // Labels are 1-based in the order added: the first file gets "1" because
                        // the strip is still empty at that point.
                        tv.setText(String.valueOf(llImages.getChildCount() + 1));
                        AppUtils.loadImage(this, file, iv, true);
                        image.setOnClickListener(view -> {
                            OptionsDialogBuilder dialog = new OptionsDialogBuilder(WallpaperActivity.this);
                            // The title reads the label at click time, so it shows the number
                            // after any renumbering by an earlier delete.
                            dialog.setTitle(String.format(getResources().getString(R.string.imageS), tv.getText().toString()));
                            dialog.addOption(getResources().getString(R.string.open), v -> {
                                if (AppUtils.canShowFragment(getSupportFragmentManager(), PhotoBrowserDialog.class.getSimpleName())) {
                                    PhotoBrowserDialog browserDialog = new PhotoBrowserDialog(file);
                                    browserDialog.show(getSupportFragmentManager(), PhotoBrowserDialog.class.getSimpleName());
                                }
                            });
                            // Delete removes the file, its gallery entry and its view, then
                            // relabels the remaining thumbnails from 1 so numbering stays
                            // continuous. For example, deleting "2" of three turns "3" into "2".
                            dialog.addOption(getResources().getString(R.string.delete), view1 -> {
                                AppUtils.deleteFile(file);
                                AppUtils.removeFromGallery(this, file.getPath());
                                llImages.removeView(image);
                                for (int k = 0; k < llImages.getChildCount(); k++) {
                                    ((TextView) llImages.getChildAt(k).findViewById(R.id.tv)).setText(String.valueOf(k + 1));
                                }
                            });
                            dialog.show();
                        });
                        llImages.addView(image);
                    }
                }
            }
            // Delayed 100 ms so the new views have been laid out before scrolling fully right to
            // the last thumbnail.
            hsvImages.postDelayed(() -> hsvImages.fullScroll(View.FOCUS_RIGHT), 100);
        } else {
            tvNoImageAdded.setVisibility(View.VISIBLE);
        }
    }

    /**
     * choice selects the action: 1 opens the image picker, 2 the photo library dialog, 3 the live
     * wallpaper chooser.
     */
    public void handleAction(int choice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The choice is reused as the permission request code, and the action does not run
                // on this call; it runs only on a call made once both read and write storage
                // permissions are granted. Below API 23 the check is skipped.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, choice);
                return;
            }
        }

        if (choice == 1) {
            Config config = new Config();
            Resources resources = getResources();
                config.h = false;

                config.i = true;
                config.j = true;
                config.k = true;
                config.l = Integer.MAX_VALUE;
                config.m = resources.getString(ImagePickerResources.imagepicker_action_done);
                config.n = resources.getString(ImagePickerResources.imagepicker_title_folder);
                config.o = resources.getString(ImagePickerResources.imagepicker_title_image);
                config.p = resources.getString(ImagePickerResources.imagepicker_msg_limit_images);
                config.q = SavePath.d;
                config.r = false;
                config.s = false;
                config.u = new ArrayList<>();
                config.b = "#0E0F13";
                config.c = "#22252C";
                config.d = "#E89809";
                config.e = "#E89809";
                config.f = "#E89809";
                config.g = "#e4e4e4";
                // Fields assigned again from here on override the earlier assignments above, so
                // these later values are the ones the picker receives.
                config.h = false;
                config.i = true;
                config.j = true;
                config.k = true;
                config.n = "Select Photos";
                config.o = "Galleries";
                config.m = "Done";
                config.p = "You have reached selection limit";
                String folder = this.getString(R.string.app_name);
                config.q = new SavePath(folder, false);
                config.u = images;
                config.s = false;
            Intent intent;
            // h is set to false above, so the ImagePickerActivity branch is taken here and in the
            // launch step below.
            if (!config.h) {
                intent = new Intent(this, ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig", config);
            } else {
                intent = new Intent(this, CameraActivty.class);
                intent.putExtra("ImagePickerConfig", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }

            int RC_IMAGE_PICKER=100;
            // onActivityResult only processes request code 100, so picked images are copied only
            // when this resolves to 100.
            int requestCode = config.t == 0 ? RC_IMAGE_PICKER : config.t;
            if (!config.h) {
                startActivityForResult(intent, requestCode);
            } else {
                overridePendingTransition(0, 0);
                startActivityForResult(intent, requestCode);
            }
        } else if (choice == 2) {
            // The tag checked here is the same one the dialog is shown under.
            if (AppUtils.canShowFragment(getSupportFragmentManager(), PhotoLibraryDialogFragment.class.getSimpleName())) {
                BaseDialogFragment dialog = new PhotoLibraryDialogFragment(this, this);
                String tag = PhotoLibraryDialogFragment.class.getSimpleName();
                // show the dialog by adding it through a new transaction
                dialog.show(getSupportFragmentManager(), tag);
            }
        } else if (choice == 3) {
            File rootPathFile = new File(StoragePaths.rootPath + File.separator + "WallpaperChanger");
            File[] files = rootPathFile.listFiles();
            // Any folder entry, even a non-image, opens the live wallpaper chooser with
            // WallpaperChangerService preselected. With an empty or missing folder, the add-image
            // area shakes instead and a toast asks for images.
            if (files != null && files.length > 0) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WallpaperChangerService.class));
                startActivity(intent);
            } else {
                findViewById(R.id.llAddImage).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                Toast.makeText(this, getResources().getString(R.string.pleaseAddImage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every result, creating the folder if absent before any copy.
        File file = new File(Environment.getExternalStorageDirectory() + "/WallpaperChanger");
        if(!file.exists()) {
            file.mkdir();
        }

        int RC_IMAGE_PICKER=100;
        // Only a successful result with request code 100 is handled; cancellations and other codes
        // leave the strip unchanged.
        if (requestCode == RC_IMAGE_PICKER && resultCode == RESULT_OK) {
            if (data != null) {
                // images is replaced by the returned list, so it no longer refers to the list
                // handed to the picker config.
                images = data.getParcelableArrayListExtra("ImagePickerImages");
                for (int i = 0; i < images.size(); i++) {
                    Log.e("--VV--","onActivityResult: "+ images.get(i).d);
                    File sourceLocation= new File (images.get(i).d);

                    // Each picked image is copied into the folder under its own file name, so two
                    // picks with the same name map to the same destination.
                    AppUtils.copyFile(sourceLocation, new File (StoragePaths.rootPath + "/WallpaperChanger/" + sourceLocation.getName()));
                }
                // The strip is rebuilt once after all copies, giving the new files thumbnails and
                // numbers.
                loadImages();
            }
        }
    }
}
