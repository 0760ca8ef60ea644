/*
 * Covers the category image lists in ImageListActivity and Main2Activity, fed by the links stored
 * in TestSupport. They page in up to the last page, show a retry button when a load fails, and
 * open SimpleImageActivity on a tap. With ads enabled, one ad slot follows every eight images and
 * spans the whole row. assertViewer checks the viewer intent: its class, title extra "DPCAT",
 * position "POS", and the size of "ARRAYLIST" inside "BUNDLE". HomeScreenTest reuses it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.ImageListActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.Main2Activity;
import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.storeLinks(false);
    }

    static void assertViewer(Intent intent, String title, int position, int size) {
        assertEquals(SimpleImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("DPCAT"));
        // The default of -1 makes a missing POS fail for any real position.
        assertEquals(position, intent.getIntExtra("POS", -1));
        assertEquals(size, ((ArrayList<?>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")).size());
    }

    static ImageListActivity open(String category) {
        // Capi picks the category to load, and Cimage becomes the header text.
        Intent intent = new Intent().putExtra("Capi", category).putExtra("Cimage", "Nature");
        return Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryImagesPageInUpToTheLastPageAndATapOpensTheViewer() throws Exception {
        ImageListActivity list = open("nature");
        // The nature category yields 8 images over two pages, so currentPage ends at 2 with 2
        // images still pending.
        TestSupport.idleUntil(() -> list.images.size() == 8);
        TextView header = list.findViewById(R.id.iv_Header);
        assertEquals("Nature", header.getText());
        assertEquals(Color.WHITE, header.getCurrentTextColor());
        // The header's parent is painted in colorPrimary behind white text.
        assertEquals(list.getColor(R.color.colorPrimary), ((ColorDrawable) ((View) header.getParent()).getBackground()).getColor());
        assertEquals(2, list.currentPage);
        assertEquals(2, list.pendingImages.size());
        list.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertViewer(shadowOf(list).getNextStartedActivity(), "Nature", 3, 8);
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        // Loading "unknown" fails and shows the retry button. Changing categoryId before the click
        // makes the retry fetch the city list of 4 images.
        ImageListActivity list = open("unknown");
        TestSupport.idleUntil(() -> list.tryAgainButton.getVisibility() == View.VISIBLE);
        list.categoryId = "city";
        list.tryAgainButton.performClick();
        // The retry button hides as soon as it is clicked, before the new data arrives.
        assertEquals(View.GONE, list.tryAgainButton.getVisibility());
        TestSupport.idleUntil(() -> list.images.size() == 4);
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void main2ShowsTheFirstPage() throws Exception {
        Intent intent = new Intent().putExtra("Capi", "nature").putExtra("Cimage", "Nature");
        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        TestSupport.idleUntil(() -> main2.recyclerView.getChildCount() > 0);
        // Main2Activity shows only the first page: 6 items, with no further loading.
        assertEquals(6, main2.recyclerView.getAdapter().getItemCount());
        main2.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertViewer(shadowOf(main2).getNextStartedActivity(), "Nature", 5, 6);
    }

    @Test
    public void adSlotAfterEveryEightImagesSpansTheRow() throws Exception {
        // Storing the links with ads enabled makes the adapter insert ad slots, so its item count
        // exceeds the image count.
        TestSupport.storeLinks(true);
        ImageListActivity list = open("latest");
        TestSupport.idleUntil(() -> list.images.size() == 12);
        RecyclerView grid = list.recyclerView;
        assertEquals(13, grid.getAdapter().getItemCount());
        // 12 images plus one ad at position 8 gives 13 items. The ad has span size 2, and the
        // width check below confirms it fills the row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(8));
        grid.scrollToPosition(10);
        TestSupport.idleUntil(() -> list.images.size() == 14);
        // 14 images plus one ad gives 15 items; a second ad would need 16 images before it.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(R.layout.item_native_ad, grid.findViewHolderForAdapterPosition(8).getItemViewType());
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(8).itemView.getWidth());
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        // Adapter position 9 sits after the ad at 8, so it maps to image index 8. The title is
        // "Nature" because it comes from Cimage, not from the category id.
        assertViewer(shadowOf(list).getNextStartedActivity(), "Nature", 8, 14);
    }
}
