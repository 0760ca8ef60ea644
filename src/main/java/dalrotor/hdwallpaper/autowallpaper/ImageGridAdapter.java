/*
 * Each cell's ImageView gets a thumbnail that Picasso loads from the stored "catviewprelink"
 * prefix plus the image's Image name. A tap builds a SimpleImageActivity intent with the whole
 * list bundled under "ARRAYLIST", the title under "DPCAT" and the tapped position under "POS". The
 * intent then goes to the listener, which decides how to start it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

/**
 * The image grid: one thumbnail a cell; a tap hands the viewer's intent, on the tapped image, to
 * the listener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ImageListModel> images;
    public Activity activity;
    public ImageAdapterListener listener;
    public String title;

    public ImageGridAdapter(ArrayList<ImageListModel> images, Activity activity, ImageAdapterListener listener, String title) {
        this.images = images;
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_image must be an ImageView, because onBindViewHolder casts itemView to
        // one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Picasso.get().load(MyApplication.preferences.getString("catviewprelink", "") + images.get(position).Image).into((ImageView) holder.itemView, null);
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // putSerializable accepts the list because ArrayList is Serializable; the models in it
            // must be serializable too.
            bundle.putSerializable("ARRAYLIST", images);
            listener.handleIntent(new Intent(activity, SimpleImageActivity.class).putExtra("BUNDLE", bundle)
                    .putExtra("DPCAT", title).putExtra("POS", position));
        });
    }

    public interface ImageAdapterListener {
        /**
         * Receives the finished intent; ImageListAdapter simply starts it.
         */
        void handleIntent(Intent intent);
    }
}
