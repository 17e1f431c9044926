/*
 * Each time AreaLinkSelectDialog is shown, resets every item's checked flag to its last committed
 * value, discarding changes left by a plain dismiss, and then redraws the list.
 */
package ezpm.subsystem;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectionShowListener implements DialogInterface.OnShowListener {
    public final AreaLinkSelectDialog dialog;

    public SelectionShowListener(AreaLinkSelectDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onShow(DialogInterface di) {
        AreaLinkSelectDialog dialog = this.dialog;
        for (AreaLinkItem item : dialog.list) {
            item.setChecked(item.getInitialChecked());
        }
        RecyclerView.Adapter adapter = dialog.adapter;
        // With no adapter set, the redraw is skipped, but the flags have still been reset.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
