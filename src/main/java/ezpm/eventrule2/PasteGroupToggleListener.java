/*
 * Toggles one site group of the paste list open or closed on click, reading the list view from the
 * adapter's weak reference and inverting the group's current expanded state.
 */
package ezpm.eventrule2;

import android.view.View;
import android.widget.ExpandableListView;

public final class PasteGroupToggleListener implements View.OnClickListener {

    public final PasteSelectAdapter adapter;
    public final int groupPosition;

    public PasteGroupToggleListener(PasteSelectAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        ExpandableListView listView = (ExpandableListView) adapter.listViewRef.get();
        // A cleared reference means no action.
        if (listView == null) return;

        int position = groupPosition;
        if (listView.isGroupExpanded(position)) {
            listView.collapseGroup(position);
        } else {
            listView.expandGroup(position);
        }
    }
}
