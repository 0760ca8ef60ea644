/*
 * Lists the "latest" category in a grid fed by HTTP requests whose URL is the "catview" preference
 * followed by the category and "?page=N". onCreateView wires the views, picks the layout and
 * adapter according to the "wall_status" preference, registers a scroll listener and then calls
 * loadCategory for the first page. That first response sets totalPages and appends images to
 * imageList, the list the grid adapter shows; later pages are requested from onLoadMore and
 * handled by LoadMoreCallback. A failed or unreadable first page reveals a retry button that
 * repeats the same request.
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

/**
 * Shows the "latest" category as a two-column grid and pages in more results while scrolling.
 * category, currentPage and totalPages are static, so every instance shares them; each new view
 * starts the counters again from the first page.
 */
@SuppressLint({"ValidFragment"})
public class LatestFragment extends Fragment implements ImageGridAdapter.ImageAdapterListener {
    public static String category;
    public static int currentPage = 1;
    // Zero until the first response arrives, so onLoadMore requests nothing before the first page
    // has loaded, since 0 > 1 is false.
    public static int totalPages = 0;
    public Activity activity;
    public FloatingActionButton scrollToTopButton;
    public Button retryButton;
    // The adapter is given this same list, so responses append to it in place and then notify the
    // adapter.
    public ArrayList<ImageListModel> imageList = new ArrayList<>();
    public ArrayList<ImageListModel> pendingImages = new ArrayList<>();
    public static RecyclerView recyclerView;
    public ImageGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_latest, group, false);
        TextView title = view.findViewById(R.id.tv_Title);

        scrollToTopButton = view.findViewById(R.id.fb_TopScroll);
        retryButton = view.findViewById(R.id.tryagain);
        category = "latest";
        currentPage = 1;
        totalPages = 0;
        activity = getActivity();

        try {
            title.setText("Latest");
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = view.findViewById(R.id.rv_ImageListLatest);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        if (MyApplication.preferences.getBoolean("wall_status", false)) {
            // every ninth cell spans the full row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions are 0-based: positions 8, 17 and 26 give a multiple of 9 and take
                    // both columns, all others take one.
                    if ((position + 1) % 9 == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ImageGridAdapter(imageList, getActivity(), this, "Latest");
        // Same preference as the span lookup: when set, the grid adapter is wrapped in
        // NativeAdAdapter with an item interval of 8; otherwise the grid adapter is used directly.
        if (MyApplication.preferences.getBoolean("wall_status", false)) {
            NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(getString(R.string.fb_native), adapter);
            builder.params.adItemInterval = 8;
            NativeAdAdapter nativeAdAdapter = builder.build();
            recyclerView.setAdapter(nativeAdAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }

        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onPositionChanged(int firstVisibleItemPosition) {
                // The scroll-to-top button appears once the first visible item is at position 6 or
                // later and hides again above that.
                if (firstVisibleItemPosition >= 6) {
                    scrollToTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The page argument is not used; paging relies on the shared counters. Example: if
                // the first response reports 3 pages, scrolling fetches pages 2 and 3, then stops
                // because 3 > 3 is false.
                if (LatestFragment.totalPages > LatestFragment.currentPage) {
                    LatestFragment.currentPage++;
                    String url = MyApplication.preferences.getString("catview", "");
                    // Builds the same URL form as loadCategory, but through a new ApiClient rather
                    // than getInstance, with results handled by LoadMoreCallback.
                    new ApiClient().get(new StringBuilder(url).append(LatestFragment.category).append("?page=").append(LatestFragment.currentPage).toString(), new LoadMoreCallback(LatestFragment.this));
                }
            }
        });
        scrollToTopButton.setOnClickListener(view1 -> recyclerView.smoothScrollToPosition(0));
        String url = MyApplication.preferences.getString("catview", "");
        // Requests the first page; later pages come from onLoadMore.
        loadCategory(url);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume; adapter is already set because onCreateView precedes
        // onResume in the fragment lifecycle.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void handleIntent(Intent intent) {
        MyApplication.openActivity(intent, activity);
    }

    public void loadCategory(final String url) {
        // A base URL without "http", such as an unset preference, makes no request and shows no
        // retry button.
        if (url.contains("http")) {
            try {
                ApiClient.getInstance().get(url + category + "?page=" + currentPage, new ImageResponseHandler() {
                    @Override
                    public void onFailure(byte[] fileData) {
                        retryButton.setVisibility(View.VISIBLE);
                        // Retrying hides the button and repeats the request with the same base
                        // URL; currentPage is unchanged, so the same page is fetched again.
                        retryButton.setOnClickListener(view -> {
                            retryButton.setVisibility(View.GONE);
                            loadCategory(url);
                        });
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String json) {
                        try {
                            // The JSON is parsed twice, once for totalPage, which must be a
                            // numeric string, and again for the image list; a parse error or
                            // non-numeric total lands in the catch.
                            totalPages = Integer.parseInt(new Gson().fromJson(json, ImageListModel.class).totalPage);
                            ArrayList<ImageListModel> newImages = new Gson().fromJson(json, ImageListModel.class).imageList;
                            // A response without an image list makes addAll throw, which the catch
                            // turns into the failure path.
                            imageList.addAll(newImages);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Sends malformed responses to the retry button; onFailure ignores its
                            // argument, so null is harmless here.
                            onFailure(null);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
