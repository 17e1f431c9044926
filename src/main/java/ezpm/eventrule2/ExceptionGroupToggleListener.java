/*
 * Expands or collapses one group of the list view behind the adapter's weak reference when
 * clicked, choosing the action from whether that group is expanded now.
 */
package ezpm.eventrule2;

import android.view.View;
import android.widget.ExpandableListView;

public final class ExceptionGroupToggleListener implements View.OnClickListener {

    public final EventRuleExpandableAdapter2 adapter;
    public final int groupPosition;

    public ExceptionGroupToggleListener(EventRuleExpandableAdapter2 adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        ExpandableListView listView = adapter.listViewRef.get();
        // Once the list view has been collected, the click does nothing.
        if (listView == null) return;

        int position = groupPosition;
        if (listView.isGroupExpanded(position)) {
            listView.collapseGroup(position);
        } else {
            listView.expandGroup(position);
        }
    }
}
