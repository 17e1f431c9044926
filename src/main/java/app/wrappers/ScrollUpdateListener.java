/*
 * Animator update listener that unboxes each integer frame value and forwards it, together with a
 * fixed number, to a ScrollListener.
 */
package app.wrappers;

import android.animation.ValueAnimator;

public final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public ScrollUpdateListener(ScrollListener listener, int left) {
        this.listener = listener;
        // This value reaches the listener through its index parameter, not through a position
        // argument.
        this.offset = left;
    }

    public final ScrollListener listener;
    public final int offset;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast below requires an int-valued animator, for example one built with ofInt. Frames
        // with a null value are skipped.
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue != null) {
            int value = (Integer) animatedValue;
            listener.onScrollUpdate(offset, value);
        }
    }
}
