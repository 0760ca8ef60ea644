/*
 * Builds a two-column grid whose adapter is bound to the still-empty categories list. A GET to the
 * URL stored under "category" in the preferences then fills that same list from the JSON reply,
 * and the grid redraws. Taps reach this fragment through CategoryAdapter's click listener.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

import dalrotor.hdwallpaper.autowallpaper.model.CategoryModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

/**
 * The category grid, as the server lists it; a tap opens the category's images.
 */
public class CategoryFragment extends Fragment implements CategoryAdapter.CategoryClickListener {
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), categories, this);
        recyclerView.setAdapter(adapter);
        ApiClient.getInstance().get(MyApplication.preferences.getString("category", ""), new ImageResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                // The body must be a JSON array of CategoryModel. The adapter holds this same
                // list, so appending to it and calling notifyDataSetChanged is enough to show the
                // new rows.
                categories.addAll(Arrays.asList(new Gson().fromJson(body, CategoryModel[].class)));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(byte[] responseBody) {
            }
        });
        return recyclerView;
    }
}
