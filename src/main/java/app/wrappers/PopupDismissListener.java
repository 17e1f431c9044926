/*
 * Dismiss callback that TypeSelectPopup's constructor installs; when the popup reports dismissal,
 * it calls dismiss on that same popup.
 */
package app.wrappers;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TypeSelectPopup popup;

    public PopupDismissListener(TypeSelectPopup typeSelectPopup) {
        this.popup = typeSelectPopup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.popup.dismiss();
    }
}
