/*
 * Passes the ImageListActivity as both the context and the listener, so a tap on a cell hands the
 * viewer's intent to that activity.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.ImageListActivity;
import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

/**
 * The image grid of a category; taps go to the activity.
 */
public class ImageAdapter extends ImageGridAdapter {

    public ImageAdapter(ArrayList<ImageListModel> images, ImageListActivity activity, String heading) {
        super(images, activity, activity, heading);
    }
}
