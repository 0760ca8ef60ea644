package dalrotor.hdwallpaper.autowallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.SimpleImageActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

/**
 * The favourite images; a tap opens the viewer on them.
 */
public class FavouriteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_grid, container, false);
        ArrayList<ImageListModel> saved = new FavouritesStore().getFavourites(requireContext());
        ArrayList<ImageListModel> favourites = saved == null ? new ArrayList<>() : saved;
        grid.setAdapter(new ArrayAdapter<ImageListModel>(requireContext(), R.layout.item_grid_image, favourites) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) (convertView != null ? convertView : inflater.inflate(R.layout.item_grid_image, parent, false));
                ImageLoader.get().load(MyApplication.preferences.getString("catviewprelink", "") + getItem(position).getImage()).into(image, null);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST", favourites);
            startActivity(new Intent(getContext(), SimpleImageActivity.class).putExtra("BUNDLE", bundle)
                    .putExtra("DPCAT", getString(R.string.favourite)).putExtra("POS", position));
        });
        return grid;
    }
}
