/*
 * Hosts either the download list or the favourites list, chosen by the "select" extra of the
 * launching intent, under a header whose text matches the choice. onCreate sets the layout and
 * wires the back arrow, then for "download" or "favourite" sets the header and swaps the matching
 * fragment into frame_container. Any other value leaves the header and the container untouched.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.FavouriteFragment;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.DownloadFragment;

public class DownloadFavActivity extends BaseActivity {

    /**
     * The on-screen back arrow goes through the same back dispatcher as the system back key.
     */
    public static void goBack(DownloadFavActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downfav);

        // The intent must carry this extra, because a switch on a null String throws
        // NullPointerException before any case is tried.
        String select = getIntent().getStringExtra("select");
        final TextView tv_head = findViewById(R.id.iv_Header);


        findViewById(R.id.back).setOnClickListener(v -> goBack(this));

        switch (select) {

            case "download":

                tv_head.setText(getString(R.string.download));
                showFragment(new DownloadFragment());

                break;
            case "favourite":
                tv_head.setText(getString(R.string.favourite));
                showFragment (new FavouriteFragment ());

                break;
        }

    }

    @Override
    public void onBackPressed() {
      // Sends the system back key through the same dispatcher as the on-screen arrow, so
      // registered callbacks run before the default finish.
      getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Every call replaces the fragment in frame_container.
     */
    public void showFragment (Fragment fragment ) {
        // The transaction is not added to the back stack, so back leaves the activity rather than
        // undoing the swap.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
