/*
 * Drives DownloadFavActivity in the two modes chosen by its "select" extra. Saved wallpapers and
 * favourites are first produced through SimpleImageActivity, using the page, start and download
 * helpers from SimpleImageActivityTest. In download mode the files appear in a GridView, and a tap
 * opens PhotoBrowserDialog, which survives recreation. In favourite mode the images appear in a
 * RecyclerView, and a tap starts SimpleImageActivity with the favourites list. The open, grid and
 * tap helpers are shared by both tests.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static dalrotor.hdwallpaper.autowallpaper.SimpleImageActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.DownloadFavActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

@RunWith(RobolectricTestRunner.class)
public class DownloadFavActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its list is already built
     * when the test reads it.
     */
    static ActivityController<DownloadFavActivity> open(String select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadFavActivity.class).putExtra("select", select);
        return Robolectric.buildActivity(DownloadFavActivity.class, intent).setup();
    }

    static GridView grid(DownloadFavActivity activity) {
        // In download mode the grid is the only child placed in frame_container, hence index 0.
        return (GridView) ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildAt(0);
    }

    static void tap(GridView grid, int position) {
        // performItemClick needs the item's view, so a fresh one is taken from the adapter; the
        // position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void downloadsListsTheSavedWallpapersAndOpensOne() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity viewer = start(images, 0);
        // Saving the same image once in 4K and once in HD gives two files, which is why the grid
        // later counts 2.
        download(viewer, R.id.iv_Download, R.id.ll_4K);
        download(viewer, R.id.iv_Download, R.id.ll_HD);
        ActivityController<DownloadFavActivity> controller = open("download");
        DownloadFavActivity activity = controller.get();
        assertEquals("Downloads", ((TextView) activity.findViewById(R.id.iv_Header)).getText().toString());
        GridView grid = grid(activity);
        assertEquals(2, grid.getCount());
        tap(grid, 1);
        TestSupport.idleUntil(() -> true);
        PhotoBrowserDialog dialog = (PhotoBrowserDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoBrowserDialog");
        assertEquals(grid.getItemAtPosition(1), dialog.file);
        // The tapped file name ends in "_hd.jpg" or "_uhd.jpg", matching one of the two qualities
        // saved above.
        assertTrue(((File) grid.getItemAtPosition(1)).getName().matches(".*_u?hd\\.jpg"));
        // Recreated, as on rotation, the dialog shows the same file.
        activity = controller.recreate().get();
        dialog = (PhotoBrowserDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoBrowserDialog");
        // After recreation the dialog is found again by its tag, and its title still shows the
        // file name, so the dialog's state is restored.
        assertEquals(((File) grid.getItemAtPosition(1)).getName(), ((TextView) dialog.dialog.findViewById(R.id.tvTitle)).getText());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesListsTheFavouritesAndOpensTheViewerOnOne() throws Exception {
        ArrayList<ImageListModel> images = page(false);
        SimpleImageActivity viewer = start(images, 0);
        // Marks images 0 and 2 as favourites, so the favourites list has two entries and its entry
        // 1 is images.get(2).
        viewer.findViewById(R.id.iv_Favourite).performClick();
        viewer.viewPager.setCurrentItem(2);
        viewer.findViewById(R.id.iv_Favourite).performClick();
        ActivityController<DownloadFavActivity> controller = open("favourite");
        DownloadFavActivity activity = controller.get();
        assertEquals("Favourites", ((TextView) activity.findViewById(R.id.iv_Header)).getText().toString());
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleImageActivity.class.getName(), intent.getComponent().getClassName());
        // POS is the index within the favourites list (1), not the image's index on the original
        // page (2).
        assertEquals(1, intent.getIntExtra("POS", 0));
        ArrayList<ImageListModel> list = (ArrayList<ImageListModel>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        assertEquals(images.get(2).ID, list.get(1).ID);
        SimpleImageActivity opened = Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().get();
        assertEquals(1, opened.viewPager.getCurrentItem());
        // Removing the favourite in the opened viewer takes effect in the list after a pause and
        // resume, leaving 1 entry.
        opened.findViewById(R.id.iv_Favourite).performClick();
        controller.pause().resume();
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
