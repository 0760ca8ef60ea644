/*
 * Every draw goes through show, which lists the WallpaperChanger folder under
 * StoragePaths.rootPath again, scales the current image to cover the surface and re-arms the
 * changer Runnable; change only moves index and then calls show. The timer, the double tap and the
 * screen-on broadcast all end in change, and each reads its AppUtils setting when the event
 * happens, so toggling a setting takes effect at once. show always cancels the pending Runnable
 * before posting a new one, so at most one change is ever waiting.
 */
package dalrotor.hdwallpaper.autowallpaper.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

import dalrotor.hdwallpaper.autowallpaper.AppUtils;
import dalrotor.hdwallpaper.autowallpaper.StoragePaths;

/**
 * The live wallpaper: shows the images of the WallpaperChanger folder one at a time, moving on
 * every display time, in random order, on a double tap and when the screen comes on, as the
 * settings say.
 */
public class WallpaperChangerService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call makes a new engine with its own index, timer and receiver, so a preview and
        // the active wallpaper change independently.
        return new ChangerEngine();
    }

    public class ChangerEngine extends Engine {
        /**
         * Position of the shown image in the folder's name order.
         */
        public int index;
        public final Random random = new Random();
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One stored Runnable, so removeCallbacks can find and cancel exactly the change that was
         * posted.
         */
        public final Runnable changer = this::change;
        public final GestureDetector detector = new GestureDetector(WallpaperChangerService.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (AppUtils.isDoubleTap(WallpaperChangerService.this)) {
                    change();
                }
                return true;
            }
        });
        public final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppUtils.isScreenOn(context)) {
                    change();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            setTouchEventsEnabled(true);
            registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(changer);
            unregisterReceiver(screenOnReceiver);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            detector.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Cancels first so a hidden wallpaper keeps no timer; becoming visible redraws and
            // restarts the countdown with a full display time.
            handler.removeCallbacks(changer);
            if (visible) {
                show();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            show();
        }

        /**
         * Moves to the next image, or to another one at random when random order is set.
         */
        public void change() {
            int count = images().length;
            // In random order with 3 images and index 0, nextInt(2) gives 0 or 1, so index becomes
            // 1 or 2 and never repeats the shown image. Otherwise index just grows by one, and
            // show wraps it with a modulo.
            index = AppUtils.isRandom(WallpaperChangerService.this) && count > 1 ? (index + 1 + random.nextInt(count - 1)) % count : index + 1;
            show();
        }

        /**
         * Draws the current image over the whole surface and schedules the next change.
         */
        public void show() {
            handler.removeCallbacks(changer);
            // Re-arming before the file check keeps the timer running even when the folder is
            // empty or missing, so images added later appear on a later tick; a display time of 10
            // waits 10000 ms.
            handler.postDelayed(changer, AppUtils.getDisplayTime(WallpaperChangerService.this) * 1000L);
            File[] files = images();
            if (files.length == 0) {
                return;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready; the next scheduled change
            // tries again.
            if (canvas == null) {
                return;
            }
            // The modulo keeps index in range even after files are deleted: index 5 with 3 files
            // shows the file at position 2.
            Bitmap bitmap = BitmapFactory.decodeFile(files[index % files.length].getPath());
            canvas.drawColor(Color.BLACK);
            if (bitmap != null) {
                // Takes the larger ratio so the image covers the whole surface: a 1000 x 1000
                // image on a 1080 x 1920 canvas scales by 1.92 and shifts left by 420 pixels,
                // cropping both sides.
                float scale = Math.max(canvas.getWidth() / (float) bitmap.getWidth(), canvas.getHeight() / (float) bitmap.getHeight());
                canvas.translate((canvas.getWidth() - bitmap.getWidth() * scale) / 2, (canvas.getHeight() - bitmap.getHeight() * scale) / 2);
                canvas.scale(scale, scale);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            holder.unlockCanvasAndPost(canvas);
        }

        public File[] images() {
            // The suffix match is case-sensitive, so .PNG or .JPG files are skipped; listFiles
            // returns null when the folder is missing or cannot be read.
            File[] files = new File(StoragePaths.rootPath, "WallpaperChanger").listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif"));
            if (files == null) {
                return new File[0];
            }
            // listFiles guarantees no order, so sorting keeps each index pointing at the same file
            // from one call to the next.
            Arrays.sort(files);
            return files;
        }
    }
}
