/*
 * Gives the popup key events that no view in the hierarchy consumed. It takes the key code from
 * the event itself, hands both to processKeyEvent, and returns that result to report whether the
 * event was handled.
 */
package app.popup2;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupUnhandledKeyListener implements ViewCompat.OnUnhandledKeyEventListenerCompat {
    public final BasePopupView popupView;

    public PopupUnhandledKeyListener(BasePopupView basePopupView) {
        this.popupView = basePopupView;
    }

    @Override // androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.popupView.processKeyEvent(keyEvent.getKeyCode(), keyEvent);
    }
}
