/*
 * Toggles one group of the adapter's ExpandableListView on each click: an expanded group collapses
 * and a collapsed one expands.
 */
package axiom2.extdev.ui;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ezpm.eventrule.device.DeviceChannelAdapter;

// Expands or collapses the group while the list view is still referenced.

public final class GroupToggleClickListener implements android.view.View.OnClickListener {
    public final DeviceChannelAdapter adapter;
    /**
     * Group index used by isGroupExpanded, collapseGroup and expandGroup; fixed when the listener
     * is built.
     */
    public final int position;

    public GroupToggleClickListener(@NonNull final DeviceChannelAdapter aAdapter, int aPosition) {
        this.adapter = aAdapter;
        this.position = aPosition;
    }

    @Override
    public void onClick(@Nullable final View view) {
        // The view is read through a reference's get(), so it may be gone; a null result makes the
        // click a no-op.
        ExpandableListView mExpandableListView = (ExpandableListView) adapter.listViewRef.get();
        if (mExpandableListView == null) {
            return;
        }
        int groupPos = position;
        if (mExpandableListView.isGroupExpanded(groupPos)) {
            mExpandableListView.collapseGroup(groupPos);
        } else {
            mExpandableListView.expandGroup(groupPos);
        }
    }
}
