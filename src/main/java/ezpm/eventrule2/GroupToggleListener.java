/*
 * The click handler for an EventRuleExpandableAdapter group arrow. Each click reads the list view
 * from the adapter's weak reference. It returns quietly if that reference has been cleared, and
 * otherwise flips the group at the stored position between expanded and collapsed.
 */
package ezpm.eventrule2;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupToggleListener implements View.OnClickListener {
    public final EventRuleExpandableAdapter adapter;
    public final int groupPosition;

    public GroupToggleListener(EventRuleExpandableAdapter eventRuleExpandableAdapter, int i) {
        this.adapter = eventRuleExpandableAdapter;
        this.groupPosition = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ExpandableListView expandableListView = (ExpandableListView) this.adapter.listViewRef.get();
        if (expandableListView == null) {
            return;
        }
        // The position is the one captured when the row was bound in getGroupView.
        int i = this.groupPosition;
        if (expandableListView.isGroupExpanded(i)) {
            expandableListView.collapseGroup(i);
        } else {
            expandableListView.expandGroup(i);
        }
    }
}
