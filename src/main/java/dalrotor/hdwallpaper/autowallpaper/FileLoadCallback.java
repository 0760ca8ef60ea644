/*
 * Adds nothing to ImageLoadCallback; a failed file load shows the broken-photo drawable.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The same callback for the photo browser's local file loads.
 */
public class FileLoadCallback extends ImageLoadCallback {

    public FileLoadCallback(PhotoBrowserDialog dialog) {
        super(dialog);
    }
}
