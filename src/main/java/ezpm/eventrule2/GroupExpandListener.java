/*
 * Toggles one group of a PasteSelectAdapter's expandable list when clicked. It reads the list view
 * from the adapter's weak reference at click time and does nothing if that view is gone. Otherwise
 * it collapses the group when expanded and expands it when collapsed.
 */
package ezpm.eventrule2;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupExpandListener implements View.OnClickListener {
    public final PasteSelectAdapter adapter;
    public final int groupPosition;

    public GroupExpandListener(PasteSelectAdapter pasteSelectAdapter, int i) {
        this.adapter = pasteSelectAdapter;
        this.groupPosition = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ExpandableListView expandableListView = (ExpandableListView) this.adapter.listViewRef.get();
        // The view is fetched on each click, not stored, so a cleared reference only makes the
        // click do nothing.
        if (expandableListView == null) {
            return;
        }
        int i = this.groupPosition;
        if (expandableListView.isGroupExpanded(i)) {
            expandableListView.collapseGroup(i);
        } else {
            expandableListView.expandGroup(i);
        }
    }
}
