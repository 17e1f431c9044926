// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: how a popup's content comes in and goes out.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, TranslateFromBottom
}
