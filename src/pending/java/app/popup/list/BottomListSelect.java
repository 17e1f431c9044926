/*
 * Selection callback for a bottom-list popup. It records the tapped position, refreshes the list,
 * and then closes the popup.
 */
package app.popup.list;

import com.lxj.xpopup.impl.BottomListPopupView;

import ezpm.utils.AppUtils2;

public final class BottomListSelect extends AppUtils2 {
    public final BottomListPopupView popup;
    public final PopupListAdapter adapter;

    public BottomListSelect(BottomListPopupView bottomListPopupView, PopupListAdapter popupListAdapter) {
        this.popup = bottomListPopupView;
        this.adapter = popupListAdapter;
    }

    @Override
    public final void onStateChanged(int position) {
        int ignored = BottomListPopupView.h;
        BottomListPopupView bottomListPopupView = this.popup;
        // When g is -1 it stays -1 and no refresh happens. Otherwise g takes the tapped position;
        // for example, 2 becomes 4 after a tap on row 4.
        if (bottomListPopupView.g != -1) {
            bottomListPopupView.g = position;
            this.adapter.notifyDataSetChanged();
        }
        // Dismissal is posted to run 100 ms later, after the refresh has been requested, rather
        // than at once.
        bottomListPopupView.postDelayed(new BottomListDismissTask(this), 100L);
    }
}
