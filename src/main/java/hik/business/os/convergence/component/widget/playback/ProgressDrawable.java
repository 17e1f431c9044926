package hik.business.os.convergence.component.widget.playback;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The progress bar that {@link ProgressButton} draws over its background: a rounded rectangle that
 * fills its bounds from the left in proportion to progress between minProgress and maxProgress.
 */
public class ProgressDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cornerRadius = 0;
    public int progress;
    public int maxProgress = 100;
    public int minProgress = 0;

    private final RectF rect = new RectF();

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (maxProgress <= minProgress) {
            return;
        }
        // The fill width scales linearly with progress, but never gets narrower than the two
        // rounded corners.
        float width = bounds.width() * (float) (progress - minProgress) / (float) (maxProgress - minProgress);
        if (width < cornerRadius * 2) {
            width = cornerRadius * 2;
        }
        rect.set(bounds.left, bounds.top, bounds.left + width, bounds.bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
