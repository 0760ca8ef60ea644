package dalrotor.hdwallpaper.autowallpaper;

import com.squareup.picasso.Picasso;

/**
 * Loads images into views, through Picasso. The application creates the instance at start.
 */
public class ImageLoader {

    public static ImageLoader instance;
    public final Picasso picasso;

    public ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader get() {
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
