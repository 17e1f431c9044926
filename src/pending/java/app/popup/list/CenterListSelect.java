/*
 * Selection callback for a center-list popup. It stores the tapped position in g unless g is -1,
 * refreshes the adapter, and then dismisses the popup.
 */
package app.popup.list;

import com.lxj.xpopup.impl.CenterListPopupView;

import ezpm.utils.AppUtils2;

public final class CenterListSelect extends AppUtils2 {
    public final CenterListPopupView popup;
    public final PopupListAdapter adapter;

    public CenterListSelect(CenterListPopupView view, PopupListAdapter adapter2) {
        this.popup = view;
        this.adapter = adapter2;
    }

    @Override
    public final void onStateChanged(int position) {
        int ignored = CenterListPopupView.h;
        CenterListPopupView view = this.popup;
        if (view.g != -1) {
            view.g = position;
            this.adapter.notifyDataSetChanged();
        }
        // Unlike the bottom-list callback there is no delay. A null popupInfo throws before
        // dismiss.
        view.popupInfo.getClass();
        view.dismiss();
    }
}
