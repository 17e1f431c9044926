/*
 * Loads a GIF from a raw resource, sizes the view to the GIF, and draws the frame matching the
 * time elapsed since the first draw. setMovieResource decodes the GIF and resets the clock in
 * movieStart; onMeasure uses the GIF's own size; onDraw picks the frame, scales it and schedules
 * the next draw while the view stays visible.
 */
package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource in a loop, scaled to fit the view and centred.
 */
public class GifView extends View {

    /** Frame time used when the GIF names no duration. */
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie draws only on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        InputStream input = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(input);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
        // Zero marks the clock unset, so the next onDraw restarts the loop from the new GIF's
        // first frame.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the GIF's own size unless the spec limits it; for example, a
        // 200-pixel-wide GIF under AT_MOST 150 measures 150.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_MOVIE_DURATION;
        // With a duration of 1000 and 2500 ms elapsed, the frame shown is the one at 500 ms.
        movie.setTime((int) ((now - movieStart) % duration));
        // For a 300x300 view and a 150x100 GIF, the scale is min(2, 3) = 2, the drawing is
        // 300x200, and top = (300 - 200) / 2 = 50.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        float left = (getWidth() - movie.width() * scale) / 2f;
        float top = (getHeight() - movie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // The next frame is requested only while the view is visible, so a hidden view stops
        // animating until it is invalidated again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
