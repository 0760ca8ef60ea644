/*
 * Runs SimpleImageActivity under Robolectric against the local server started by TestSupport,
 * covering paging, pinch zoom, favourites, downloads, sharing, rewarded-ad offers and loss of
 * connection. Each test fetches a real page of images and starts the activity with it through
 * start. It then drives the activity with clicks on the title-bar buttons and the quality dialog,
 * and waits with TestSupport.idleUntil for toasts or started activities. Results are checked in
 * files under the external "HD Wallpaper" folder, in CounterPrefs counters and in toast texts. The
 * wallStatus passed to page decides whether reward offers can appear.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import dalrotor.hdwallpaper.autowallpaper.activity.ShareActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.WallpaperActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageActivityTest {

    /** The first page of the server's "nature" list, with the links stored as the splash stores them. */
    static ArrayList<ImageListModel> page(boolean wallStatus) throws Exception {
        // Storing the links first makes the activity and this fetch use the same server base.
        String base = TestSupport.storeLinks(wallStatus);
        try (InputStream in = new URL(base + "public/nature?page=1").openStream()) {
            // Only the imageList of the parsed response is kept.
            return new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), ImageListModel.class).imageList;
        }
    }

    static SimpleImageActivity start(ArrayList<ImageListModel> images, int pos) {
        // FileProvider keeps its roots in a static cache: drop the previous test's storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Bundle bundle = new Bundle();
        // The activity reads the list from a bundle nested under "BUNDLE", the category title from
        // "DPCAT" and the starting index from "POS".
        bundle.putSerializable("ARRAYLIST", images);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleImageActivity.class)
                .putExtra("BUNDLE", bundle).putExtra("DPCAT", "Nature").putExtra("POS", pos);
        // setup takes the activity through create, start and resume, so its views exist when start
        // returns.
        return Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().get();
    }

    /** Taps the title-bar button, then the dialog's 4K or HD row. */
    static void choose(SimpleImageActivity activity, int button, int row) {
        activity.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** Chooses, then waits for the download's toast. */
    static void download(SimpleImageActivity activity, int button, int row) throws Exception {
        // Toasts are counted before the click, so a toast from an earlier step does not end the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        choose(activity, button, row);
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/" + name);
    }

    static String name(ImageListModel image, String suffix) {
        // Turns a thumbnail path into the saved file name: for example, "nature/abc_thb.png" with
        // suffix "_uhd" becomes "abc_uhd.jpg".
        return image.getImage().replaceAll(".*/(\\w+)_thb.png", "$1" + suffix + ".jpg");
    }

    /** Sends the view a touch at these screen x's, in its own coordinates as its parent would. */
    static void touch(View view, int action, float... xs) {
        // Inverting the view's matrix maps screen points into the view's own frame, so a view that
        // is already zoomed receives the coordinates its parent would send.
        Matrix local = new Matrix();
        view.getMatrix().invert(local);
        MotionEvent event = touch(action, xs);
        event.transform(local);
        view.dispatchTouchEvent(event);
    }

    static MotionEvent touch(int action, float... xs) {
        // Creates one pointer per x, with ids from 0 upward, all at y 100, so only the horizontal
        // spread changes between events.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Times, meta state, buttons, device, edge flags, source and flags are all zero; x and y
        // precision are 1.
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void viewerPagesZoomsShowsBannerAndGoesBack() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity activity = start(images, 1);
        assertEquals("Nature", ((TextView) activity.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals(images.size(), activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The test treats the pager's first child as the page to zoom and waits until its image
        // has loaded.
        ImageView page = (ImageView) activity.viewPager.getChildAt(0);
        TestSupport.idleUntil(() -> page.getDrawable() != null);
        touch(page, MotionEvent.ACTION_DOWN, 100);
        // The second finger's index 1 is shifted into the action's pointer-index bits, which makes
        // this a pointer-down for finger 1.
        touch(page, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400);
        touch(page, MotionEvent.ACTION_MOVE, 50, 450);
        touch(page, MotionEvent.ACTION_MOVE, 0, 600);
        // The fingers start 300 apart (100 and 400) and end 800 apart after three moves; the
        // assertion expects a scale of 2 afterwards.
        touch(page, MotionEvent.ACTION_MOVE, 0, 800);
        assertEquals(2f, page.getScaleX(), 0.01f);
        activity.viewPager.setCurrentItem(2);
        assertEquals(2, activity.viewPager.getCurrentItem());
        // Firing onAdLoaded by hand shows that the banner is added to the layad layout once it has
        // loaded.
        activity.bannerAd.listener.onAdLoaded(activity.bannerAd);
        assertSame(activity.bannerAd, ((LinearLayout) activity.findViewById(R.id.layad)).getChildAt(0));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouriteTogglesAndSurvivesANewViewer() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity activity = start(images, 0);
        activity.findViewById(R.id.iv_Favourite).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Starting a second viewer on the same list proves that the favourite is stored outside
        // the first activity.
        SimpleImageActivity again = start(images, 0);
        ImageView button = again.findViewById(R.id.iv_Favourite);
        assertEquals(R.drawable.ic_fav, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Paging to an image that is not a favourite swaps the icon, so the icon follows the
        // current item.
        again.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.ic_unfav, shadowOf(button.getDrawable()).getCreatedFromResId());
        again.viewPager.setCurrentItem(0);
        button.performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_unfav, shadowOf(button.getDrawable()).getCreatedFromResId());
        // FavouritesStore reads the same storage, which is empty once the only favourite is
        // removed.
        assertTrue(new FavouritesStore().getFavourites(again).isEmpty());
    }

    @Test
    public void downloadSavesJpegFirstFreeThenCountedAndSaysAlreadyDownloaded() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity activity = start(images, 0);
        download(activity, R.id.iv_Download, R.id.ll_4K);
        byte[] jpeg = Files.readAllBytes(saved(name(images.get(0), "_uhd")).toPath());
        // The first bytes 0xFF 0xD8 are the JPEG start-of-image marker, which shows the file was
        // saved as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("Image Downloaded Successfully..", ShadowToast.getTextOfLatestToast());
        // The first download is free and leaves RewardCounter at 0.
        assertEquals(0, CounterPrefs.getCount(CounterKey.RewardCounter));
        choose(activity, R.id.iv_Download, R.id.ll_4K);
        // Asking again for the same quality saves nothing new; a toast says the file exists, and
        // it appears without a wait.
        assertEquals("Image is Already Downloaded. Please check it in Downloads", ShadowToast.getTextOfLatestToast());
        // wall_status is false: the second download is a counted plain one, with no offer.
        download(activity, R.id.iv_Download, R.id.ll_HD);
        // HD and 4K downloads save under different names, ending in _hd and _uhd.
        assertTrue(saved(name(images.get(0), "_hd")).exists());
        assertEquals(1, CounterPrefs.getCount(CounterKey.RewardCounter));
    }

    @Test
    public void noConnectionDownloadsNothing() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity activity = start(images, 0);
        // Clearing the active network makes the activity see no connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        choose(activity, R.id.iv_Download, R.id.ll_4K);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(saved(name(images.get(0), "_uhd")).exists());
        // The page counter stays 0, so a refused download counts nothing.
        assertEquals(0, CounterPrefs.getCount(CounterKey.page));
    }

    @Test
    public void shareDownloadsFirstThenSharesTheSavedFileAtOnce() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity activity = start(images, 0);
        download(activity, R.id.iv_Share, R.id.ll_HD);
        assertTrue(saved(name(images.get(0), "_hd")).exists());
        // Sharing downloads the image first, then starts ShareActivity.
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing shareUri lets the test show that the second share sets it again.
        SimpleImageActivity.shareUri = null;
        // The file now exists, so this share starts ShareActivity at once, without waiting for a
        // download.
        choose(activity, R.id.iv_Share, R.id.ll_HD);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SimpleImageActivity.shareUri.toString().endsWith(name(images.get(0), "_hd")));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The intent ShareActivity starts carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(SimpleImageActivity.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-permission flag lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // ShareActivity finishes as soon as it has handed the intent off.
        assertTrue(share.isFinishing());
    }

    @Test
    public void rewardOfferCancelsOrLoadsTheAdAndTheRewardDownloads() throws Exception {
        ArrayList<ImageListModel> images = page(true);
        // With wall_status true and a page count of 1, choosing a download opens a reward offer
        // instead of downloading.
        CounterPrefs.setCount(CounterKey.page, 1);
        SimpleImageActivity activity = start(images, 0);
        choose(activity, R.id.iv_Download, R.id.ll_4K);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof ChoiceDialog);
        offer.findViewById(R.id.cancel).performClick();
        // Cancel dismisses the offer without downloading anything.
        assertFalse(offer.isShowing());
        choose(activity, R.id.iv_Download, R.id.ll_4K);
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        // Watching a video shows a progress dialog while the rewarded ad loads; here no ad is
        // available, so the dialog closes with a toast.
        assertTrue(activity.progressDialog.isShowing());
        TestSupport.idleUntil(() -> !activity.progressDialog.isShowing());
        assertEquals("No video available now, please try again later", ShadowToast.getTextOfLatestToast());
        // The reward listener is reached through its wrapper, and calling onRewarded directly runs
        // the reward path without an ad.
        RewardedAdListener callback = ((RewardedAd) activity.rewardedAd).listenerWrapper.listener;
        callback.onRewarded(null);
        // The wait is for more than one toast: the no-video toast plus the download toast.
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(saved(name(images.get(0), "_uhd")).exists());
        // The rewarded download increments RewardCounter from 0 to 1.
        assertEquals(1, CounterPrefs.getCount(CounterKey.RewardCounter));
        // The share offer's reward downloads and then shares.
        CounterPrefs.setCount(CounterKey.RewardCounter, 3);
        choose(activity, R.id.iv_Share, R.id.ll_HD);
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        ((RewardedAd) activity.rewardedAd).listenerWrapper.listener.onRewarded(null);
        // Waits until an activity is started, which the share path does only after its download.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(saved(name(images.get(0), "_hd")).exists());
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoChangeOpensWallpaperSettings() throws Exception {
        SimpleImageActivity activity = start(page(false), 0);
        // The AutoChange button opens WallpaperActivity.
        activity.findViewById(R.id.iv_AutoChange).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostConnectionIsTold() throws Exception {
        SimpleImageActivity activity = start(page(false), 0);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The broadcast is what makes the activity check the network.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits for any toast, since the receiver runs later on the main looper.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noOfferBetweenRewardIntervals() throws Exception {
        ArrayList<ImageListModel> images = page(true);
        CounterPrefs.setCount(CounterKey.page, 1);
        // A counter of 1 falls between intervals, so the download goes ahead with no offer and the
        // counter becomes 2.
        CounterPrefs.setCount(CounterKey.RewardCounter, 1);
        download(start(images, 0), R.id.iv_Download, R.id.ll_4K);
        assertTrue(saved(name(images.get(0), "_uhd")).exists());
        assertEquals(2, CounterPrefs.getCount(CounterKey.RewardCounter));
        // With no interval set there is no offer.
        MyApplication.preferences.edit().putString("wall_reward", "").commit();
        // With wall_reward empty, a counter of 3 does not bring an offer, so the HD download runs
        // straight away.
        CounterPrefs.setCount(CounterKey.RewardCounter, 3);
        download(start(images, 0), R.id.iv_Download, R.id.ll_HD);
        assertTrue(saved(name(images.get(0), "_hd")).exists());
    }

    @Test
    public void failedDownloadSavesAndSharesNothingAndSaysSo() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        // Points the first image at a thumbnail the server does not have, so the download fails.
        images.get(0).Image = "nature/missing_thb.png";
        SimpleImageActivity activity = start(images, 0);
        download(activity, R.id.iv_Share, R.id.ll_HD);
        assertEquals("Image Download Failed. Please try again", ShadowToast.getTextOfLatestToast());
        // A failed share starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A file that is not an image leaves nothing behind.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Pointing the 4K link at the server base makes the image path resolve to wallpaper.php.
        // Because invalid image data is no longer allowed, decoding that response fails.
        MyApplication.preferences.edit().putString("4K", TestSupport.server.base()).commit();
        images.get(0).Image = "wallpaper.php";
        download(activity, R.id.iv_Download, R.id.ll_4K);
        assertEquals("Image Download Failed. Please try again", ShadowToast.getTextOfLatestToast());
        // Nothing is left under the name derived from wallpaper.php.
        assertFalse(saved("wallpaper.jpg").exists());
    }
}
