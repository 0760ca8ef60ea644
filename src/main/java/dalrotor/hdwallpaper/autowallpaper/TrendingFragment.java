/*
 * Shows the trending wallpaper list as a two-column grid and loads further pages from a server
 * while the user scrolls. onCreateView resets the shared page counters, picks the layout and
 * adapter according to the wall_status preference, and makes the first request through loadImages.
 * The response sets totalPages and appends images. The scroll listener then requests more pages
 * through NextPageHandler while totalPages exceeds currentPage. Request URLs join the catview
 * preference, the category type and a page query. A floating button appears once the seventh item
 * reaches the top and scrolls the grid back to the start.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

@SuppressLint("ValidFragment")

public class TrendingFragment extends Fragment implements ImageGridAdapter.ImageAdapterListener {

    /**
     * These fields are static, so the page counters and the list reference are shared by all
     * instances; each new view starts the counters again from the first page.
     */
    public static int currentPage = 1;
    /**
     * Stays 0 until the first response is parsed, so no further page is requested before then.
     */
    public static int totalPages = 0;
    public static RecyclerView imageRecyclerView;
    public static String categoryType;
    public Activity hostActivity;
    public FloatingActionButton scrollTopButton;
    public ImageGridAdapter imageAdapter;
    public ArrayList<ImageListModel> images = new ArrayList<>();
    public ArrayList<ImageListModel> imageBuffer = new ArrayList<>();
    public Button retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trending, container, false);
        TextView title = rootView.findViewById(R.id.tv_Title);
        scrollTopButton = rootView.findViewById(R.id.fb_TopScroll);
        retryButton = rootView.findViewById(R.id.tryagain);
        // Set before loadImages runs at the end of this method, since the first request reads
        // categoryType and currentPage.
        categoryType = "trending";
        currentPage = 1;
        totalPages = 0;
        hostActivity = getActivity();
        try {
            title.setText("Trending");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageRecyclerView = rootView.findViewById(R.id.rv_ImageListTrending);
        GridLayoutManager imageLayoutManager = new GridLayoutManager(getActivity(), 2);
        if (MyApplication.preferences.getBoolean("wall_status", false)) {
            // Every ninth item spans the full width
            imageLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: positions 8, 17 and 26 give (position + 1) % 9 == 0, so they take
                    // both columns; every other position takes one.
                    return ((position + 1) % 9) == 0 ? 2 : 1;
                }
            });

        }
        imageRecyclerView.setLayoutManager(imageLayoutManager);
        imageAdapter = new ImageGridAdapter(images, getActivity(), this, "Trending");
        if (MyApplication.preferences.getBoolean("wall_status", false)) {
            // The ad adapter wraps imageAdapter with an interval of 8 and becomes the
            // RecyclerView's adapter, while data changes are still signalled on imageAdapter
            // itself.
            NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(getString(R.string.fb_native), imageAdapter);
            builder.params.adItemInterval = 8;
            NativeAdAdapter mNativeAdAdapter = builder.build();
            imageRecyclerView.setAdapter(mNativeAdAdapter);
        } else {
            imageRecyclerView.setAdapter(imageAdapter);
        }

        imageRecyclerView.addOnScrollListener(new EndlessScrollListener(imageLayoutManager) {
            @Override
            public void onPositionChanged(int firstVisibleItemPosition) {
                // Example: when position 6 or later is the first visible item, the button shows;
                // at positions 0 to 5 it is hidden.
                if (firstVisibleItemPosition >= 6)
                   scrollTopButton.setVisibility(View.VISIBLE);
                else
                   scrollTopButton.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore(int page) {
                // The page argument is ignored and currentPage drives paging. Example: after a
                // response with totalPages 3, two loads request pages 2 and 3, then the check
                // fails and nothing more is requested.
                if (totalPages > currentPage) {
                    currentPage += 1;

                    String url = MyApplication.preferences.getString("catview", "");
                    new ApiClient().get(url +
                            categoryType + "?page=" + currentPage, new NextPageHandler(TrendingFragment.this));
                }
            }
        });

        scrollTopButton.setOnClickListener(click -> imageRecyclerView.smoothScrollToPosition(0));
        // An empty or non-http catview value makes loadImages skip the request, so the grid stays
        // empty.
        loadImages(MyApplication.preferences.getString("catview", ""));
        return rootView;
    }
    
    @Override
    public void onResume() {
        // Redraws the grid whenever the fragment comes back to the foreground, before the
        // superclass call.
        imageAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void handleIntent(Intent i) {
        // Adapter clicks arrive here and go to MyApplication.openActivity with the host activity
        // stored in onCreateView.
        MyApplication.openActivity(i, hostActivity);
    }

    public void loadImages(final String url) {
        // Only URLs containing http are requested. Otherwise the method returns with no request
        // and no retry button.
        if (url.contains("http"))
            try {
                ApiClient.getInstance().get(url + categoryType + "?page=" + currentPage,
                        new ImageResponseHandler() {
                            @Override
                            public void onFailure(byte[] errorResponse) {
                                // The retry button hides itself when tapped and repeats the
                                // request with the same base URL and the current page.
                                retryButton.setVisibility(View.VISIBLE);
                                retryButton.setOnClickListener(click -> {
                                    retryButton.setVisibility(View.GONE);
                                    loadImages(url);
                                });
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String res) {
                                try {

                                    // The response is parsed twice, once for the page count and
                                    // once for the list. A non-numeric totalPage throws
                                    // NumberFormatException, which lands in the catch and shows
                                    // the retry button.
                                    totalPages = Integer.parseInt(new Gson().fromJson(res, ImageListModel.class).totalPage);
                                    // New items are appended to the same list the adapter was
                                    // given, so earlier pages stay in place.
                                    images.addAll(new Gson().fromJson(res, ImageListModel.class).imageList);

                                    imageAdapter.notifyDataSetChanged();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onFailure(null);
                                }

                            }
                        });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }
}
