package hik.common.os.hikcentral.widget.xrecyclerview.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Base of the loading indicators: draws on the view it is attached to (the target) and builds the
 * animators that drive it. Sizes are the target's.
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /**
     * Redraws the target; may be called from an animator thread.
     */
    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    /**
     * Draws one frame on the target's canvas.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Creates and starts the animators; the caller keeps the list to end them.
     */
    public abstract List<Animator> createAnimation();
}
