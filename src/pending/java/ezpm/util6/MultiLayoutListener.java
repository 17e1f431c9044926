package ezpm.util6;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;

import ezpm.consumers.ChimeSuccessConsumer;
import hik.business.os.convergence.component.widget.RingCircleView;

/**
 * One listener serving two targets, chosen by type. Type 0 watches a ChimeSuccessConsumer's
 * visible window height to report the keyboard. Any other type sets up a RingCircleView's drawing
 * state once.
 */
public final class MultiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public MultiLayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                Rect rect = new Rect();
                ChimeSuccessConsumer consumer = (ChimeSuccessConsumer) target;
                ((View) consumer.rootView).getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                int lastHeight = consumer.lastVisibleHeight;

                // The first layout only records a baseline height and fires no callback.
                if (lastHeight == 0) {
                    consumer.lastVisibleHeight = height;
                    return;
                }

                if (lastHeight == height) return;

                // Only a change of more than 200 px counts. Smaller changes leave the baseline
                // alone, so several small steps can add up to a trigger. For example, a baseline
                // of 1800 and a height of 1000 reports shown and moves the baseline to 1000.
                if (lastHeight - height > 200) {
                    KeyboardListener listener = (KeyboardListener) consumer.keyboardListener;
                    if (listener != null) {
                        listener.onKeyboardShown();
                    }
                    consumer.lastVisibleHeight = height;
                } else if (height - lastHeight > 200) {
                    KeyboardListener listener = (KeyboardListener) consumer.keyboardListener;
                    if (listener != null) {
                        listener.onKeyboardHidden();
                    }
                    consumer.lastVisibleHeight = height;
                }
                return;

            default:
                RingCircleView view = (RingCircleView) target;
                // The rect is inset by half the stroke width so a stroke drawn on it stays inside
                // the view.
                view.rect = new RectF(view.halfStrokeWidth, view.halfStrokeWidth, view.getWidth() - view.halfStrokeWidth, view.getHeight() - view.halfStrokeWidth);
                view.ringGradient = new LinearGradient(0, 0, 0, view.getWidth() - 0, new int[]{Color.parseColor("#FDD34F"), Color.parseColor("#FAA627")}, null, Shader.TileMode.CLAMP);
                view.circleGradient = new LinearGradient(0, 0, 0, view.innerRadius - 0, new int[]{Color.parseColor("#FFD551"), Color.parseColor("#FF7533")}, null, Shader.TileMode.CLAMP);
                view.dashPath = new DashPathEffect(new float[]{5, 5}, 1);
                // This runs on layout because the view's width and height are known by then. The
                // listener removes itself, so later resizes don't rebuild these values.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
