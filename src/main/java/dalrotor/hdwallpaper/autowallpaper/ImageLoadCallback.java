/*
 * A successful load leaves the image as it is; only an error touches the dialog, through its
 * imageView field.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.squareup.picasso.Callback;

/**
 * What the photo browser does when its image has loaded or failed: a failed image shows the
 * broken-photo drawable.
 */
public class ImageLoadCallback implements Callback {
    public PhotoBrowserDialog dialog;

    public ImageLoadCallback(PhotoBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        // dialog.imageView must already be set when Picasso reports the error.
        dialog.imageView.setImageResource(R.drawable.ic_xxl_photo_broken);
    }
}
