package hik.business.os.convergence.component.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of a {@link CustomPopWindow} while the window is not in custom touch mode:
 * touches outside the window's width and height are consumed, so they neither reach what lies
 * below nor close the window.
 */
public final class PopWindowTouchInterceptor implements View.OnTouchListener {
    public final CustomPopWindow popWindow;

    public PopWindowTouchInterceptor(CustomPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= popWindow.width || y < 0 || y >= popWindow.height)) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
