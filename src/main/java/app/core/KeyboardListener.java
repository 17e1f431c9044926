package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

/**
 * Mode 1 derives the keyboard height from the visible frame into Compose state.
 */
public final class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final Object heightState;
    public final Object state;
    public final View view;
    public final int threshold;

    // Mode 0 (its (Window, int[], View, int) constructor and fitContentPadding): blankj AndroidUtilCode's KeyboardUtils.fixAndroidBug5497 layout listener, merged here by R8; nothing in the program builds it.

    private final void trackKeyboardHeight() {
        Rect rect = new Rect();
        this.view.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        MutableState mutableState = (MutableState) this.state;
        MutableState mutableState2 = (MutableState) this.heightState;
        ((Number) mutableState2.getValue()).intValue();
        // state holds the previous visible height. A shrink of over 100 px that also exceeds
        // threshold counts as the keyboard; for example, 2000 to 1200 gives 800.
        if (height > 0 && ((Number) mutableState.getValue()).intValue() > 0
                && height < ((Number) mutableState.getValue()).intValue()) {
            int keyboardHeight = ((Number) mutableState.getValue()).intValue() - height;
            if (keyboardHeight > 100 && keyboardHeight > this.threshold) {
                mutableState2.setValue(Integer.valueOf(keyboardHeight));
                ((Number) mutableState.getValue()).intValue();
            }
        } else if (height > ((Number) mutableState.getValue()).intValue() && ((Number) mutableState2.getValue()).intValue() > 0) {
            // Once the visible height grows above the previous value, a nonzero keyboard
            // height is cleared.
            mutableState2.setValue(0);
            ((Number) mutableState.getValue()).intValue();
        }
        // Zero heights are not stored, so the last positive frame stays the baseline.
        if (height > 0) {
            mutableState.setValue(Integer.valueOf(height));
        }
    }

    @Override
    public final void onGlobalLayout() {
        trackKeyboardHeight();
    }

    public KeyboardListener(View view, int threshold, MutableState state, MutableState heightState) {
        this.mode = 1;
        this.view = view;
        this.threshold = threshold;
        this.state = state;
        this.heightState = heightState;
    }
}
