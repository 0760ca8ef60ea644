/*
 * Shows a swipeable full-screen gallery of wallpapers passed in through the launching intent, and
 * lets the user mark favourites, download a 4K or HD copy, share one, or open the wallpaper
 * changer. Download and share clicks write a remote URL and a local target file into shared
 * fields. Each click then reuses an existing file, starts a DownloadTask, or first offers a
 * rewarded ad, depending on counters kept in CounterPrefs. DownloadTask fetches and decodes the
 * image off the main thread, saves it as a JPEG in the app folder on external storage, and on
 * success can hand the file to ShareActivity through the static shareUri. The pager adapter and
 * the favourite button both read FavouritesStore and match images by ID.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.AdLog;
import dalrotor.hdwallpaper.autowallpaper.AdManagerProvider;
import dalrotor.hdwallpaper.autowallpaper.AdRequest;
import dalrotor.hdwallpaper.autowallpaper.BannerAdListener;
import dalrotor.hdwallpaper.autowallpaper.RewardedAdCallback;
import dalrotor.hdwallpaper.autowallpaper.RewardedAd;
import dalrotor.hdwallpaper.autowallpaper.RewardedShareAdCallback;
import dalrotor.hdwallpaper.autowallpaper.AdHandle;
import dalrotor.hdwallpaper.autowallpaper.ConnectivityReceiver;
import dalrotor.hdwallpaper.autowallpaper.AdProvider;
import dalrotor.hdwallpaper.autowallpaper.CounterPrefs;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.NetworkUtil;
import dalrotor.hdwallpaper.autowallpaper.AdLoadingDialog;
import dalrotor.hdwallpaper.autowallpaper.CounterKey;
import dalrotor.hdwallpaper.autowallpaper.FavouritesStore;
import dalrotor.hdwallpaper.autowallpaper.ChoiceDialog;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;
import dalrotor.hdwallpaper.autowallpaper.ZoomTouchListener;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.ActivityRef;

/**
 * Expects an intent with a bundle extra "BUNDLE" that holds the image list under "ARRAYLIST", an
 * int "POS" for the starting page and a string "DPCAT" for the title. If the bundle is missing,
 * onCreate throws a NullPointerException at the getSerializable call.
 */
public class SimpleImageActivity extends BaseActivity {


    public ViewPager viewPager;
    public FavouritesStore favouritesStore;
    public ImageView favouriteButton;
    /**
     * Full remote address of the last chosen image. It is rebuilt on every 4K or HD click and
     * passed to DownloadTask as its only argument.
     */
    public String downloadUrl;
    public ImagePagerAdapter pagerAdapter;
    public AdHandle adLifecycle;
    public AdView bannerAd;
    /**
     * Number of downloads allowed between rewarded-ad offers, parsed from preferences in onCreate;
     * 0 turns the offers off.
     */
    public int rewardInterval;
    public AdProvider rewardedAd;
    /**
     * Set just before a DownloadTask is started from the share dialog, so that onPostExecute opens
     * ShareActivity once the file is saved. It is cleared again there on both success and failure.
     */
    public boolean shareAfterDownload = false;
    /**
     * Static, so it belongs to the class rather than to one activity instance. It is assigned
     * right before ShareActivity starts, either for a file that already exists or after a download
     * finishes.
     */
    public static Uri shareUri;
    /**
     * Shown while a rewarded ad loads. It is made non-cancelable in onCreate, so the back key does
     * not close it.
     */
    public AdLoadingDialog progressDialog;
    /**
     * App folder on external storage, named after the app_name string. It is assigned near the end
     * of onCreate, but only click handlers read it, and those run after onCreate returns.
     */
    public File downloadFolder;

    /**
     * Used only to take the last path segment of downloadUrl; the URL string is treated as a file
     * path for that purpose.
     */
    public File imageFile;
    /**
     * Local name for the download: the remote name with its extension replaced by .jpg.
     * DownloadTask reads this field when it runs; the name is not passed to the task.
     */
    public String fileName;
    /**
     * File that DownloadTask wrote, set on the background thread and read by onPostExecute for the
     * media scan.
     */
    public File downloadedFile;
    /**
     * Location the chosen image would have inside downloadFolder. It serves both the
     * already-downloaded check and the share Uri.
     */
    public File targetFile;
    /**
     * A new receiver is created in each onResume and unregistered in onPause, so those two calls
     * must stay paired.
     */
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Pages of the gallery. The pager, the favourite logic and every click handler index into it
     * with the pager's current item.
     */
    public ArrayList<ImageListModel> imageList;

    public static void goBack(SimpleImageActivity activity) {
        // Sends the back arrow through the dispatcher so that it acts like the system back key,
        // including any registered callbacks.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Toggles the current image in the favourites.
     *
     * @param view the view
     */
    public void onFavouriteClicked(View view) {

        // The button's icon holds the state. If it shows the unfavourite drawable, the current
        // image is added; otherwise it is removed. Comparing constant states checks whether both
        // drawables come from the same resource.
        if (favouriteButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_unfav).getConstantState()) {
            ImageListModel obj = imageList.get(viewPager.getCurrentItem());
            ArrayList<ImageListModel> favourites = favouritesStore.getFavourites(this);
            // A null list from the store is replaced by an empty one before the append.
            if (favourites == null) {
                favourites = new ArrayList<>();
            }
            // Appends without checking for an entry with the same ID; isFavourite needs only one
            // match.
            favourites.add(obj);
            favouritesStore.saveFavourites(this, favourites);

            Toast.makeText(this, getResources().getString(R.string.add_favr), Toast.LENGTH_SHORT).show();
            favouriteButton.setImageResource(R.drawable.ic_fav);
        } else {
            // Removal goes through the store using the image at the pager's current position, and
            // the icon is then flipped back.
            this.favouritesStore.removeFavourite(this, imageList.get(viewPager.getCurrentItem()));
            favouriteButton.setImageResource(R.drawable.ic_unfav);
            Toast.makeText(this, getResources().getString(R.string.remove_favr), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Offers a rewarded ad before downloading.
     */
    public final void showRewardedAdForDownload() {

        ChoiceDialog dialog = new ChoiceDialog(SimpleImageActivity.this);
        dialog.optionListener = (Object[] optionNo) -> {
            // Only option 0 starts loading the ad; any other choice closes the offer without
            // starting a download. The wait dialog is shown before the load so the user sees
            // progress while the request runs.
            int option = (int) optionNo[0];
            if (option == 0) {
                progressDialog.show();
                // The provider returned by AdManagerProvider must be a RewardedAd; any other type
                // throws ClassCastException here.
                RewardedAd rewardedMobileAdsSdk = (RewardedAd) rewardedAd;
                // RewardedAdCallback receives the ad events for this activity. The load uses the
                // ad unit in the rewardededvideoads string.
                rewardedMobileAdsSdk.setAdListener(new RewardedAdCallback(this));
                rewardedMobileAdsSdk.loadAd(getString(R.string.rewardededvideoads),
                        new AdRequest.Builder().build());
            }
        };
        dialog.show();

    }

    /**
     * Offers a rewarded ad before sharing.
     */
    public final void showRewardedAdForShare() {

        ChoiceDialog dialog = new ChoiceDialog(SimpleImageActivity.this);
        dialog.optionListener = (Object[] optionNo) -> {
            // Same flow as the download offer; only the listener differs, with
            // RewardedShareAdCallback in place of RewardedAdCallback.
            int option = (int) optionNo[0];
            if (option == 0) {
                progressDialog.show();
                RewardedAd rewardedMobileAdsSdk = (RewardedAd) rewardedAd;
                rewardedMobileAdsSdk.setAdListener(new RewardedShareAdCallback(this));
                rewardedMobileAdsSdk.loadAd(getString(R.string.rewardededvideoads),
                        new AdRequest.Builder().build());
            }
        };
        dialog.show();

    }


    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_simple_image);
        final Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        LinearLayout bannerAdContainer = findViewById(R.id.layad);

        // Facebook banner with a 50dp height. BannerAdListener gets the layad container, which is
        // the place the banner can be attached.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAd.setAdListener(new BannerAdListener(this, bannerAdContainer));
        // Request an ad
        bannerAd.loadAd();

        // Initializing rewarded ad.
        rewardedAd = (AdManagerProvider.getInstance()).getRewardedAd(this);

        // The serialized value must be an ArrayList of ImageListModel. The cast is unchecked, so a
        // wrong element type fails only later, where an element is used.
        imageList = (ArrayList<ImageListModel>) bundle.getSerializable("ARRAYLIST");
        String dpCat = getIntent().getStringExtra("DPCAT");
        progressDialog = new AdLoadingDialog(this, "Showing Ad...");
        progressDialog.setCancelable(false);

        favouritesStore = new FavouritesStore();

        TextView tv_Title = findViewById(R.id.tv_Title);
        ImageView ivDownload = findViewById(R.id.iv_Download);
        ImageView ivChange = findViewById(R.id.iv_AutoChange);
        ImageView ivShare = findViewById(R.id.iv_Share);
        ImageView ivBack = findViewById(R.id.back);
        ivBack.setOnClickListener((View v) -> goBack(SimpleImageActivity.this));
        favouriteButton = findViewById(R.id.iv_Favourite);
        viewPager = findViewById(R.id.pager);
        String rewardinterval = MyApplication.preferences.getString(getString(R.string.wall_reward), "");
        Log.e("wallreward", rewardinterval + "");

        // If the preference is empty or not a number, rewardInterval keeps its default of 0, and
        // no reward offer is made.
        try {
            rewardInterval = Integer.parseInt(rewardinterval);
        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }


        try {
            tv_Title.setText(dpCat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // POS must be a valid index into imageList; an out-of-range value throws here. The
        // listener is added only after setCurrentItem, so the icon for the starting page has to be
        // set by hand.
        if (pagerAdapter.isFavourite(imageList.get(
                getIntent().getIntExtra("POS", 0)
        ))) {
            favouriteButton.setImageResource(R.drawable.ic_fav);
        } else {
            favouriteButton.setImageResource(R.drawable.ic_unfav);
        }
        viewPager.setCurrentItem(getIntent().getIntExtra("POS", 0));


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("PosVP", " " + position);
                // Reevaluates the icon on every page change and reads the stored favourites each
                // time.
                if ((pagerAdapter.isFavourite(imageList.get(position)))) {
                    favouriteButton.setImageResource(R.drawable.ic_fav);
                } else {
                    favouriteButton.setImageResource(R.drawable.ic_unfav);
                }
            }
        });

        ivDownload.setOnClickListener((View v) -> {

            // Each click builds a new full-screen dialog with a transparent background and two
            // choices, 4K and HD.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_download);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            LinearLayout dialog_4k = dialog.findViewById(R.id.ll_4K);
            LinearLayout dialog_hd = dialog.findViewById(R.id.ll_HD);

            dialog_4k.setOnClickListener((View option) -> {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // Builds the 4K address from the "4K" base preference plus the image path,
                    // with every "_thb" changed to "_uhd". For example, path "w/sea_thb.png"
                    // becomes base + "w/sea_uhd.png".
                    downloadUrl = MyApplication.preferences.getString("4K", "") + imageList.get(viewPager.getCurrentItem()).getImage().replace("_thb", "_uhd");
                    imageFile = new File(downloadUrl);

                    // Keeps the name after the last slash and swaps its last extension, so
                    // "sea_uhd.png" becomes "sea_uhd.jpg". The name must contain a dot, because
                    // lastIndexOf returns -1 otherwise and substring throws.
                    fileName = imageFile.getName().substring(0, imageFile.getName().lastIndexOf(".")) + ".jpg";
                    targetFile = new File(downloadFolder, fileName);

                    // If the file already exists, the handler stops here: no counter changes and
                    // no download.
                    if (targetFile.exists()) {
                        Toast.makeText(this, "Image is Already Downloaded. Please check it in Downloads", Toast.LENGTH_SHORT).show();
                    } else {
                        // While page is 0, the download is free and page is set to 1, so this
                        // branch succeeds at most once. After that, with rewardInterval 3, a
                        // RewardCounter of 0, 3 or 6 shows the ad offer and leaves the counter
                        // unchanged, while 1 or 2 downloads and adds one. If wall_status is false,
                        // no offer is made. A rewardInterval of 0 is excluded before the modulo,
                        // so there is no division by zero.
                        if (CounterPrefs.getCount(CounterKey.page) == 0) {
                            Log.e("!checkifdownloaded", "0");

                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.page, 1);
                                Log.e("!checkifdownloaded", "aa" + CounterPrefs.getCount(CounterKey.page));
                                new DownloadTask().execute(downloadUrl);
                            }
                        } else if (rewardInterval > 0 && CounterPrefs.getCount(CounterKey.RewardCounter) % rewardInterval == 0 && MyApplication.preferences.getBoolean("wall_status", false)) {
                            Log.e("!checkifdownloaded", "showVipDialog");
                            showRewardedAdForDownload();

                        } else {
                            Log.e("!checkifdownloaded", "else");

                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                // Counts downloads made without an ad, moving toward the next
                                // multiple of rewardInterval.
                                CounterPrefs.setCount(CounterKey.RewardCounter, CounterPrefs.getCount(CounterKey.RewardCounter) + 1);
                                new DownloadTask().execute(downloadUrl);
                            }
                        }
                    }
                } else {
                    // With no network, nothing is computed, and the shared fields keep their
                    // previous values.
                    NetworkUtil.showNoConnection(SimpleImageActivity.this);
                }
                // The dialog closes in every outcome, including when the rewarded offer opens.
                dialog.dismiss();


            });

            dialog_hd.setOnClickListener((View option) -> {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // HD variant of the 4K option: it uses the "HD" base preference and the "_hd"
                    // suffix. Both options share the page and RewardCounter counters.
                    downloadUrl = MyApplication.preferences.getString("HD", "") + imageList.get(viewPager.getCurrentItem()).getImage().replace("_thb", "_hd");
                    imageFile = new File(downloadUrl);

                    fileName = imageFile.getName().substring(0, imageFile.getName().lastIndexOf(".")) + ".jpg";
                    targetFile = new File(downloadFolder, fileName);

                    if (targetFile.exists()) {
                        Toast.makeText(this, "Image is Already Downloaded. Please check it in Downloads", Toast.LENGTH_SHORT).show();
                    } else {
                        if (CounterPrefs.getCount(CounterKey.page) == 0) {
                            Log.e("!checkifdownloaded", "0");

                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.page, 1);
                                Log.e("!checkifdownloaded", "aa" + CounterPrefs.getCount(CounterKey.page));
                                new DownloadTask().execute(downloadUrl);
                            }
                        } else if (rewardInterval > 0 && CounterPrefs.getCount(CounterKey.RewardCounter) % rewardInterval == 0 && MyApplication.preferences.getBoolean("wall_status", false)) {
                            Log.e("!checkifdownloaded", "showVipDialog");
                            showRewardedAdForDownload();

                        } else {
                            Log.e("!checkifdownloaded", "else");

                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.RewardCounter, CounterPrefs.getCount(CounterKey.RewardCounter) + 1);
                                new DownloadTask().execute(downloadUrl);
                            }
                        }
                    }
                } else {
                    NetworkUtil.showNoConnection(SimpleImageActivity.this);
                }
                dialog.dismiss();

            });
            dialog.show();
        });

        // Mirrors the download dialog with two differences: a file that is already saved is shared
        // at once, and any download started here sets shareAfterDownload so the share follows it.
        ivShare.setOnClickListener((View v) -> {

            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_share);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            LinearLayout dialog_4k = dialog.findViewById(R.id.ll_4K);
            LinearLayout dialog_hd = dialog.findViewById(R.id.ll_HD);


            dialog_4k.setOnClickListener((View option) -> {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    downloadUrl = MyApplication.preferences.getString("4K", "") + imageList.get(viewPager.getCurrentItem()).getImage().replace("_thb", "_uhd");
                    imageFile = new File(downloadUrl);

                    fileName = imageFile.getName().substring(0, imageFile.getName().lastIndexOf(".")) + ".jpg";
                    targetFile = new File(downloadFolder, fileName);

                    if (targetFile.exists()) {
                        Intent shareIntent = new Intent(this, ShareActivity.class);
                        // On Android 6.0 and later, the file goes out as a content Uri through the
                        // app's FileProvider authority; older versions use a plain file Uri.
                        // shareUri is set before startActivity, because the intent itself carries
                        // no extras.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(this, "dalrotor.hdwallpaper.autowallpaper.fileprovider", targetFile);

                        } else {
                            shareUri = Uri.fromFile(targetFile);
                        }

                        startActivity(shareIntent);
                    } else {

                        if (CounterPrefs.getCount(CounterKey.page) == 0) {
                            Log.e("!checkifdownloaded", "0");
                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.page, 1);
                                Log.e("!checkifdownloaded", "aa" + CounterPrefs.getCount(CounterKey.page));
                                // Set before execute, so that onPostExecute, which runs later on
                                // the main thread, sees the flag.
                                shareAfterDownload = true;
                                new DownloadTask().execute(downloadUrl);
                            }
                        } else if (rewardInterval > 0 && CounterPrefs.getCount(CounterKey.RewardCounter) % rewardInterval == 0 && MyApplication.preferences.getBoolean("wall_status", false)) {
                            Log.e("!checkifdownloaded", "showVipDialog");
                            // Unlike the plain download path, this does not set
                            // shareAfterDownload; what follows the ad is left to
                            // RewardedShareAdCallback.
                            showRewardedAdForShare();

                        } else {
                            Log.e("!checkifdownloaded", "else");
                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.RewardCounter, CounterPrefs.getCount(CounterKey.RewardCounter) + 1);
                                shareAfterDownload = true;
                                new DownloadTask().execute(downloadUrl);
                            }
                        }
                    }


                } else {
                    NetworkUtil.showNoConnection(SimpleImageActivity.this);
                }
                dialog.dismiss();


            });

            dialog_hd.setOnClickListener((View option) -> {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // HD share: the same address and file name as the HD download, so a file saved
                    // by either dialog is found by the other.
                    downloadUrl = MyApplication.preferences.getString("HD", "") + imageList.get(viewPager.getCurrentItem()).getImage().replace("_thb", "_hd");
                    imageFile = new File(downloadUrl);

                    fileName = imageFile.getName().substring(0, imageFile.getName().lastIndexOf(".")) + ".jpg";
                    targetFile = new File(downloadFolder, fileName);

                    if (targetFile.exists()) {
                        Intent shareIntent = new Intent(this, ShareActivity.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(this, "dalrotor.hdwallpaper.autowallpaper.fileprovider", targetFile);

                        } else {
                            shareUri = Uri.fromFile(targetFile);
                        }

                        startActivity(shareIntent);
                    } else {

                        if (CounterPrefs.getCount(CounterKey.page) == 0) {
                            Log.e("!checkifdownloaded", "0");
                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.page, 1);
                                Log.e("!checkifdownloaded", "aa" + CounterPrefs.getCount(CounterKey.page));
                                shareAfterDownload = true;
                                new DownloadTask().execute(downloadUrl);
                            }
                        } else if (rewardInterval > 0 && CounterPrefs.getCount(CounterKey.RewardCounter) % rewardInterval == 0 && MyApplication.preferences.getBoolean("wall_status", false)) {
                            Log.e("!checkifdownloaded", "showVipDialog");
                            showRewardedAdForShare();

                        } else {
                            Log.e("!checkifdownloaded", "else");
                            if (!NetworkUtil.isNetworkAvailable(this)) {
                                Toast.makeText(this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                            } else {
                                CounterPrefs.setCount(CounterKey.RewardCounter, CounterPrefs.getCount(CounterKey.RewardCounter) + 1);
                                shareAfterDownload = true;
                                new DownloadTask().execute(downloadUrl);
                            }
                        }
                    }


                } else {
                    NetworkUtil.showNoConnection(SimpleImageActivity.this);
                }
                dialog.dismiss();

            });
            dialog.show();
        });

        favouriteButton.setOnClickListener(this::onFavouriteClicked);

        // Uses mkdir, not mkdirs, so creation fails if the parent path is missing. DownloadTask
        // calls mkdirs on the same path again before it writes.
        downloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));

        if (downloadFolder.exists() == false) {
            boolean result = downloadFolder.mkdir();
            if (result) {
                Log.i("Info", "Folder succesfully created");
            } else {
                Log.i("Info", "Failed to create folder");
            }
        } else {
            Log.i("Info", "Folder already exists");
        }

        ivChange.setOnClickListener((View v) -> {

            // Opens WallpaperActivity through MyApplication.openActivity instead of calling
            // startActivity directly.
            MyApplication.openActivity(new Intent(SimpleImageActivity.this, WallpaperActivity.class), SimpleImageActivity.this);
        });

    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            // Detach the listener and release the remote rewarded ad.
            RewardedAd ad = (RewardedAd) rewardedAd;
            // Clears the listener and destroys the remote ad while holding ad.lock, so both
            // changes happen under one monitor. A RemoteException is logged rather than rethrown,
            // so the other ad cleanup and super.onDestroy still run.
            synchronized (ad.lock) {
                ad.listenerWrapper.listener = null;
                if (ad.remoteAd != null) {
                    try {
                        ad.remoteAd.destroy(new ActivityRef<>(this));
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
            }
        }
        if (adLifecycle != null) {
            adLifecycle.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Unregisters the receiver that onResume registered. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two methods must stay paired.
        unregisterReceiver(connectivityReceiver);
        if (adLifecycle != null) {
            adLifecycle.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adLifecycle != null) {
            adLifecycle.resume();
        }

        connectivityReceiver = new ConnectivityReceiver(SimpleImageActivity.this);
        // CONNECTIVITY_ACTION broadcasts reach the receiver only while the activity is between
        // onResume and onPause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Builds one page per entry of the outer imageList and reads FavouritesStore through the outer
     * activity. As an inner class, it needs that activity instance.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        public Context context;

        public ImagePagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object to remove is the layout that instantiateItem returned, which is the page
            // view itself.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            // Pages always show the HD version: the "HD" base plus the path with "_thb" changed to
            // "_hd". This is the same address the HD download uses.
            String imgBaseURL = MyApplication.preferences.getString("HD", "");
            String imgURL = imageList.get(position).Image.replace("_thb", "_hd");
            // Picasso loads asynchronously. The zoom listener is attached only after the bitmap is
            // set, so a page whose load fails has no touch handling.
            Picasso.get().load(imgBaseURL + imgURL).into(imageView, new Callback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onSuccess() {
                    imageView.setOnTouchListener(new ZoomTouchListener(context));
                }
            });

            // The returned layout is the key object that isViewFromObject compares, which is why
            // the page and its key are the same view.
            view.addView(imageLayout, 0);
            return imageLayout;
        }


        @Override
        public boolean isViewFromObject(View vw, Object obj) {
            return vw.equals(obj);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved; the pages are rebuilt from imageList.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Checks whether the given image is saved in the favourites.
         *
         * @param obj the image
         * @return true, if the image is a favourite
         */
        public boolean isFavourite(ImageListModel obj) {
            // Reads the whole stored list on every call and matches entries by ID using equals, so
            // stored entries need a non-null ID. A null list means nothing has been saved.
            List<ImageListModel> favourites = favouritesStore.getFavourites(SimpleImageActivity.this);
            if (favourites != null) {
                for (ImageListModel fav : favourites) {
                    if (fav.ID.equals(obj.ID)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The result string is non-null only when the image was decoded and written. onPostExecute
     * uses that to choose between the failure and success paths.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, String, String> {

        /**
         * Shadows the activity's progressDialog; this one is the download spinner created in
         * onPreExecute.
         */
        public ProgressDialog progressDialog;


        @Override
        public String doInBackground(String... urls) {

            // Only the first argument is used.
            String path = urls[0];
            Log.i("Info: path", path);
            Bitmap bitmapImage = null;
            try {

                URL url = new URL(path);

                URLConnection connection = url.openConnection();
                connection.connect();
                try (InputStream is = connection.getInputStream()) {
                    // The whole image is decoded into memory before writing. The saved file is a
                    // JPEG re-encoded at quality 100, not the original bytes.
                    bitmapImage = BitmapFactory.decodeStream(is);
                    // Data that is not an image fails before any file is written.
                    if (bitmapImage == null) return null;
                    File sd = Environment.getExternalStorageDirectory();

                    File dest = new File(sd.getAbsolutePath() + "/" + getString(R.string.app_name));
                    dest.mkdirs();


                    // Uses the activity's fileName field as it is when this line runs.
                    downloadedFile = new File(dest, fileName);
                    try (OutputStream fos = new FileOutputStream(downloadedFile)) {
                        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    return "Download complete.";

                } catch (Exception e) {
                    // Errors inside, including a failed write, are caught here and reach the null
                    // return below.
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure gives null, which onPostExecute reports.
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            // Dismisses the spinner first, so it closes on both outcomes.
            progressDialog.dismiss();
            if (result == null) {
                // Clearing the flag on failure stops a later plain download from opening the share
                // screen.
                shareAfterDownload = false;
                Toast.makeText(SimpleImageActivity.this, "Image Download Failed. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new file so it appears in media apps; the
            // callback only logs the path and Uri.
            MediaScannerConnection.scanFile(SimpleImageActivity.this, new String[]{downloadedFile.toString()}, null, (path, uri) -> {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            });

            Toast.makeText(SimpleImageActivity.this, "Image Downloaded Successfully..", Toast.LENGTH_SHORT).show();
            if (shareAfterDownload) {
                shareAfterDownload = false;
                Intent shareIntent = new Intent(SimpleImageActivity.this, ShareActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Shares targetFile. It points to the same folder and fileName the task wrote,
                    // as long as neither field changed while the task ran.
                    shareUri = FileProvider.getUriForFile(SimpleImageActivity.this, "dalrotor.hdwallpaper.autowallpaper.fileprovider", targetFile);

                } else {
                    shareUri = Uri.fromFile(targetFile);
                }

                startActivity(shareIntent);
            }
        }

        @Override
        public void onPreExecute(){

            // Runs on the main thread before doInBackground. The spinner is non-cancelable, so it
            // stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(SimpleImageActivity.this);
            progressDialog.setTitle("Downloading");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}
