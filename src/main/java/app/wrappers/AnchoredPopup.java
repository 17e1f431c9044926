/*
 * Holds a popup window with its anchor and offsets, and closes it when asked or when its dismiss
 * event fires.
 */
package app.wrappers;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class AnchoredPopup implements PopupWindow.OnDismissListener {

    /**
     * The null and isShowing guard makes repeated calls harmless, including the call made from
     * onDismiss.
     */
    public final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean cancelable;
    public boolean shown;
    public View anchor;
    public int offsetX, offsetY;
    public PopupWindow popup;
    public Context context;


    @Override
    public final void onDismiss() {
        dismissPopup();
    }
}
