/*
 * Binds CategoryModel entries to grid cells that show a name and a thumbnail loaded with Picasso,
 * and opens ImageListActivity for a tapped category. onCreateViewHolder inflates item_category,
 * and each holder attaches a click handler to its container. onBindViewHolder builds the thumbnail
 * URL from the catviewprelink preference plus the item's thumbnail path. A tap plays a press
 * animation and then starts the activity through the listener, passing the category's Capi value
 * and name as extras.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.ImageListActivity;
import dalrotor.hdwallpaper.autowallpaper.model.CategoryModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

public class CategoryAdapter extends RecyclerView.Adapter{

    public ArrayList<CategoryModel> categories;

    public Context context;


    public CategoryAdapter(Context context,ArrayList<CategoryModel> list, CategoryClickListener listener) {
        this.context = context;
        // The list is kept by reference, so edits to the caller's list appear in the grid after a
        // notify call.
        this.categories = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Must be a CategoryFragment: openImageList casts it to start the activity, so any other
     * implementation throws ClassCastException on tap.
     */
    public CategoryClickListener listener;

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout container;
        public ImageView thumbnail;


        public TextView nameText;


        @SuppressLint("ClickableViewAccessibility")
        public CategoryViewHolder(View itemView) {
            super(itemView);

            thumbnail =  itemView.findViewById(R.id.iv_Category);
            container = itemView.findViewById(R.id.ll_Category);
            nameText =  itemView.findViewById(R.id.tv_CategoryName);


            container.setOnClickListener(this::onItemClick);


        }

        public void onItemClick(View view) {
            PressAnimation animation = new PressAnimation(container);

            animation.scaleX = 0.96f;
            animation.scaleY = 0.96f;
            animation.duration = 150;

            // Opens the category once the press animation has finished
            animation.withEndAction(this::openImageList).start();
        }

        public void openImageList() {
            Intent i = new Intent(context, ImageListActivity.class);
            // The position is read when the tap completes, so the extras come from the row shown
            // at that moment; Capi goes under "Capi" and the category name under "Cimage".
            i.putExtra("Capi", categories.get(getAdapterPosition()).Capi);
            i.putExtra("Cimage", categories.get(getAdapterPosition()).CName);

            ((CategoryFragment) listener).startActivity(i);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Any exception while binding is printed and swallowed, so a bad row does not stop the
        // rest of the list from binding.
        try {
            viewHolder.nameText.setText(categories.get(position).CName);
            // If no prefix is stored, the empty default leaves only the item's thumbnail path as
            // the URL.
            String catviewprelink = MyApplication.preferences.getString("catviewprelink","");


            // The callback is null, so a failed or finished load is not reported back here.
            Picasso.get().load(catviewprelink +  categories.get(position).CImageThumb).into(viewHolder.thumbnail, null);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                                   final int viewType) {
        // create a new view
        View itemLayoutView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        // create ViewHolder

        return new CategoryViewHolder(itemLayoutView);



    }

    /**
     * Declares no methods and serves only as the type of the listener.
     */
    public interface CategoryClickListener {

    }
}
