// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a popup whose content sits in the middle of the window, at most 80% of its width.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
