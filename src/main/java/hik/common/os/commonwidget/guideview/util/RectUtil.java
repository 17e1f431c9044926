/*
 * Static helpers that turn a view's window position and measured size into a Rect, optionally
 * moved to another origin, lifted by a status bar height, or grown by padding. Every method reads
 * getLocationInWindow and the measured width and height, so results are meaningful only after the
 * view has been measured and laid out.
 */
package hik.common.os.commonwidget.guideview.util;

import android.graphics.Rect;
import android.view.View;

public class RectUtil {

    /**
     * Gives the view's bounds relative to the point (left, top): a 50x40 view at window (100, 300)
     * with left 0 and top 80 gives (100, 220, 150, 260).
     */
    public static Rect getViewAbsRect(View view, int left, int top) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
        rect.offset(-left, -top);
        return rect;
    }

    /**
     * Bounds in window coordinates with no offset.
     */
    public static Rect getViewRect(View view) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
        return rect;
    }

    /**
     * Moves only vertically, giving the same result as getViewAbsRect(view, 0, statusBarHeight).
     */
    public static Rect getViewRectOffsetY(View view, int statusBarHeight) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0], location[1] - statusBarHeight, location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight() - statusBarHeight);
        return rect;
    }

    /**
     * Grows every side by padding, so a 30x30 view at (10, 20) with padding 8 gives (2, 12, 48,
     * 58); a negative value shrinks it.
     */
    public static Rect getViewRectPadding(View view, int padding) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0] - padding, location[1] - padding,
                location[0] + view.getMeasuredWidth() + padding,
                location[1] + view.getMeasuredHeight() + padding);
        return rect;
    }

    /**
     * Per-side version: each edge moves outward by its own amount.
     */
    public static Rect getViewRectPadding(View view, int left, int top, int right, int bottom) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.set(location[0] - left, location[1] - top,
                location[0] + view.getMeasuredWidth() + right,
                location[1] + view.getMeasuredHeight() + bottom);
        return rect;
    }
}
