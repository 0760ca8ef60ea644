/*
 * Has no screen of its own: it reads the static SimpleImageActivity.shareUri, which must be set
 * before this starts, opens a chooser and finishes at once.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends SimpleImageActivity.shareUri to the app the user picks, then closes.
 */
public class ShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, SimpleImageActivity.shareUri);
        // Lets the chosen app read the stream URI when it is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
        finish();
    }
}
