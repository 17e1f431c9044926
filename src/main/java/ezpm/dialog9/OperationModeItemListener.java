/*
 * Handles taps on the rows of an OperationModeSelectDialog list. A tap on a child view opens a
 * detail dialog for that row's mode. The dialog is created once and kept in the owner's presenter
 * field for reuse. A tap on the row itself reports the row's mode through onSelectCallback and
 * closes the selection dialog. In both cases position must index owner.items.
 */
package ezpm.dialog9;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode;

import java.util.List;

public final class OperationModeItemListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public final OperationModeSelectDialog owner;

    public OperationModeItemListener(OperationModeSelectDialog operationModeSelectDialog) {
        this.owner = operationModeSelectDialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        OperationModeSelectDialog dialog;
        OperationModeDialog presenter;
        dialog = owner;
        presenter = dialog.presenter;
        List items = dialog.items;
        // The first child tap builds the detail dialog with the transparent style; later taps only
        // swap its mode, so one instance serves every row.
        if (presenter == null) {
            Context context = dialog.getContext();
            OperationMode operationMode = ((OperationModeHolder)items.get(position)).operationMode;
            OperationModeDialog created = new OperationModeDialog(context, R.style.TransparentAxii);
            created.operationMode = operationMode;
            dialog.presenter = created;
        } else {
            presenter.operationMode = ((OperationModeHolder)items.get(position)).operationMode;
        }
        // Read again because the branch above may have just created the dialog.
        presenter = dialog.presenter;
        if (presenter != null) {
            presenter.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        OperationModeSelectDialog dialog;
        OperationMode operationMode;
        dialog = owner;
        operationMode = dialog.items.get(position).operationMode;
        // The callback runs before dismiss, so it receives the mode while the selection dialog is
        // still open.
        dialog.onSelectCallback.invoke(operationMode);
        dialog.dismiss();
    }
}
