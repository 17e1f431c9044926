/*
 * Handles taps on the rows of an AreaTypeSelectDialog list. A child tap shows a DefendTypeDialog
 * for that row's ZoneType; the dialog is built once and kept in the owner's presenter field. A row
 * tap reports the row's ZoneType through onSelectCallback and closes the selection dialog. Each
 * item must be a ZoneTypeHolder, and position must index items.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.R;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType;


import java.util.ArrayList;

public final class ZoneTypeItemListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public final AreaTypeSelectDialog owner;

    public ZoneTypeItemListener(AreaTypeSelectDialog areaTypeSelectDialog) {
        this.owner = areaTypeSelectDialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AreaTypeSelectDialog dialog;
        DefendTypeDialog presenter;
        dialog = owner;
        presenter = dialog.presenter;
        ArrayList items = dialog.items;
        // The first child tap creates the detail dialog with the transparent style; later taps
        // reuse it and only replace defendType.
        if (presenter == null) {
            Context context = dialog.getContext();
            ZoneType zoneType = ((ZoneTypeHolder)items.get(position)).zoneType;
            DefendTypeDialog created = new DefendTypeDialog(context, R.style.TransparentAxii);
            created.defendType = zoneType;
            dialog.presenter = created;
        } else {
            presenter.defendType = ((ZoneTypeHolder)items.get(position)).zoneType;
        }
        // Read again since the branch above may have just assigned a new dialog.
        presenter = dialog.presenter;
        if (presenter != null) {
            presenter.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AreaTypeSelectDialog dialog;
        ZoneType zoneType;
        dialog = owner;
        zoneType = ((ZoneTypeHolder)dialog.items.get(position)).zoneType;
        // The callback is invoked before dismiss, so it sees the selection while the dialog is
        // still open.
        dialog.onSelectCallback.invoke(zoneType);
        dialog.dismiss();
    }
}
