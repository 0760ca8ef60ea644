/*
 * Uses the activity's startActivity as the listener, so a tap opens the viewer straight away.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Activity;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

/**
 * The image grid that opens the viewer itself.
 */
public class ImageListAdapter extends ImageGridAdapter {

    public ImageListAdapter(ArrayList<ImageListModel> images, Activity activity, String heading) {
        super(images, activity, activity::startActivity, heading);
    }
}
