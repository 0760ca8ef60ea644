/*
 * Shows the full-screen splash layout, warns when no network is connected, then takes one of two
 * paths based on the stored "wall_status" flag. When the flag is true, it loads an interstitial ad
 * and leaves further handling to an InterstitialListener. Otherwise it fetches remote settings. On
 * success, onConfigLoaded copies those settings into shared preferences, including a new
 * "wall_status" value, then starts MainActivity and finishes. A run with no stored flag therefore
 * goes through the settings fetch.
 */
package dalrotor.hdwallpaper.autowallpaper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import dalrotor.hdwallpaper.autowallpaper.AdRequest;
import dalrotor.hdwallpaper.autowallpaper.AppInstance;
import dalrotor.hdwallpaper.autowallpaper.BaseActivity;
import dalrotor.hdwallpaper.autowallpaper.FullScreenAd;
import dalrotor.hdwallpaper.autowallpaper.InterstitialListener;
import dalrotor.hdwallpaper.autowallpaper.R;
import dalrotor.hdwallpaper.autowallpaper.utils.MyApplication;

public class SplashActivity extends BaseActivity {

    /**
     * Set to true when the interstitial path is taken; this class only writes it.
     */
    public boolean adShown;
    public FullScreenAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window is already full screen when
        // the splash layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try{
            // lazily create the shared app instance
            if (AppInstance.instance == null) {
                synchronized (AppInstance.class) {
                    // Checked again inside the lock so that two threads passing the outer check
                    // together still create only one instance.
                    if (AppInstance.instance == null) {
                        AppInstance.instance = new AppInstance();
                    }
                }
            }
            // getActiveNetworkInfo returns null when no network is active, and both checks below
            // treat that the same as a disconnected network.
            NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                Toast.makeText(SplashActivity.this, "No Network Present!!", Toast.LENGTH_LONG).show();
            }

            if (networkInfo == null || !networkInfo.isConnected()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
                alertDialog.setTitle("Network Unavailable!");
                alertDialog.setMessage("Internet is not available, Cross check your internet connectivity and try again");
                // OK calls finishAffinity, closing this activity and the ones below it in the same
                // task. Because setCancelable(false) stops back presses and outside taps from
                // dismissing the dialog, OK is the only way out.
                alertDialog.setPositiveButton("OK", (dialog, which) -> finishAffinity());
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }catch (Throwable e)
        {
            // A failure in the instance setup or the network check is only logged, so the ad or
            // settings step below still runs.
            e.printStackTrace();
        }
        // onConfigLoaded writes this flag, so it reflects the last successful settings fetch; with
        // no stored value the settings path is taken.
        if (MyApplication.preferences.getBoolean("wall_status",false)) {
            interstitialAd = new FullScreenAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            adShown = true;
            interstitialAd.setListener(new InterstitialListener(SplashActivity.this));
        }else
        {
            try {
                // The listener runs on the main thread executor, so onConfigLoaded can start an
                // activity and call finish directly.
                Task<Void> task = MyApplication.settings.fetchConfig(0);
                OnCompleteListener<Void> callback = this::onConfigLoaded;
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread once the fetch ends. Only a successful task is handled; on a failed
     * one this method does nothing, and the splash stays open.
     */
    public void onConfigLoaded(Task<Void> task) {
        if (task.isSuccessful())
        {
            MyApplication.settings.load();
            String categoryLink = MyApplication.settings.getText(getString(R.string.wall_ap));
            // The text before "public" is the base. For example "abc/public/x" gives "abc/", so
            // "category" becomes "abc/wallpaper.php"; a text without "public" gives no base.
            String actualLink = categoryLink.substring(0, Math.max(0, categoryLink.indexOf("public")));
            MyApplication.editor.putString("category", actualLink + "wallpaper.php");
            // catprelink and catview both hold the unmodified wall_ap text, while category holds
            // only the derived base plus "wallpaper.php".
            MyApplication.editor.putString("catprelink", MyApplication.settings.getText(getString(R.string.wall_ap)));
            MyApplication.editor.putString("wall_reward", MyApplication.settings.getText(getString(R.string.wall_reward)));
            MyApplication.editor.putBoolean("wall_status", MyApplication.settings.getFlag(getString(R.string.wall_status)));
            MyApplication.editor.putString("catview", MyApplication.settings.getText(getString(R.string.wall_ap)));
            // The three image links share the wallpaper text as prefix: if that text were "w/",
            // they would be "w/thumb/", "w/hd/" and "w/4k/".
            MyApplication.editor.putString("catviewprelink", MyApplication.settings.getText(getString(R.string.wallpaper)) + "thumb/");
            MyApplication.editor.putString("HD", MyApplication.settings.getText(getString(R.string.wallpaper)) + "hd/");
            MyApplication.editor.putString("4K", MyApplication.settings.getText(getString(R.string.wallpaper)) + "4k/");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so MainActivity already sees the new values. finish then removes the
            // splash, so back does not return to it.
            MyApplication.editor.apply();
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


}
