/*
 * Sends each key event on the attached view to the popup's processKeyEvent and returns its result,
 * where true marks the event as consumed.
 */
package app.popup2;

import android.view.KeyEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupKeyListener implements View.OnKeyListener {
    public final BasePopupView popupView;

    public PopupKeyListener(BasePopupView basePopupView) {
        this.popupView = basePopupView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return this.popupView.processKeyEvent(i, keyEvent);
    }
}
