/*
 * Shows the stored favourites in a two-column grid. onCreateView only makes the empty grid;
 * onResume fills it with a new ImageListAdapter, which starts the viewer itself on a tap and takes
 * the favourite string as its title.
 */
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
    public RecyclerView grid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return grid;
    }

    /**
     * Reads the store again on each return, so an image un-favourited in the viewer leaves the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new adapter from the store and replaces the old one.
        ArrayList<ImageListModel> favourites = new FavouritesStore().getFavourites(requireContext());
        // A store that was never written returns null, which shows as an empty grid.
        grid.setAdapter(new ImageListAdapter(favourites == null ? new ArrayList<>() : favourites, requireActivity(), getString(R.string.favourite)));
    }
}
