/*
 * setCornerRadius stores a radius and invalidates, and draw wraps View.draw in a canvas clip. The
 * clip path is rebuilt on every draw from the current width and height, so a size change needs no
 * extra call.
 */
package hik.common.os.axalarmmodule.common.widget.roundedDrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose content and background are clipped to a rectangle with rounded corners. The
 * radius is in pixels; 0 draws square corners like a plain ImageView.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * The path and rectangle are reused on every frame, so draw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius = 0f;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        if (cornerRadius == radius) {
            return;
        }
        cornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or below, not only 0, skips the path and the clip entirely.
        if (cornerRadius <= 0f) {
            super.draw(canvas);
            return;
        }
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The saved count lets restoreToCount undo exactly this clip, so it doesn't reach whatever
        // the canvas draws after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
