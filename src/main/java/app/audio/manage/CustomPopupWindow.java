/*
 * A PopupWindow subclass that only forwards its view, size and focus arguments to the platform
 * constructor.
 */
package app.audio.manage;

import android.view.View;
import android.widget.PopupWindow;

public final class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View view, int width, int height, boolean focusable) {
        super(view, width, height, focusable);
    }
}
