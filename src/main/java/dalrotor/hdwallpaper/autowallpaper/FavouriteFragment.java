package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

/**
 * The favourite images; a tap opens the viewer on them.
 */
public class FavouriteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ArrayList<ImageListModel> favourites = new FavouritesStore().getFavourites(requireContext());
        grid.setAdapter(new ImageListAdapter(favourites == null ? new ArrayList<>() : favourites, requireActivity(), getString(R.string.favourite)));
        return grid;
    }
}
