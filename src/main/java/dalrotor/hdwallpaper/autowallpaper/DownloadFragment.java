/*
 * Lists the .jpg files in the app-named folder under StoragePaths.rootPath as a grid of fitted
 * thumbnails, and a tap opens that file in a PhotoBrowserDialog. The folder is read once each time
 * the view is created, so files saved while the grid is showing appear only after the view is
 * rebuilt.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallpapers the viewer saved in &lt;external storage&gt;/&lt;app_name&gt;; a tap opens one.
 */
public class DownloadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_grid, container, false);
        // listFiles returns null when the folder is missing or can't be read. The name test is
        // case-sensitive, so .JPG files are left out.
        File[] saved = new File(StoragePaths.rootPath, getString(R.string.app_name)).listFiles((dir, name) -> name.endsWith(".jpg"));
        List<File> files = saved == null ? new ArrayList<>() : Arrays.asList(saved);
        grid.setAdapter(new ArrayAdapter<File>(requireContext(), R.layout.item_image, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when one is given; the root of item_image must be an
                // ImageView.
                ImageView image = (ImageView) (convertView != null ? convertView : inflater.inflate(R.layout.item_image, parent, false));
                AppUtils.loadImage(getContext(), getItem(position), image, true);
                return image;
            }
        });
        // The dialog's tag is its class's simple name.
        grid.setOnItemClickListener((parent, view, position, id) -> new PhotoBrowserDialog(files.get(position)).show(getParentFragmentManager(), PhotoBrowserDialog.class.getSimpleName()));
        return grid;
    }
}
