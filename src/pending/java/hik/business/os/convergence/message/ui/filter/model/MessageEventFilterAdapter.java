/*
 * Drives a two-level ExpandableListView for event filtering: groups are EventFilterModel entries
 * and children are their EventFilterChildModel items. Tapping a group row selects or clears every
 * child in it. Tapping a child flips that child and then recounts the group's selection code. Both
 * click handlers edit the models in place and call refresh, which posts notifyDataSetChanged to
 * the main thread and redraws the affected group. Expanding and collapsing happens only through
 * the arrow icon on each group row. The constructor wires these listeners onto the given list
 * view, so one adapter should be built per list.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageEventFilterAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter's own list of groups, filled by copying from the constructor or setData, but
     * holding the same model objects, so selection edits made here are visible to whoever supplied
     * them.
     */
    private List<EventFilterModel> mGroup = new ArrayList<>();

    private Context mContext;

    /**
     * Bound to the main looper, so the notifyDataSetChanged posted by refresh always runs on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private LayoutInflater mInflater;

    /**
     * A weak reference keeps the adapter from holding the list view alive. Every use checks for
     * null and does nothing once the view has been collected.
     */
    private WeakReference<ExpandableListView> mExpandableListViewWeakReference;

    public MessageEventFilterAdapter(Context context, ExpandableListView expandableListView, List<EventFilterModel> data) {
        this.mContext = context;
        // A null or empty list leaves the adapter with no groups rather than failing.
        if ((data != null) && (!data.isEmpty())) {
            mGroup.clear();
            mGroup.addAll(data);
        }

        mExpandableListViewWeakReference = new WeakReference<>(expandableListView);
        // Returning true from the group handler marks the click as handled, so the list does not
        // expand or collapse on a row tap. The tap toggles selection instead.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return groupItemClickEvent(groupPosition);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return childItemClickEvent(groupPosition, childPosition);
            }
        });
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry is treated as having no children, so the list draws no rows under it.
        EventFilterModel eventFilterModel = mGroup.get(groupPosition);
        if (eventFilterModel == null) {
            return 0;
        }
        List<EventFilterModel.EventFilterChildModel> eventFilterChildModels = eventFilterModel.getEventFilterChildModelList();
        if (eventFilterChildModels == null) {
            return 0;
        }
        return eventFilterChildModels.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        EventFilterModel eventFilterModel = mGroup.get(groupPosition);
        if (eventFilterModel == null) {
            return null;
        }
        List<EventFilterModel.EventFilterChildModel> eventFilterChildModels = eventFilterModel.getEventFilterChildModelList();
        if (eventFilterChildModels == null) {
            return null;
        }
        return eventFilterChildModels.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so the list cannot follow an item
        // across a data change by its id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_filter_event_group_item, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // A group with a null or empty child list is drawn disabled, with its arrow hidden.
        EventFilterModel eventFilterModel = mGroup.get(position);
        boolean isNoChildren = false;
        List<EventFilterModel.EventFilterChildModel> eventFilterChildModels = eventFilterModel.getEventFilterChildModelList();
        if ((eventFilterChildModels == null) || (eventFilterChildModels.size() == 0)) {
            isNoChildren = true;
        }

        if (isNoChildren) {
            viewHolder.groupLayout.setEnabled(false);
            viewHolder.expandableIcon.setEnabled(false);
        } else {
            viewHolder.groupLayout.setEnabled(true);
            viewHolder.expandableIcon.setEnabled(true);
        }

        viewHolder.groupText.setText(eventFilterModel.getValue());

        if (isNoChildren) {
            viewHolder.expandableIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.expandableIcon.setVisibility(View.VISIBLE);
            viewHolder.expandableIcon.setImageResource(isExpanded ? R.drawable.ic_common_pack_up_n : R.drawable.ic_common_drop_down_n);
            viewHolder.expandableIcon.setTag(isExpanded);
        }


        // Maps the selection code to a check icon: 1 gives the empty box, 2 the half mark and 3
        // the full tick. Any other value falls back to the empty box through the -1 sentinel
        // below.
        int groupDrawable = -1;
        // 选择状态：1 未选择，2 部分选择，3 全选
        switch (eventFilterModel.getSelectedType()) {
            case 1:
                groupDrawable = R.drawable.ic_common_multi_select_n;
                break;

            case 2:
                groupDrawable = R.drawable.ic_common_half_selects;
                break;

            case 3:
                groupDrawable = R.drawable.ic_multi_select_s;
                break;

            default:
                break;
        }

        if (groupDrawable == -1) {
            groupDrawable = R.drawable.ic_common_multi_select_n;
        }

        viewHolder.groupIcon.setImageResource(groupDrawable);

        // A new listener is attached on every bind because recycled rows get reused at other
        // positions. The captured position must match the row currently shown.
        viewHolder.expandableIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandableListView parent = mExpandableListViewWeakReference.get();
                if (parent == null) {
                    return;
                }

                // Flips only this group's expansion. The tapped row's selection is not touched.
                boolean expand = parent.isGroupExpanded(position);
                if (expand) {
                    parent.collapseGroup(position);
                } else {
                    parent.expandGroup(position);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_filter_event_child_item, parent, false);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Returning null here gives the list no child view. This path is only reached if a child
        // is requested for a group that has no children.
        EventFilterModel eventFilterModel = mGroup.get(groupPosition);
        if (eventFilterModel == null) {
            return null;
        }

        List<EventFilterModel.EventFilterChildModel> eventFilterChildModels = eventFilterModel.getEventFilterChildModelList();
        if ((eventFilterChildModels == null) || (eventFilterChildModels.size() == 0)) {
            return null;
        }

        EventFilterModel.EventFilterChildModel eventFilterChildModel = eventFilterChildModels.get(childPosition);
        viewHolder.childText.setText(eventFilterChildModel.getEventName());
        boolean isSelected = eventFilterChildModel.isSelected();
        if (isSelected) {
            viewHolder.childIcon.setImageResource(R.drawable.ic_multi_select_s);
        } else {
            viewHolder.childIcon.setImageResource(R.drawable.ic_common_multi_select_n);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The posted notifyDataSetChanged runs after this method returns, so it comes after the
     * collapse and expand calls below. Does nothing once the list view is gone.
     */
    public void refresh(final int groupPosition) {
        ExpandableListView expandableListView = mExpandableListViewWeakReference.get();
        if (expandableListView == null) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

        // Collapsing then expanding again, or the reverse, leaves the group in its original state
        // but makes the list rebuild that group's rows so the new icons show.
        boolean expand = expandableListView.isGroupExpanded(groupPosition);

        if (expand) {
            expandableListView.collapseGroup(groupPosition);
            expandableListView.expandGroup(groupPosition);
        } else {
            expandableListView.expandGroup(groupPosition);
            expandableListView.collapseGroup(groupPosition);
        }
    }

    /**
     * Any code other than 3, meaning all selected, selects every child and sets 3. Only a full
     * group is cleared back to 1. For example, a partly selected group with code 2 becomes fully
     * selected on tap, not empty.
     */
    private boolean groupItemClickEvent(final int groupPosition) {
        EventFilterModel eventFilterModel = mGroup.get(groupPosition);
        // This reference is read but not used further in this method. refresh fetches the list
        // view again by itself.
        ExpandableListView expandableListView = mExpandableListViewWeakReference.get();

        int selectType = eventFilterModel.getSelectedType();

        if (selectType == 3) {
            eventFilterModel.setSelectedType(1);
            List<EventFilterModel.EventFilterChildModel> childModelList = eventFilterModel.getEventFilterChildModelList();
            if (childModelList != null) {
                for (EventFilterModel.EventFilterChildModel eventFilterChildModel : childModelList) {
                    eventFilterChildModel.setSelected(false);
                }
            }
        } else {
            eventFilterModel.setSelectedType(3);
            List<EventFilterModel.EventFilterChildModel> childModelList = eventFilterModel.getEventFilterChildModelList();
            if (childModelList != null) {
                for (EventFilterModel.EventFilterChildModel eventFilterChildModel : childModelList) {
                    eventFilterChildModel.setSelected(true);
                }
            }
        }

        refresh(groupPosition);


        return true;
    }

    /**
     * Flips the tapped child, then derives the group code from a full recount. For example, with 3
     * children and 1 already selected, ticking another makes the count 2, which is neither 0 nor
     * 3, so the code becomes 2.
     */
    private boolean childItemClickEvent(int groupPosition, int childPosition) {
        EventFilterModel eventFilterModel = mGroup.get(groupPosition);
        if (eventFilterModel == null) {
            return true;
        }

        List<EventFilterModel.EventFilterChildModel> eventFilterChildModels = eventFilterModel.getEventFilterChildModelList();
        // With no children there is nothing to toggle, but the click is still reported as handled.
        if ((eventFilterChildModels == null) || (eventFilterChildModels.isEmpty())) {
            return true;
        }

        EventFilterModel.EventFilterChildModel eventFilterChildModel = eventFilterChildModels.get(childPosition);
        if (eventFilterChildModel.isSelected()) {
            eventFilterChildModel.setSelected(false);
        } else {
            eventFilterChildModel.setSelected(true);
        }

        int haveSelectCount = 0;
        for (EventFilterModel.EventFilterChildModel model : eventFilterChildModels) {
            if (model.isSelected()) {
                haveSelectCount++;
            }
        }

        // A count of 0 gives code 1 and a count equal to the list size gives code 3. Because the
        // empty list returned earlier, these two cases never overlap.
        if (haveSelectCount == 0) {
            eventFilterModel.setSelectedType(1);
        } else if (haveSelectCount == eventFilterChildModels.size()) {
            eventFilterModel.setSelectedType(3);
        } else {
            eventFilterModel.setSelectedType(2);
        }

        refresh(groupPosition);

        return true;
    }

    /**
     * A null or empty list is ignored and the current groups stay, so this cannot be used to clear
     * the list.
     */
    public void setData(List<EventFilterModel> eventFilterModels) {
        if ((eventFilterModels == null) || (eventFilterModels.isEmpty())) {
            return;
        }

        mGroup.clear();
        mGroup.addAll(eventFilterModels);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, not a copy. Changes made by the caller take effect on the
     * next redraw.
     */
    public List<EventFilterModel> getData() {
        return mGroup;
    }

    /**
     * Caches the group row's views so that recycled rows skip repeated findViewById lookups.
     */
    private class GroupViewHolder {
        RelativeLayout groupLayout;
        ImageView groupIcon;
        ImageView expandableIcon;
        TextView groupText;

        public GroupViewHolder(@NonNull View root) {
            groupLayout = root.findViewById(R.id.event_filter_group_layout);
            groupIcon = root.findViewById(R.id.event_filter_group_iv);
            expandableIcon = root.findViewById(R.id.event_filter_group_expandable_iv);
            groupText = root.findViewById(R.id.event_filter_group_tv);
        }
    }


    private class ChildViewHolder {
        LinearLayout childLayout;
        ImageView childIcon;
        TextView childText;

        public ChildViewHolder(@NonNull View root) {
            childLayout = root.findViewById(R.id.event_filter_child_layout);
            childIcon = root.findViewById(R.id.event_filter_child_iv);
            childText = root.findViewById(R.id.event_filter_child_tv);
        }
    }
}
