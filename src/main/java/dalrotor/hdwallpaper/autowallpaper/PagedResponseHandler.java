/*
 * Handles one HTTP page of images. The body is parsed from JSON into an ImageListModel. Its page
 * count goes to the owner through the IntConsumer, and its images are appended to the shared list
 * that the adapter shows. The buffer and list are the owner's own objects, so the owner sees the
 * changes directly.
 */
package dalrotor.hdwallpaper.autowallpaper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import dalrotor.hdwallpaper.autowallpaper.activity.ImageListActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

/**
 * Takes a further page of an image list: the page count goes to the owner, the images into its
 * buffer and onto its list, and its adapter is told.
 */
public class PagedResponseHandler extends ImageResponseHandler {
    public ArrayList<ImageListModel> buffer;
    public ArrayList<ImageListModel> images;
    public RecyclerView.Adapter<?> adapter;
    public IntConsumer totalPages;

    public PagedResponseHandler(ImageListActivity activity) {
        this(activity.pendingImages, activity.images, activity.adapter, pages -> activity.totalPages = pages);
    }

    public PagedResponseHandler(ArrayList<ImageListModel> buffer, ArrayList<ImageListModel> images,
                                RecyclerView.Adapter<?> adapter, IntConsumer totalPages) {
        this.buffer = buffer;
        this.images = images;
        this.adapter = adapter;
        this.totalPages = totalPages;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        ImageListModel page = new Gson().fromJson(body, ImageListModel.class);
        // totalPage arrives as a string; a non-numeric value throws NumberFormatException before
        // either list changes.
        totalPages.accept(Integer.parseInt(page.totalPage));
        // Cleared first, so the buffer holds only this page.
        buffer.clear();
        buffer.addAll(page.imageList);
        images.addAll(buffer);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed request leaves every list unchanged.
     */
    @Override
    public void onFailure(byte[] responseBody) {
    }
}
