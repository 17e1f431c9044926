/*
 * Holds popup display options as plain mutable fields. Each Boolean field can also be null, a
 * third state beside true and false.
 */
package app.popup2;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public final class PopupSettings {
    public Boolean dismissOnBackPressed;
    public Boolean dismissOnTouchOutside;
    public Boolean autoFocusEditText;
    public View atView;
    public int offsetX;
    public float borderRadius;
    public PopupPosition popupPosition;
    public int offsetY;
    public Boolean hasShadowBackground;
    public boolean centerHorizontal;
}
