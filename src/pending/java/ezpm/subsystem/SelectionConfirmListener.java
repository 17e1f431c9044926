/*
 * Handles AreaLinkSelectDialog button clicks. Action 0 commits each item's checked state, passes
 * the zone indexes of the committed items to the dialog's okSelect callback, and dismisses the
 * dialog. Any other action only dismisses it, leaving the committed states unchanged.
 */
package ezpm.subsystem;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SelectionConfirmListener implements View.OnClickListener {
    public final int action;
    public final AreaLinkSelectDialog dialog;

    public SelectionConfirmListener(AreaLinkSelectDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // LinkedHashSet keeps the list's order and drops repeated zone indexes, so the
                // callback gets each zone once.
                Set set = new LinkedHashSet<>();
                AreaLinkSelectDialog selectDialog = dialog;
                for (AreaLinkItem item : selectDialog.list) {
                    // Commit the current selection and collect the selected items
                    item.setInitialChecked(item.getChecked());
                    // Tested after the commit above, so it reflects the state the user left on
                    // screen.
                    if (item.getInitialChecked()) {
                        set.add(item.getZoneIndex());
                    }
                }
                // The callback runs before dismiss(), and it receives only the zones committed in
                // this pass.
                selectDialog.okSelect.invoke(set);
                selectDialog.dismiss();
                return;
            }
            default: dialog.dismiss(); return;
        }
    }
}
