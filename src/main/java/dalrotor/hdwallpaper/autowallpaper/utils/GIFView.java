package dalrotor.hdwallpaper.autowallpaper.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF from a file, scaled to fit the view and centred.
 */
public class GIFView extends View {
    public Movie movie;

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadGif(String path) {
        movie = Movie.decodeFile(path);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        movie.setTime((int) (SystemClock.uptimeMillis() % Math.max(1, movie.duration())));
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        invalidate();
    }
}
