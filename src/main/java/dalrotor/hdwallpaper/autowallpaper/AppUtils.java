/*
 * Keeps the changer's switches (random order, double tap, screen on) as booleans in one private
 * preferences file. Each toggle reads the current value and writes back its opposite. The class
 * also has helpers for views, images, files and sharing. Picasso's shared instance loads the
 * images. A file copy streams the bytes and only logs a failure. Sharing turns a path into a
 * FileProvider content URI.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers of the wallpaper changer screens. Its settings live in the private preferences named
 * after the package, where WallpaperActivity stores the display time.
 */
public final class AppUtils {

    /**
     * Every getter and toggle here uses this one file, so each sees the others' writes.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * apply() changes the in-memory value at once and writes to disk in the background, so a read
     * right after a save already sees the new value.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isRandom(Context context) {
        return prefs(context).getBoolean("random", false);
    }

    /**
     * An unset key reads as false, so the first call stores true.
     */
    public static void toggleRandom(Context context) {
        saveBoolean(context, "random", !isRandom(context));
    }

    public static boolean isDoubleTap(Context context) {
        return prefs(context).getBoolean("doubleTap", false);
    }

    public static void toggleDoubleTap(Context context) {
        saveBoolean(context, "doubleTap", !isDoubleTap(context));
    }

    public static boolean isScreenOn(Context context) {
        return prefs(context).getBoolean("screenOn", false);
    }

    public static void toggleScreenOn(Context context) {
        saveBoolean(context, "screenOn", !isScreenOn(context));
    }

    /**
     * Seconds each image is shown; one of the showTimeValues.
     */
    public static int getDisplayTime(Context context) {
        // Returns 60 seconds until a time has been stored.
        return prefs(context).getInt("displayTime", 60);
    }

    /**
     * Rounds the scaled float: 8 dp at density 2.75 gives 22.0, which returns 22.
     */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImage(Context context, File file, ImageView imageView, boolean fit) {
        // Passes no callback, so the caller hears of neither success nor failure.
        loadImage(context, file, imageView, fit, null);
    }

    /**
     * With fit the image is scaled down to the view, whole and centred.
     */
    public static void loadImage(Context context, File file, ImageView imageView, boolean fit, Callback listener) {
        RequestCreator request = Picasso.get().load(file);
        if (fit) {
            // centerInside needs a target size, and fit() takes it from the view once the view has
            // been measured.
            request.fit().centerInside();
        }
        request.into(imageView, listener);
    }

    /**
     * True when no fragment with this tag is showing.
     */
    public static boolean canShowFragment(FragmentManager manager, String tag) {
        return manager.findFragmentByTag(tag) == null;
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    /**
     * Rescans the path, so the media store drops the deleted file.
     */
    public static void removeFromGallery(Context context, String path) {
        // With null MIME types the scanner infers the type from the path; with a null callback
        // nothing is told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void copyFile(File source, File target) {
        // Creates the target's folders first, so the output stream can be opened.
        target.getParentFile().mkdirs();
        // getCanonicalFile can throw an IOException, which ends up in the same catch as a failed
        // copy.
        try {
            // A file copied onto itself stays whole: opening it for writing would empty it.
            if (source.getCanonicalFile().equals(target.getCanonicalFile())) {
                return;
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                // Copies 8 KB at a time; read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // The caller gets no signal of a failure, and a target that was already opened may be
            // left partly written.
            Log.e("AppUtils", "copy failed: " + source, e);
        }
    }

    /**
     * A full-screen dialog without a title.
     */
    public static Dialog createDialog(Activity activity) {
        return new Dialog(activity, android.R.style.Theme_Holo_NoActionBar);
    }

    public static void trackClick(View view) {
        // The view needs an id from resources; the id's entry name, not its number, is what gets
        // logged.
        Log.d("click", view.getResources().getResourceEntryName(view.getId()));
    }

    public static void setupFooter(Activity activity, View footer) {
        footer.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    public static void shareFile(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // FileProvider maps the path to a content URI under this authority, which works only for
        // paths the provider is set up to share.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "dalrotor.hdwallpaper.autowallpaper.fileprovider", new File(path)));
        // Lets the app picked in the chooser read the URI without holding a storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
