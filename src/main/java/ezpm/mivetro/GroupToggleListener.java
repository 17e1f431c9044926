package ezpm.mivetro;

import android.view.View;
import android.widget.ExpandableListView;

import ezpm.eventrule2.EventRuleExpandableAdapter2;
import hik.business.os.convergence.R;
import hik.business.os.convergence.databinding.ExceptionClassificationGroupItemBinding;

/**
 * The expand arrow of one exception-class group of EventRuleExpandableAdapter2 (mode 1). The row
 * sets no arrow when it is bound, so the click turns it with the group: a group that was expanded
 * when the row was bound collapses and points down, any other expands and points up. It does
 * nothing once the adapter's weak list-view reference is cleared.
 */
public final class GroupToggleListener implements View.OnClickListener {
    public final EventRuleExpandableAdapter2 adapter;
    public final int groupPosition;
    public final ExceptionClassificationGroupItemBinding binding;
    public final boolean isExpanded;

    public GroupToggleListener(EventRuleExpandableAdapter2 adapter, int groupPosition,
                               ExceptionClassificationGroupItemBinding binding, boolean isExpanded) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.binding = binding;
        this.isExpanded = isExpanded;
    }

    @Override
    public void onClick(View v) {
        ExpandableListView listView = adapter.listViewRef == null ? null : adapter.listViewRef.get();
        if (listView == null) {
            return;
        }
        if (isExpanded) {
            listView.collapseGroup(groupPosition);
            binding.eventFilterGroupExpandableIv.setImageResource(R.drawable.ic_common_drop_down_n);
        } else {
            listView.expandGroup(groupPosition);
            binding.eventFilterGroupExpandableIv.setImageResource(R.drawable.ic_common_pack_up_n);
        }
    }
}
