// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: the options that XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasStatusBarShadow;
    public boolean isDestroyOnDismiss;
    public boolean enableDrag = true;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    /** The gap between an attached popup and its anchor view. */
    public int popupOffset;
    public int animationDuration = 300;
}
