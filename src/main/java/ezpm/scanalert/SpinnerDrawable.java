/*
 * Draws a stepping spinner. Twelve rays of rising opacity are painted once into an offscreen
 * bitmap, and each frame rotates that whole bitmap in 30-degree steps. onBoundsChange sizes the
 * stroke and geometry and then re-renders the buffer. start attaches this drawable as the
 * animator's listener, so each tick sets rotation and invalidates, and draw only blits the cached
 * bitmap. stop cancels the animator and frees the bitmap, so a later start must render again
 * before anything shows.
 */
package ezpm.scanalert;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public Bitmap buffer;
    public float centerX;
    public float centerY;
    public float height;
    public float width;
    public ValueAnimator animator;
    public final Paint bitmapPaint;
    public int rotation;
    public Paint strokePaint;

    public SpinnerDrawable() {
        Paint strokePaint = new Paint();
        this.strokePaint = strokePaint;
        strokePaint.setAntiAlias(true);
        // Values 0 to 12 over 1000 ms, repeating forever with linear timing, give one full turn
        // per second in twelve discrete jumps.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 12);
        this.animator = valueAnimator;
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(new LinearInterpolator());
        strokePaint.setStyle(Paint.Style.STROKE);
        Paint bitmapPaint = new Paint();
        this.bitmapPaint = bitmapPaint;
        bitmapPaint.setAntiAlias(true);
        // -16777216 is opaque black; each ray later gets its own alpha on top of it.
        strokePaint.setColor(-16777216);
        valueAnimator.setDuration(1000);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // Renders static rays into an offscreen buffer using configured paint
    public final void renderFrame() {
        // The old bitmap is recycled before a new one is made, so a resize never leaves two
        // buffers alive. On zero or negative size the buffer stays null and draw paints nothing.
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
        if (width > 0 && height > 0) {
            buffer = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(buffer);

            Paint p = strokePaint;
            // Starting the ray half a stroke width in keeps its round cap from being clipped at
            // the bitmap's left edge.
            float f = p.getStrokeWidth() / 2f;
            // Ray i is rotated i*30 degrees about the centre, so ray 12 lands back on 0 degrees
            // and the twelve rays fill the circle.
            for (int i = 1; i <= 12; i++) {
                canvas.save();
                canvas.rotate(i * 30, centerX, centerY);
                // With integer division, alpha climbs from 79 for i=1 (191/12 is 15, plus 64) to
                // 255 for i=12, which gives the fading tail.
                p.setAlpha(i * 191 / 12 + 64);
                float y = centerY;
                // Each ray runs horizontally from near the left edge to a quarter of the width.
                // For example, width 96 with stroke 8 spans x=4 to x=24 at y=48.
                canvas.drawLine(f, y, centerX / 2f, y, p);
                canvas.restore();
            }

        }
    }

    // Helper applies bounds to width/height/center values then renders
    public final void applyBounds(Rect bounds) {
        // Order matters here, because renderFrame reads the width, height and centre that measure
        // has just stored.
        measure(bounds);
        renderFrame();
    }

    public final void measure(Rect bounds) {
        // This calls the base Drawable handler, not this class's override, so measuring does not
        // recurse back into applyBounds.
        super.onBoundsChange(bounds);
        width = bounds.width();
        float h = height = bounds.height();
        centerX = width / 2f;
        centerY = h / 2f;
    }

    // Starts rotation animator if not running
    public final void startAnimation() {
        ValueAnimator animator = this.animator;
        if (animator != null && !animator.isRunning()) {
            // The listener is added only when the animator is not running, and stopAnimation
            // removes all listeners, so repeated start/stop cycles don't stack duplicate updates.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if ((buffer != null) && (!buffer.isRecycled())) {
            canvas.save();
            // Rotating the canvas instead of redrawing the rays keeps each frame's work to a
            // single bitmap blit.
            canvas.rotate(rotation, centerX, centerY);
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
            canvas.restore();
        }
    }

    // Stops animation if running
    public final void stopAnimation() {
        ValueAnimator animator = this.animator;
        ValueAnimator a = this.animator;
        if (a != null) {
            // Only a running animator is touched, and removing listeners here pairs with the
            // addUpdateListener in startAnimation.
            if (a.isRunning()) {
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        ValueAnimator r = this.animator;
        return ((r != null) && (r.isRunning()));
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 360/12 is 30, so values 0..12 map to 0..360 degrees in 30-degree steps; values 12 and 0
        // draw the same frame.
        rotation = ((Integer) animation.getAnimatedValue()).intValue() * (360 / 12);
        invalidateSelf();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        float sw = strokePaint.getStrokeWidth();
        // A new Paint has stroke width 0, so the first bounds change sets the stroke to a twelfth
        // of the width (96 px gives 8). Later resizes keep that width.
        if (sw <= 0) {
            strokePaint.setStrokeWidth(bounds.width() / 12.0f);
        }
        applyBounds(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha goes on the paint that composites the cached bitmap, so it applies without
        // re-rendering the rays.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The filter sits on the ray paint, so it shows only once renderFrame next redraws the
        // buffer.
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public final void start() {
        // If bounds were never set, width and height are zero, renderFrame creates no bitmap, and
        // the spinner turns with nothing drawn.
        startAnimation();
        // Render the rays if the buffer is missing or recycled
        if (buffer == null || buffer.isRecycled()) {
            renderFrame();
        }
    }

    @Override
    public final void stop() {
        stopAnimation();
        // Release the buffer once stopped
        if (buffer != null) {
            buffer.recycle();
            buffer = null;
        }
    }
}
