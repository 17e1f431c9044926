/*
 * Reports whether the soft keyboard appears to be open, each time the observed view tree finishes
 * a layout pass. It reads the visible window frame through the given layout and passes a boolean
 * to the callback.
 */
package app.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.lambdas.DispatchingLambda;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final DispatchingLambda callback;
    public final int screenHeight;

    public KeyboardVisibilityListener(RelativeLayout relativeLayout, DispatchingLambda dispatchingLambda, int i) {
        this.rootView = relativeLayout;
        this.callback = dispatchingLambda;
        this.screenHeight = i;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        // Example: with screenHeight 2000 the cutoff is 1700, so a visible frame of 1100 reports
        // true and one of 1900 reports false.
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // the keyboard counts as shown when the visible frame is below 85% of the height
        this.callback.invoke(Boolean.valueOf(rect.height() < this.screenHeight * 0.85d));
    }
}
