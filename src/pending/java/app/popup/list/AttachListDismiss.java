/*
 * Item-state callback that closes an attach-list popup whatever position is reported. The adapter
 * passed to the constructor is not kept.
 */
package app.popup.list;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

import ezpm.utils.AppUtils2;

public final class AttachListDismiss extends AppUtils2 {

    public final AttachListPopupView popup;

    public AttachListDismiss(AttachListPopupView popupView, PopupListAdapter adapter) {
        this.popup = popupView;
    }

    @Override
    public final void onStateChanged(int position) {
        int ignored = AttachListPopupView.n;
        BasePopupView popupView = this.popup;
        // If popupInfo is null, getClass() throws NullPointerException before dismiss is reached.
        popupView.popupInfo.getClass();
        popupView.dismiss();
    }
}
