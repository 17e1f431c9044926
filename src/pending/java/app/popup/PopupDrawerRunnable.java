/*
 * Posted task that slides layout.d with layout.b_2. Variant 0 brings the drawer into view; any
 * other variant, such as DISMISS_DRAWER, slides it off-screen past its own edge. Both paths
 * request an animation frame so the slide advances.
 */
package app.popup;

import androidx.core.view.ViewCompat;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class PopupDrawerRunnable implements Runnable {
    public final int variant;
    public final PopupDrawerLayout layout;

    public PopupDrawerRunnable(PopupDrawerLayout layout, int variant) {
        super();

        this.variant = variant;
        this.layout = layout;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                // Slide the drawer open
                int finalLeft = layout.e == PopupPosition.Left ? 0 : layout.d.getLeft() - layout.d.getMeasuredWidth();
                layout.b_2.smoothSlideViewTo(layout.d, finalLeft, 0);
                ViewCompat.postInvalidateOnAnimation(layout);
                return;
            }
            default: {
                // Slide the drawer out of view
                layout.b_2.abort();
                layout.b_2.smoothSlideViewTo(layout.d, layout.e == PopupPosition.Left ? -layout.d.getMeasuredWidth() : layout.getMeasuredWidth(), 0);
                ViewCompat.postInvalidateOnAnimation(layout);
                return;
            }
        }
    }

    public static final int DISMISS_DRAWER = 1;
}
