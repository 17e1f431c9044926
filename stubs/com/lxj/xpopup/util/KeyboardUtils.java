// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: tells a popup how tall the soft keyboard is whenever that changes on a window.
package com.lxj.xpopup.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;

public final class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private KeyboardUtils() {
    }

    /** Reports the keyboard height (0 when hidden) while the popup is on the window. */
    public static void registerSoftInputChangedListener(Window window, final BasePopupView popup,
                                                        final OnSoftInputChangedListener listener) {
        final View decor = window.getDecorView();
        final int[] last = {-1};
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int height = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        if (popup.isAttachedToWindow()) {
            decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        // The listener follows the popup: it is removed while the popup is off the window.
        popup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
    }
}
