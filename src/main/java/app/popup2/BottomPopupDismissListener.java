/*
 * Closes the given bottom popup when the view this is attached to is clicked; the clicked view
 * itself is ignored.
 */
package app.popup2;

import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;

public final class BottomPopupDismissListener implements View.OnClickListener {
    public final BottomPopupView popupView;

    public BottomPopupDismissListener(BottomPopupView bottomPopupView) {
        this.popupView = bottomPopupView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.popupView.dismiss();
    }
}
