/*
 * Shows a category's images in a two-column grid and loads them page by page from a base URL kept
 * in the "catview" preference. onCreate reads the category id and heading from the intent, builds
 * the grid, and when the "wall_status" preference is set it makes every ninth cell full-width and
 * wraps the adapter in NativeAdAdapter. Scrolling fires onLoadMore, which requests further pages
 * until totalPages is reached. The images list, currentPage and totalPages are public fields
 * shared between the first load, the scroll listener and the response handlers. A failed or
 * unparsable first page shows a try-again button that repeats the same request.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.NativeAdAdapter;
import dalrotor.hdwallpaper.autowallpaper.EndlessScrollListener;
import dalrotor.hdwallpaper.autowallpaper.ImageAdapter;
import dalrotor.hdwallpaper.autowallpaper.ApiClient;
import dalrotor.hdwallpaper.autowallpaper.ImageResponseHandler;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.PagedResponseHandler;

public class ImageListActivity extends BaseActivity implements ImageAdapter.ImageAdapterListener {
    /**
     * The "Capi" value of this screen's intent, from which its URLs are built.
     */
    public String categoryId;
    /**
     * The page number sent with each request starts at 1, and onLoadMore raises it before asking
     * for the next page.
     */
    public int currentPage = 1;
    public ImageAdapter adapter;
    public ArrayList<ImageListModel> images = new ArrayList<>();
    public ArrayList<ImageListModel> pendingImages = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Stays 0 until the first page is parsed, so onLoadMore's check (0 > 1) blocks paging until
     * then.
     */
    public int totalPages = 0;
    public FloatingActionButton topScrollButton;

    public static void goBack(ImageListActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public Button tryAgainButton;

    /**
     * The request URL is url + categoryId + "?page=" + currentPage; with base B, id "7" and page 1
     * it becomes B7?page=1.
     */
    public void loadImages(final String url) {

        // A base without "http", such as the preference's empty default, sends no request and
        // shows no retry button.
        if (url.contains("http")) {
            try {
                ApiClient.getInstance().get(url + categoryId + "?page=" + currentPage, new ImageResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {

                        try {
                            // The body is parsed twice, once for the page count and once for the
                            // list. A non-numeric totalPage throws NumberFormatException, and a
                            // missing imageList makes addAll throw; both reach the catch below.
                            totalPages = Integer.parseInt(new Gson().fromJson(content, ImageListModel.class).totalPage);
                            ArrayList<ImageListModel> catModels = new Gson().fromJson(content, ImageListModel.class).imageList;

                            images.addAll(catModels);


                            adapter.notifyDataSetChanged();


                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error is handled the same way as a network failure, by
                            // offering a retry.
                            onFailure(null);
                        }


                    }

                    @Override
                    public void onFailure(byte[] errorResponse) {
                        tryAgainButton.setVisibility(View.VISIBLE);

                        // The retry calls loadImages with the same base and an unchanged
                        // currentPage, so the same page is requested again.
                        tryAgainButton.setOnClickListener(v -> {
                            tryAgainButton.setVisibility(View.GONE);
                            loadImages(url);
                        });


                    }
                });


            } catch (Exception e) {

                e.printStackTrace();


            }
        }

    }

        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        final TextView tv_head = findViewById(R.id.iv_Header);
        findViewById(R.id.back).setOnClickListener(v -> goBack(this));
        topScrollButton = findViewById(R.id.fb_TopScroll);
        tryAgainButton = findViewById(R.id.tryagain);


        categoryId = getIntent().getStringExtra("Capi");
        String heading = getIntent().getStringExtra("Cimage");

        try {
            tv_head.setText(heading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.rv_ImageList);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);

        boolean wall_status = MyApplication.preferences.getBoolean("wall_status",false);
        if (wall_status) {
            // every ninth cell spans the whole row
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions 8, 17, 26 and so on span both columns. These are positions in
                    // whichever adapter is set on the RecyclerView, which is the ad wrapper when
                    // wall_status holds.
                    return (position + 1) % 9 == 0 ? 2 : 1;
                }
            });
        }
        recyclerView.setLayoutManager(manager);
        adapter = new ImageAdapter(images, this, heading);

        if (wall_status) {


        // The ad wrapper is used only when wall_status is true, with an ad interval of 8 items;
        // otherwise the plain adapter is set directly.
        NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(getString(R.string.fb_native), adapter);
        builder.params.adItemInterval = 8;
        NativeAdAdapter nativeAdAdapter = builder.build();

        recyclerView.setAdapter(nativeAdAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }


        recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onPositionChanged(int firstVisibleItemPosition) {
                // Index 6 is the first cell of the fourth row in a two-column grid without
                // full-width cells.
                if (firstVisibleItemPosition >= 6) {
                    topScrollButton.setVisibility(View.VISIBLE);
                } else {
                    topScrollButton.setVisibility(View.GONE);

                }

            }

            @Override
            public void onLoadMore(int current_page) {
                // With totalPages 3, pages 2 and 3 are requested and then the check stops further
                // calls.
                if (totalPages > currentPage) {
                    currentPage++;
                    String catImage = MyApplication.preferences.getString("catview", "");
                    // PagedResponseHandler is handed this activity to handle the next page's
                    // response.
                    new ApiClient().get(catImage + "" + categoryId + "?page=" + currentPage, new PagedResponseHandler(ImageListActivity.this));

                }


            }
        });
        // The top button scrolls back to the first position.
        topScrollButton.setOnClickListener(view -> recyclerView.smoothScrollToPosition(0));

        String catview = MyApplication.preferences.getString("catview", "");
        // The first page is fetched only after the adapter and the scroll listener are in place.
        loadImages(catview);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows each time the screen comes back to the front.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Passes incoming intents to MyApplication.openActivity along with this activity.
        MyApplication.openActivity(intent, this);
    }

    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();

    }

}
