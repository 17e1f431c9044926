package app.window.snapshot;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * Container for window information used in snapshot capture.
 * Holds references to the view, its bounds, and layout parameters.
 */
public final class WindowInfo2 {

    public final View view;
    public final Rect bounds;
    public final WindowManager.LayoutParams params;

    /**
     * The FLAG_DIM_BEHIND bit of params.flags and params.dimAmount decide draw order and dimming
     * when snapshot windows are drawn onto the copied bitmap.
     */
    public WindowInfo2(View view, Rect bounds, WindowManager.LayoutParams params) {
        this.view = view;
        this.bounds = bounds;
        this.params = params;
    }
}
