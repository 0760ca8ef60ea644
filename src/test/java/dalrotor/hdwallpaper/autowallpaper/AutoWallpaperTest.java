/*
 * Robolectric tests that drive WallpaperActivity and WallpaperChangerService end to end, with the
 * files created under StoragePaths.rootPath deciding each case. start seeds images and can grant
 * storage permissions before building a fresh activity; option, click and confirm work on the
 * latest dialog and drain the main looper. service builds an engine with a 10 second display time
 * and stores it in engine, which tap uses when it gets no view. Files and preferences written
 * earlier in a test stay visible to later steps.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import dalrotor.hdwallpaper.autowallpaper.activity.WallpaperActivity;
import dalrotor.hdwallpaper.autowallpaper.services.WallpaperChangerService;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperTest {
    /**
     * Set by service; tap with a null view sends its events here, so a test must call service
     * before tapping the engine.
     */
    WallpaperChangerService.ChangerEngine engine;
    /** A 2 x 1 GIF. */
    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            ',', 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 0x0A, 0, ';'};

    static File file(String path) throws IOException {
        File f = new File(StoragePaths.rootPath, path);
        // Creates any missing parents; createNewFile leaves an existing file and its content as
        // they are.
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    static WallpaperActivity start(boolean granted, String... images) throws IOException {
        for (String name : images) {
            file("WallpaperChanger/" + name);
        }
        // Without the grant, the activity has no storage permission, which the add-image test
        // relies on to see the permission request.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // setup runs create, start and resume, so the returned activity has already built its rows
        // and image strip.
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    static String labels(WallpaperActivity a) {
        String s = "";
        for (int i = 0; i < a.llImages.getChildCount(); i++) {
            // Joins each strip item's label, so three items labelled 1, 2 and 3 give "123".
            s += ((TextView) a.llImages.getChildAt(i).findViewById(R.id.tv)).getText();
        }
        return s;
    }

    /** The row of the latest action sheet whose label starts so; fails when there is none. */
    static View option(String label) {
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.llContent);
        // The loop has no upper bound: past the last row getChildAt returns null, the lookup
        // throws and the test fails.
        for (int i = 0; ; i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv)).getText().toString().startsWith(label)) {
                return rows.getChildAt(i);
            }
        }
    }

    static void click(View view) {
        view.performClick();
        // Draining the main looper runs posted work, such as a dialog opening, before the test
        // checks anything.
        shadowOf(getMainLooper()).idle();
    }

    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btPositive));
    }

    static <T> T shown(WallpaperActivity a, Class<T> type) {
        // Idles first so pending fragment transactions commit; the fragment's tag must equal its
        // class's simple name.
        shadowOf(getMainLooper()).idle();
        return type.cast(a.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    void tap(View view, long... times) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < times.length; i++) {
            // Alternates down and up at offsets from one base time at x = y = 5; 0 and 50 make one
            // tap, and 0, 50, 110, 160 make a double tap.
            MotionEvent e = MotionEvent.obtain(t, t + times[i], i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 5, 0);
            if (view == null) engine.onTouchEvent(e); else view.dispatchTouchEvent(e);
        }
    }

    @Test
    public void settingsRowsAreStoredAcrossRestartAndBannerFillsItsContainer() throws IOException {
        MyApplication.preferences.edit().putBoolean("wall_status", true).commit();
        WallpaperActivity a = start(false);
        // Clicks rows 2 to 4, toggling their checkboxes; after the restart exactly these rows must
        // be checked.
        for (int row = 2; row <= 4; row++) {
            a.lv.performItemClick(null, row, row);
        }
        a.lv.performItemClick(null, 1, 1);
        // Choosing "10 seconds" on the sheet must store 10 as the display time.
        click(option("10 seconds"));
        assertEquals(10, AppUtils.getDisplayTime(a));
        a.lv.performItemClick(null, 1, 1);
        // When the sheet opens again, the chosen interval is disabled and the others stay
        // selectable.
        assertFalse(option("10 seconds").isEnabled());
        assertTrue(option("1 minute").isEnabled());

        // A new activity must rebuild the rows from the stored settings.
        a = start(false);
        for (int row = 0; row <= 4; row++) {
            CheckBox cb = a.adapter.getView(row, null, a.lv).findViewById(R.id.cb);
            // Rows 0 and 1 have a hidden, unchecked checkbox; rows 2 to 4 show a checked one.
            assertEquals(row >= 2, cb.isChecked());
            assertEquals(row >= 2 ? View.VISIBLE : View.GONE, cb.getVisibility());
        }
        ((WallpaperBannerAdListener) a.bannerAd.listener).onAdLoaded();
        assertEquals(a.bannerAd, ((ViewGroup) a.findViewById(R.id.layad)).getChildAt(0));
    }

    @Test
    public void addImagesAsksPermissionThenCopiesThePickedFiles() throws IOException {
        Files.write(file("Pictures/a.png").toPath(), new byte[]{1, 2, 3});
        file("Pictures/b.jpg");
        WallpaperActivity a = start(false);
        a.findViewById(R.id.llAddImage).performClick();
        // Without the grant, tapping add asks for permission with request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);

        a = start(true);
        assertTrue(a.tvNoImageAdded.isShown());
        a.findViewById(R.id.llAddImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", labels(a));
        // Checks the first two picker rows, which the assertions below expect to be a.png and
        // b.png.
        picker.list.setItemChecked(0, true);
        picker.list.setItemChecked(1, true);
        picker.done.performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(new File(StoragePaths.rootPath, "WallpaperChanger/a.png").exists());
        assertTrue(new File(StoragePaths.rootPath, "WallpaperChanger/b.jpg").exists());
        // Two copied files relabel the strip as 1 and 2, and the no-image notice hides.
        assertEquals("12", labels(a));
        assertFalse(a.tvNoImageAdded.isShown());
        // Picked again from the folder itself, the files stay whole.
        a.findViewById(R.id.llAddImage).performClick();
        pick = shadowOf(a).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        for (int i = 0; i < picker.paths.size(); i++) {
            // Selects only files that are already inside WallpaperChanger, so each copy has the
            // same source and target.
            picker.list.setItemChecked(i, picker.paths.get(i).contains("WallpaperChanger"));
        }
        picker.done.performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Still three bytes: copying a file onto itself must not truncate it.
        assertEquals(3, new File(StoragePaths.rootPath, "WallpaperChanger/a.png").length());
    }

    @Test
    public void stripOpensTheBrowserAndDeleteRenumbers() throws IOException {
        // notes.txt has no image suffix, so only three labels appear.
        WallpaperActivity a = start(true, "1.png", "2.jpg", "3.jpeg", "notes.txt");
        assertEquals("123", labels(a));
        View second = a.llImages.getChildAt(1);
        second.performClick();
        click(option("Open"));
        PhotoBrowserDialog browser = shown(a, PhotoBrowserDialog.class);
        assertEquals(browser.file.getName(), ((TextView) browser.dialog.findViewById(R.id.tvTitle)).getText());
        assertTrue(browser.imageView.isShown());

        second.performClick();
        click(option("Delete"));
        // The second image is deleted through the strip's sheet, and the remaining two renumber to
        // 1 and 2.
        assertFalse(browser.file.exists());
        assertEquals("12", labels(a));
    }

    @Test
    public void browserTogglesBarsSharesShowsInfoAndDeletesAfterConfirm() throws IOException {
        // Real GIF bytes, so the decoder returns a drawable; an empty file would not decode.
        Files.write(file("WallpaperChanger/a.gif").toPath(), GIF);
        WallpaperActivity a = start(true);
        a.llImages.getChildAt(0).performClick();
        click(option("Open"));
        PhotoBrowserDialog browser = shown(a, PhotoBrowserDialog.class);
        assertTrue(browser.gifView.isShown());
        // An intrinsic width of 2 shows the file went through the drawable path.
        assertEquals(2, browser.gifView.drawable.getIntrinsicWidth());
        // One tap, down at 0 and up at 50, hides both bars.
        tap(browser.gifView, 0, 50);
        assertFalse(browser.header.isShown());
        assertFalse(browser.footer.isShown());

        browser.dialog.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        browser.dialog.findViewById(R.id.llInfo).performClick();
        // There is no assertion here: option throws unless some row starts with the path and the
        // size, and a file under 1024 bytes shows its exact count followed by B.
        option(browser.file.getPath() + "\nSize: " + GIF.length + " B"); // the info text, or no such row

        browser.dialog.findViewById(R.id.llDelete).performClick();
        // Delete first asks for confirmation, and the file remains until it is confirmed.
        assertTrue(browser.file.exists());
        confirm();
        assertFalse(browser.file.exists());
        assertFalse(browser.dialog.isShowing());
    }

    @Test
    public void libraryListsTogglesSizesDeletesOneOrAllAndOpensTheViewer() throws IOException {
        // Seeds four images; the activity used below is built separately so the test can recreate
        // it later.
        start(true, "a.png", "b.png", "c.png", "d.png");
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        WallpaperActivity a = controller.get();
        a.lv.performItemClick(null, 0, 0);
        PhotoLibraryDialogFragment library = shown(a, PhotoLibraryDialogFragment.class);
        assertEquals(4, library.recyclerView.getAdapter().getItemCount());
        click(library.dialog.findViewById(R.id.ivRight));
        click(option("Show photo size"));
        // Builds and binds a cell by hand; an empty file's size reads "0 B".
        PhotoAdapter.Holder cell = library.adapter.createViewHolder(library.recyclerView, 0);
        library.adapter.bindViewHolder(cell, 0);
        assertEquals("0 B", cell.tv.getText());
        assertTrue(cell.tv.getVisibility() == View.VISIBLE);

        File first = new File(library.photos.get(0).path);
        cell.itemView.performLongClick();
        click(option("Delete"));
        assertTrue(first.exists());
        confirm();
        assertFalse(first.exists());
        assertEquals(3, library.adapter.getItemCount());
        assertEquals("123", labels(a));

        // Rebinding the cell at position 1 makes its click open the viewer on that image.
        library.adapter.bindViewHolder(cell, 1);
        File second = new File(library.photos.get(1).path);
        cell.itemView.performClick();
        PhotoViewerDialog viewer = shown(a, PhotoViewerDialog.class);
        assertEquals(1, viewer.pager.getCurrentItem());
        // The viewer deletes without asking and updates the library, its own pager and the strip
        // together.
        viewer.getDialog().findViewById(R.id.llDelete).performClick();
        assertFalse(second.exists());
        assertEquals(2, library.adapter.getItemCount());
        assertEquals(2, viewer.pager.getAdapter().getCount());
        assertEquals("12", labels(a));

        // Recreated, as on rotation, both dialogs come back on the new screen.
        a = controller.recreate().get();
        library = shown(a, PhotoLibraryDialogFragment.class);
        viewer = shown(a, PhotoViewerDialog.class);
        assertEquals(2, viewer.pager.getAdapter().getCount());

        click(library.dialog.findViewById(R.id.ivRight));
        click(option("Delete all photos"));
        confirm();
        assertEquals(0, library.adapter.getItemCount());
        // Delete all empties the folder but keeps it, since list() here must not be null.
        assertEquals(0, first.getParentFile().list().length);
        assertTrue(a.tvNoImageAdded.isShown());
    }

    @Test
    public void libraryWithoutFolderShowsEmptyViewAndNoDeleteAll() throws IOException {
        WallpaperActivity a = start(true);
        a.lv.performItemClick(null, 0, 0);
        PhotoLibraryDialogFragment library = shown(a, PhotoLibraryDialogFragment.class);
        assertTrue(library.emptyView.isShown());
        click(library.dialog.findViewById(R.id.ivRight));
        // With no images, the delete-all entry is disabled.
        assertFalse(option("Delete all photos").isEnabled());
    }

    @Test
    public void setWallpaperOpensTheLiveWallpaperChooserOrShakesWithToast() throws IOException {
        WallpaperActivity a = start(true);
        a.btSetWallpaper.performClick();
        // With no images, the button shows a toast, animates the add button and starts nothing.
        assertEquals("Please add images first", ShadowToast.getTextOfLatestToast());
        assertNotNull(a.findViewById(R.id.llAddImage).getAnimation());
        assertNull(shadowOf(a).getNextStartedActivity());

        file("WallpaperChanger/a.png");
        a.btSetWallpaper.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // Once an image exists, the button opens the system live-wallpaper picker preset to this
        // service.
        assertEquals(new ComponentName(a, WallpaperChangerService.class), intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    WallpaperChangerService service(String... images) throws IOException {
        for (String name : images) {
            file("WallpaperChanger/" + name);
        }
        WallpaperChangerService service = Robolectric.setupService(WallpaperChangerService.class);
        // A display time of 10 arms the engine's timer for 10 seconds.
        AppUtils.prefs(service).edit().putInt("displayTime", 10).commit();
        engine = (WallpaperChangerService.ChangerEngine) service.onCreateEngine();
        // The engine's own onCreate registers the screen-on receiver; onVisibilityChanged(true)
        // draws and arms the first timer.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        return service;
    }

    @Test
    public void engineChangesImageEveryDisplayTimeAndOnDoubleTap() throws IOException {
        AppUtils.toggleDoubleTap(service("a.png", "b.png", "c.png"));
        // After 9 seconds nothing has fired; the tenth second runs the changer once, moving index
        // from 0 to 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, engine.index);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, engine.index);
        // A double tap then advances index once more, to 2.
        tap(null, 0, 50, 110, 160);
        assertEquals(2, engine.index);
    }

    @Test
    public void engineIgnoresDoubleTapAndScreenOnUntilSetAndSkipsAtRandom() throws IOException {
        WallpaperChangerService service = service("a.png", "b.png", "c.png");
        // Both settings start off, so neither the double tap nor the broadcast may move index.
        tap(null, 0, 50, 110, 160);
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, engine.index);

        AppUtils.toggleScreenOn(service);
        AppUtils.toggleRandom(service);
        engine.random.setSeed(1);
        int skips = 0;
        for (int i = 0; i < 10; i++) {
            int before = engine.index;
            service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(getMainLooper()).idle();
            // The step from the previous index, taken modulo 3, must be 1 or 2, since random order
            // never repeats the shown image.
            int step = (engine.index - before + 3) % 3;
            assertNotEquals(0, step);
            // step / 2 counts the jumps of two, so at least one of the ten picks must skip an
            // image rather than always take the next one.
            skips += step / 2;
        }
        assertNotEquals(0, skips);
    }
}
