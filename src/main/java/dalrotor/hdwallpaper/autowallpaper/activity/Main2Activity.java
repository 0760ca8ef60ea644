/*
 * Builds a two-column grid and an ImageListAdapter over the images list for one category, taken
 * from the "Capi" extra of the intent. It then makes a single unpaged request to the "catview"
 * base URL plus the category id, and hands the response to ListResponseHandler together with this
 * activity. onResume notifies the adapter each time the screen returns to the front.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.ListResponseHandler;
import dalrotor.hdwallpaper.autowallpaper.ApiClient;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.ImageListAdapter;

public class Main2Activity extends BaseActivity {


    public String categoryId;
    public RecyclerView recyclerView;
    /**
     * The adapter is built over this list, so later changes to it show up when the adapter is
     * notified.
     */
    public ArrayList<ImageListModel> images = new ArrayList<>();
    public ImageListAdapter adapter;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        categoryId = getIntent().getStringExtra("Capi");
        String heading = getIntent().getStringExtra("Cimage");



            recyclerView = findViewById(R.id.listrecycler);
            GridLayoutManager manager = new GridLayoutManager(Main2Activity.this, 2);
            recyclerView.setLayoutManager(manager);
            // The heading from the "Cimage" extra goes only to the adapter here, not to any view.
            adapter = new ImageListAdapter(images, this,heading);
            String catImage = MyApplication.preferences.getString("catview","");

            // Without "http" in the preference value, for example its empty default, no request is
            // sent.
            if (catImage.contains("http")){
                try {
                    // No page parameter is added: with base B and id "7", the URL is just B7.
                    ApiClient.getInstance().get(catImage + "" + categoryId, new ListResponseHandler(this));


                }catch (Exception e){

                    e.printStackTrace();
                }
            }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume assumes onCreate has already assigned adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();

    }

}
