/*
 * Handles taps on rows of a UserTypeSelectSheet. A tap on a row's child view explains that row's
 * user type in a dialog. A tap on the row itself reports the type through onSelectBack and closes
 * the sheet. The dialog is kept in the sheet's selection field and reused for later taps, with
 * only its userType replaced.
 */
package app.ixvilix;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum;

import ezpm.recycler.OnItemChildClickListener;
import ezpm.recycler.OnItemClickListener;

public final class IxviLixItemListener implements OnItemChildClickListener, OnItemClickListener {
    public final UserTypeSelectSheet owner;

    public IxviLixItemListener(UserTypeSelectSheet sheet) {
        this.owner = sheet;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the description dialog for the tapped user type, reusing it once created
        IxviLixDialog dialog = this.owner.selection;
        // Rows in owner.items must be UserTypeHolder instances, and position indexes that list
        // directly.
        IxviLixEnum type = ((UserTypeHolder) this.owner.items.get(position)).getIxviLix();
        if (dialog == null) {
            IxviLixDialog created = new IxviLixDialog(this.owner.getContext(), R.style.TransparentAxii);
            created.userType = type;
            this.owner.selection = created;
        } else {
            dialog.userType = type;
        }
        IxviLixDialog dialog2 = this.owner.selection;
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.owner.onSelectBack.invoke(((UserTypeHolder) this.owner.items.get(position)).getIxviLix());
        // The callback runs before dismiss, so the sheet is still showing while the choice is
        // handled.
        this.owner.dismiss();
    }
}
