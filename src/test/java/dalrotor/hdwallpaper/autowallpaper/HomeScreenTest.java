/*
 * Exercises MainActivity's tabbed home screen against the server links stored by TestSupport. The
 * tabs are Category, Latest and Trending, and each is read from the fragment manager by its
 * position. The downloads and favourites buttons start DownloadFavActivity with the matching
 * "select" extra. The category grid loads from the server, Latest pages in as it scrolls, and
 * Trending is ordered by views; both open SimpleImageActivity. The static paging state must reset
 * when a new home screen is built. Loads run in the background, so each test waits with
 * TestSupport.idleUntil.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dalrotor.hdwallpaper.autowallpaper.activity.DownloadFavActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.ImageListActivity;
import dalrotor.hdwallpaper.autowallpaper.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The links are stored before the activity is built, because the fragments begin loading
        // during setup.
        TestSupport.storeLinks(false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T> T tab(int position) {
        // The fragment's position in the fragment manager matches its tab index; the cast to T is
        // unchecked and follows the caller's variable type.
        return (T) home.getSupportFragmentManager().getFragments().get(position);
    }

    @Test
    public void tabsHostTheListsAndButtonsOpenDownloadsAndFavourites() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Trending", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(TrendingFragment.class, tab(2).getClass());
        home.findViewById(R.id.downloads).performClick();
        // The downloads button sends "download" as its select extra, and the favourites button
        // below sends "favourite".
        assertEquals("download", shadowOf(home).getNextStartedActivity().getStringExtra("select"));
        home.findViewById(R.id.favourites).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DownloadFavActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("favourite", intent.getStringExtra("select"));
    }

    @Test
    public void categoryGridComesFromTheServerAndATapOpensItsImages() throws Exception {
        CategoryFragment categories = tab(0);
        RecyclerView grid = (RecyclerView) categories.getView();
        // The server returns three categories; waiting for three children ensures the cells are
        // bound before one is read.
        TestSupport.idleUntil(() -> grid.getChildCount() == 3);
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("City", ((TextView) cell.findViewById(R.id.tv_CategoryName)).getText());
        ImageView thumbnail = cell.findViewById(R.id.iv_Category);
        TestSupport.idleUntil(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());
        cell.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), intent.getComponent().getClassName());
        // Capi carries the lowercase category id used for the request, and Cimage carries the
        // display name.
        assertEquals("city", intent.getStringExtra("Capi"));
        assertEquals("City", intent.getStringExtra("Cimage"));
    }

    @Test
    public void latestPagesInWhileScrollingUpToTheLastPage() throws Exception {
        LatestFragment latest = tab(1);
        // The first load gives 12 images. Scrolling to the last one, index 11, pulls in more until
        // 14 are shown. Newest comes first, with ID "14" on top; the page counter is then 3 and 2
        // images are held pending.
        TestSupport.idleUntil(() -> latest.imageList.size() == 12);
        LatestFragment.recyclerView.scrollToPosition(11);
        TestSupport.idleUntil(() -> latest.imageList.size() == 14);
        assertEquals(3, LatestFragment.currentPage);
        assertEquals("14", latest.imageList.get(0).ID);
        assertEquals(2, latest.pendingImages.size());
        // The scroll-to-top button shows after scrolling down, and after a click plus five seconds
        // of idling it is hidden again.
        assertEquals(View.VISIBLE, latest.scrollToTopButton.getVisibility());
        latest.scrollToTopButton.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, latest.scrollToTopButton.getVisibility());
        LatestFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The viewer receives all 14 loaded images, with title "Latest" and the tapped position 1.
        ImageListTest.assertViewer(shadowOf(home).getNextStartedActivity(), "Latest", 1, 14);
        // A new home screen starts again from the first page.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // recyclerView and currentPage are static, so this check shows a new home screen starts
        // from the first page again (12 images, top ID "14") and does not carry on from the old
        // count.
        LatestFragment again = tab(1);
        TestSupport.idleUntil(() -> again.imageList.size() == 12);
        assertEquals("14", again.imageList.get(0).ID);
    }

    @Test
    public void trendingPagesInByViewsAndOpensTheViewer() throws Exception {
        TrendingFragment trending = tab(2);
        TestSupport.idleUntil(() -> trending.images.size() == 12);
        // Ordered by views, ID "9" comes first; the seventh image shown is also the first entry of
        // imageBuffer.
        assertEquals("9", trending.images.get(0).ID);
        assertEquals(trending.images.get(6), trending.imageBuffer.get(0));
        TrendingFragment.imageRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageListTest.assertViewer(shadowOf(home).getNextStartedActivity(), "Trending", 0, 12);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrendingFragment again = tab(2);
        TestSupport.idleUntil(() -> again.images.size() == 12);
        assertEquals("9", again.images.get(0).ID);
    }
}
