/*
 * loadGif decodes the file once into drawable or movie, depending on the SDK branch; onDraw fits
 * whichever is set into the view, draws it and invalidates to ask for the next frame. When neither
 * is set, nothing is drawn.
 */
package dalrotor.hdwallpaper.autowallpaper.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Plays an animated GIF from a file, scaled to fit the view and centred: decoded by ImageDecoder
 * where the SDK has it (API 28+), by Movie below that.
 */
public class GIFView extends View {
    public Movie movie;
    public Drawable drawable;

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadGif(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()))));
                // The bounds use the image's own size, so draw paints in image pixels and the
                // transform from fit maps that onto the view.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
            } catch (IOException e) {
                // A read or decode failure leaves nothing to draw, so onDraw returns early.
                drawable = null;
            }
        } else {
            movie = Movie.decodeFile(path);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            fit(canvas, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } else if (movie != null) {
            // Loops by wall clock: a duration of 1000 at uptime 12345 shows time 345; max(1, ...)
            // avoids a modulo by zero when the duration is 0.
            movie.setTime((int) (SystemClock.uptimeMillis() % Math.max(1, movie.duration())));
            fit(canvas, movie.width(), movie.height());
            movie.draw(canvas, 0, 0);
        } else {
            return;
        }
        // Asks for another frame each time, so an animation keeps running for as long as something
        // is loaded.
        invalidate();
    }

    public void fit(Canvas canvas, int width, int height) {
        // Uses the smaller ratio so the whole image fits, then centres it: a 2 x 1 image in a 1000
        // x 1000 view scales by 500 and moves down 250.
        float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        canvas.scale(scale, scale);
    }
}
