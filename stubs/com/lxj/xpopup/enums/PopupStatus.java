// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: where a popup is in its show / dismiss cycle.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
