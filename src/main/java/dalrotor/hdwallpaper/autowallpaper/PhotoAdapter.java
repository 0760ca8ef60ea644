/*
 * Binds RowPhoto entries to grid cells. Each cell loads its image from the photo's file path
 * through AppUtils and shows or hides the size label by the row's flag. Both listeners are
 * attached again on every bind. The list is held by reference, so the owner must notify the
 * adapter after changing it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.RowPhoto;

/**
 * The photo library grid: one cell per photo, with its size text when isDisplaySize. Taps and
 * long presses go to the callback with the cell's position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    public interface Callback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public Activity activity;
    public Callback callback;
    public ArrayList<RowPhoto> photos;

    public PhotoAdapter(Activity activity, Callback callback, ArrayList<RowPhoto> photos) {
        this.activity = activity;
        this.callback = callback;
        this.photos = photos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RowPhoto photo = photos.get(position);
        AppUtils.loadImage(activity, new File(photo.path), holder.iv, true);
        holder.tv.setText(photo.sizeText);
        holder.tv.setVisibility(photo.isDisplaySize ? View.VISIBLE : View.GONE);
        // Captures the position at bind time, so after rows are removed the owner must notify the
        // adapter for taps to report current indexes.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(v, position));
        holder.itemView.setOnLongClickListener(v -> {
            callback.onItemLongClick(v, position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv;

        /**
         * Looks the views up once per holder, so binding needs no findViewById.
         */
        public Holder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
        }
    }
}
