/*
 * Expands a collapsed group or collapses an expanded one when a view is clicked, for the group
 * position fixed at construction.
 */
package ezpm.eventrule.device;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupToggleClickListener implements View.OnClickListener {

   public final DeviceChannelAdapter adapter;
   public final int groupPosition;

   public GroupToggleClickListener(DeviceChannelAdapter adapter, int groupPosition) {
      this.adapter = adapter;
      this.groupPosition = groupPosition;
   }

   @Override
   public void onClick(View v) {
      // Does nothing once the adapter's list view reference yields no view.
      ExpandableListView listView = (ExpandableListView) this.adapter.listViewRef.get();
      if (listView != null) {
         int pos = this.groupPosition;
         if (listView.isGroupExpanded(pos)) {
            listView.collapseGroup(pos);
         } else {
            listView.expandGroup(pos);
         }
      }
   }
}
