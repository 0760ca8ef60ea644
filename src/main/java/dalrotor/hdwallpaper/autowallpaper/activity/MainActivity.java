/*
 * Builds a three-page ViewPager whose titles come from TABS and links it to the TabLayout, then
 * points the downloads and favourites buttons at one launcher. TABS sets the page count, the
 * offscreen limit and the titles, while getItem maps positions to fragments by hand, so the two
 * must change together when tabs are added or reordered.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.CategoryFragment;
import dalrotor.hdwallpaper.autowallpaper.LatestFragment;
import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.TrendingFragment;

/**
 * The home screen: the Category, Latest and Trending tabs, and the ways to the downloads and the
 * favourites.
 */
public class MainActivity extends BaseActivity {
    public static final String[] TABS = {"Category", "Latest", "Trending"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // Every tab stays loaded, so its list and paging survive switching tabs.
        pager.setOffscreenPageLimit(TABS.length - 1);
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // kept in memory stay started but not resumed.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for positions that have no fragment in the
                // manager yet; position 2 and anything higher gets a TrendingFragment.
                return position == 0 ? new CategoryFragment() : position == 1 ? new LatestFragment() : new TrendingFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        findViewById(R.id.downloads).setOnClickListener(v -> openDownloadFav("download"));
        findViewById(R.id.favourites).setOnClickListener(v -> openDownloadFav("favourite"));
    }

    /**
     * Both buttons open the same DownloadFavActivity; the string passed here travels as the
     * "select" extra.
     */
    public void openDownloadFav(String select) {
        startActivity(new Intent(this, DownloadFavActivity.class).putExtra("select", select));
    }
}
