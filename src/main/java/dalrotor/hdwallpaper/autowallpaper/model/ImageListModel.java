/*
 * imageList holds items of this same type, and Serializable lets whole pages travel in an Intent
 * or a Bundle.
 */
package dalrotor.hdwallpaper.autowallpaper.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of an image list from the server, and one image of it.
 */
public class ImageListModel implements Serializable {
    public String totalPage;
    public ArrayList<ImageListModel> imageList;
    public String ID;
    public String Image;

    public String getImage() {
        return Image;
    }
}
