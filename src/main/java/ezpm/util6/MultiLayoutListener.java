package ezpm.util6;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ezpm.consumers.ChimeSuccessConsumer;

/**
 * A layout listener chosen by type. Type 0 watches a ChimeSuccessConsumer's visible window height
 * to report the keyboard.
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
                consumer.rootView.getWindowVisibleDisplayFrame(rect);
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
                    KeyboardListener listener = consumer.keyboardListener;
                    if (listener != null) {
                        listener.onKeyboardShown();
                    }
                    consumer.lastVisibleHeight = height;
                } else if (height - lastHeight > 200) {
                    KeyboardListener listener = consumer.keyboardListener;
                    if (listener != null) {
                        listener.onKeyboardHidden();
                    }
                    consumer.lastVisibleHeight = height;
                }
                return;

            // The old RingCircleView type (its drawing state set up on layout, with private fields) is done by RingCircleView's own init global-layout listener, of another version here; nothing builds it.
            default:
                throw new IllegalStateException("MultiLayoutListener type " + type + " is not handled");
        }
    }
}
