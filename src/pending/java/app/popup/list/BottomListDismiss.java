/*
 * Click listener that dismisses its bottom-list popup on any click, whichever view was clicked.
 */
package app.popup.list;

import android.view.View;

import com.lxj.xpopup.impl.BottomListPopupView;

public final class BottomListDismiss implements View.OnClickListener {

    public final BottomListPopupView popup;

    public BottomListDismiss(BottomListPopupView popupView) {
        this.popup = popupView;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
