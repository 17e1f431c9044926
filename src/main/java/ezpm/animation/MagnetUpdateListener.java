package ezpm.animation;

import android.animation.ValueAnimator;

import app.guide.GuideFloatingLayout;
import app.guide.GuideTouchListener;

import com.hikvision.hikconnect.axiom2.widget.SlideBlockView;

import hik.business.os.convergence.feature.pointtask.view.PointFloatingView;

/**
 * One update listener for the floating and sliding views' animations; kind picks the target, so
 * the target must have the type that its branch casts to. Kind 2: a guide floating view bouncing
 * to the screen edge (GuideTouchListener, an int animator over the window x). Kind 3: the slide
 * block snapping to a block (SlideBlockView, a float animator over the pixel offset). Any other
 * kind: the point countdown's progress (PointFloatingView, an int animator over 0 to 100).
 */
public final class MagnetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;

    public final int kind;

    public MagnetUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 2: {
                // The window x follows the animated value and the window layout is updated, as a
                // drag does.
                GuideFloatingLayout layout = ((GuideTouchListener) target).owner;
                if (layout.getLayoutParams() != null) {
                    layout.getLayoutParams().x = (Integer) animator.getAnimatedValue();
                }
                GuideFloatingLayout.updateLayout(layout);
                return;
            }
            case 3: {
                // The pixel offset is split into block and fraction, as a drag does; onDraw places
                // the block from them.
                SlideBlockView view = (SlideBlockView) target;
                float offset = (Float) animator.getAnimatedValue();
                view.index = (int) (offset / view.cellWidth);
                view.fraction = offset / view.cellWidth - view.index;
                view.invalidate();
                return;
            }
            default:
                ((PointFloatingView) target).progressBar.setProgress((Integer) animator.getAnimatedValue());
        }
    }
}
