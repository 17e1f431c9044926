// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: the side of the anchor view that an attached popup shows on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Top, Right, Bottom
}
