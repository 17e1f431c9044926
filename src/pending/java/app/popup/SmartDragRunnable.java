/*
 * Posted task that starts opening or closing a SmartDragLayout. It computes the vertical scroll
 * distance, posts a SmartDragScrollRunnable to perform it, and sets layout.g to Opening or Closing
 * at once, before that scroll runs.
 */
package app.popup;

import com.lxj.xpopup.enums.LayoutStatus;
import com.lxj.xpopup.widget.SmartDragLayout;

public final class SmartDragRunnable implements Runnable {
    public final int variant;
    public final SmartDragLayout layout;

    public SmartDragRunnable(SmartDragLayout layout, int variant) {
        super();

        this.variant = variant;
        this.layout = layout;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0: {
                // Scroll up to the open position
                int dy = layout.i - layout.getScrollY();
                layout.post(new SmartDragScrollRunnable(layout, dy, true));
                layout.g = LayoutStatus.Opening;
                return;
            }
            default: {
                // Stop any running scroll and scroll back to closed
                layout.b_2.abortAnimation();
                // Closing targets scrollY 0, so scrollY 400 gives -400.
                int dy = 0 - layout.getScrollY();
                layout.post(new SmartDragScrollRunnable(layout, dy, false));
                layout.g = LayoutStatus.Closing;
                return;
            }
        }
    }
}
