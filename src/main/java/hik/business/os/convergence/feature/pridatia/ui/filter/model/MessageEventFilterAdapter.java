/*
 * Feeds an ExpandableListView with event filter groups and their child event types, keeping a
 * three-state selection per group. Clicking a group's icon selects or clears all of its children.
 * Clicking a child toggles it and recomputes its group's state, and clear and reset set everything
 * off or on. Each time a group row is bound, the adapter counts states over all groups and reports
 * the combined state to the onChildClickListener. The list view is held weakly and looked up on
 * each use.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import axiom2.extdev.ui.DialogDismissListener;
import axiom2.extdev.ui.GroupViewHolder;
import axiom2.extdev.ui.ItemViewHolder;
import ezpm.util6.PromptDialogsKt;
import app.torvarex.AppHelper;

import hik.business.os.convergence.R;
import hik.common.os.commonwidget.type.DialogType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 事件/报警Adapter
 */

public class MessageEventFilterAdapter extends BaseExpandableListAdapter {
    /**
     * Holds references to the caller's models, not copies, so selection changes here change the
     * caller's objects.
     */
    public List<EventFilterModel> mGroup = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held weakly so the adapter does not keep the list view alive; every use checks for null
     * first.
     */
    private WeakReference<ExpandableListView> mExpandableListViewWeakReference;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the combined state over all groups, using the same 1, 2, 3 codes as selectedType.
     */
    public interface onChildClickListener {
        void childClick(int groupItemSelectType);
    }

    private onChildClickListener mChildListener;

    /**
     * Must be set before the list binds any group row, because getGroupView calls the listener
     * without a null check.
     */
    public void setOnChildClickListener(onChildClickListener onItemClickListener) {
        mChildListener = onItemClickListener;
    }

    public List<EventFilterModel> getData() {
        return mGroup;
    }

    /**
     * A null or empty list is ignored and the previous groups stay.
     */
    public void setData(List<EventFilterModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mGroup.clear();
        mGroup.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sets every group to state 1 and unselects every child, the opposite of reset.
     */
    public void clear() {
        for (EventFilterModel model : mGroup) {
            model.setSelectedType(1);

            model.setSelect(false);

            List<EventFilterModel.EventFilterChildModel> modelList = model.getEventFilterChildModelList();
            for (EventFilterModel.EventFilterChildModel cModel : modelList) {
                cModel.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects every group and child and sets each group to state 3.
     */
    public void reset() {
        for (EventFilterModel model : mGroup) {
            model.setSelectedType(3);

            model.setSelect(true);

            List<EventFilterModel.EventFilterChildModel> modelList = model.getEventFilterChildModelList();
            for (EventFilterModel.EventFilterChildModel cModel : modelList) {
                cModel.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty groupData leaves mGroup empty.
     */
    public MessageEventFilterAdapter(Context context, ExpandableListView eView, List<EventFilterModel> groupData) {
        mContext = context;
        if (groupData != null && !groupData.isEmpty()) {
            mGroup.clear();
            mGroup.addAll(groupData);
        }
        mExpandableListViewWeakReference = new WeakReference<>(eView);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Posts the data refresh to run later on the main thread, then toggles the group twice so it
     * ends in its starting state while the list lays it out again. For example, an expanded group
     * collapses and re-expands at once.
     */
    public void refresh(int groupPosition) {
        ExpandableListView eView = mExpandableListViewWeakReference.get();
        if (eView == null) {
            return;
        }
        mHandler.post(() -> notifyDataSetChanged());
        if (eView.isGroupExpanded(groupPosition)) {
            eView.collapseGroup(groupPosition);
            eView.expandGroup(groupPosition);
        } else {
            eView.expandGroup(groupPosition);
            eView.collapseGroup(groupPosition);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An index out of range throws from List.get before the null check.
        EventFilterModel model = mGroup.get(groupPosition);
        if (model == null) {
            return null;
        }
        List<EventFilterModel.EventFilterChildModel> childModelList = model.getEventFilterChildModelList();

        if (childModelList == null) {
            return null;
        }
        return childModelList.get(childPosition);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        EventFilterModel model = mGroup.get(groupPosition);
        if (model == null) {
            return 0;
        }
        List<EventFilterModel.EventFilterChildModel> childModelList = model.getEventFilterChildModelList();

        if (childModelList == null) {
            return 0;
        }
        return childModelList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ItemViewHolder groupHolder;
        // Inflates and caches the row's views in a holder on the first bind; recycled rows reuse
        // that holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_filter_event_group_item, parent, false);
            groupHolder = new ItemViewHolder();
            groupHolder.root = convertView.findViewById(R.id.event_filter_group_layout);
            groupHolder.icon = convertView.findViewById(R.id.event_filter_group_iv);
            groupHolder.arrow = convertView.findViewById(R.id.event_filter_group_expandable_iv);
            groupHolder.title = convertView.findViewById(R.id.event_filter_group_tv);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ItemViewHolder) convertView.getTag();
        }
        EventFilterModel model = mGroup.get(groupPosition);
        boolean isExpandable = true;
        List<EventFilterModel.EventFilterChildModel> childList = model.getEventFilterChildModelList();
        // A group without children is disabled here and its row hidden further down, so it takes
        // no clicks.
        if (childList == null || childList.size() == 0) {
            groupHolder.root.setEnabled(false);
            groupHolder.arrow.setEnabled(false);
            isExpandable = false;
        } else {
            groupHolder.root.setEnabled(true);
            groupHolder.arrow.setEnabled(true);
        }

        TextView title = groupHolder.title;
        ImageView icon = groupHolder.icon;
        View layout = groupHolder.root;
        ImageView expandView = groupHolder.arrow;

        title.setText(model.getValue());
        if (isExpandable) {
            layout.setVisibility(View.VISIBLE);
            expandView.setImageResource(isExpanded ? R.drawable.ic_common_pack_up_n : R.drawable.ic_common_drop_down_n);
            // Stores the expanded flag on the arrow view as a Boolean.
            expandView.setTag(isExpanded);
        } else {
            layout.setVisibility(View.GONE);
        }

        //事件的全选点击
        icon.setOnClickListener(v -> groupItemClickEvent(groupPosition));
        //报警的头部全选点击逻辑
        int fullyCount = 0;
        int unSelectedCount = 0;
        // Counts over every group, not just this one, each time any group row is bound.
        for (EventFilterModel m : mGroup) {
            if (m.getSelectedType() == 3) {
                fullyCount++;
            }
            if (m.getSelectedType() == 1) {
                unSelectedCount++;
            }
        }
        // Reports 3 only if every group is fully selected and 1 only if every group is unselected.
        // Example: three groups in states 3, 3 and 1 give two full and one unselected, so 2 is
        // reported.
        if (fullyCount == mGroup.size()) {
            mChildListener.childClick(3);
        } else if (unSelectedCount == mGroup.size()) {
            mChildListener.childClick(1);
        } else {
            mChildListener.childClick(2);
        }
        int selectedType = model.getSelectedType();

        // 1 unselected, 2 partly selected, 3 all selected
        int imgResId;
        switch (selectedType) {
            case 1:
                imgResId = R.drawable.ic_common_multi_select_n;
                break;
            case 2:
                imgResId = R.drawable.common_half_selects;
                break;
            case 3:
                imgResId = R.drawable.multi_select_s;
                break;
            // Any value outside 1 to 3 is drawn as unselected.
            default:
                imgResId = R.drawable.ic_common_multi_select_n;
                break;
        }
        icon.setImageResource(imgResId);
        //展开和收起
        expandView.setOnClickListener(v -> {
            ExpandableListView eView = mExpandableListViewWeakReference.get();
            if (eView == null) {
                return;
            }
            if (eView.isGroupExpanded(groupPosition)) {
                eView.collapseGroup(groupPosition);
            } else {
                eView.expandGroup(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GroupViewHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_filter_event_child_item, parent, false);
            childHolder = new GroupViewHolder();
            childHolder.root = convertView.findViewById(R.id.event_filter_child_layout);
            childHolder.icon = convertView.findViewById(R.id.event_filter_child_iv);
            childHolder.title = convertView.findViewById(R.id.event_filter_child_tv);
            childHolder.arrow = convertView.findViewById(R.id.event_filter_child_tip_img);
            convertView.setTag(childHolder);
        } else {
            childHolder = (GroupViewHolder) convertView.getTag();
        }

        // Returns null when the group has no children, even though a row view was already prepared
        // above.
        EventFilterModel groupModel = mGroup.get(groupPosition);
        if (groupModel == null) {
            return null;
        }
        List<EventFilterModel.EventFilterChildModel> childModelList = groupModel.getEventFilterChildModelList();
        if (childModelList == null || childModelList.size() == 0) {
            return null;
        }
        EventFilterModel.EventFilterChildModel childModel = childModelList.get(childPosition);

        TextView childTitle = childHolder.title;
        ImageView childIcon = childHolder.icon;
        ImageView eventAbnormalTipImg = childHolder.arrow;

        childTitle.setText(childModel.getEventName());

        // The tip icon is always hidden here, though its click listener is still attached.
        eventAbnormalTipImg.setVisibility(View.GONE);
        eventAbnormalTipImg.setOnClickListener(v -> showVideoQualityTipDialog(v));
        // Tapping anywhere on the row toggles this child.
        childHolder.root.setOnClickListener(v -> childItemClickEvent(groupPosition, childPosition));

        if (childModel.isSelected()) {
            childIcon.setImageResource(R.drawable.multi_select_s);
        } else {
            childIcon.setImageResource(R.drawable.ic_common_multi_select_n);
        }
        return convertView;
    }

    /**
     * A fully selected group becomes all unselected; a group in any other state, unselected or
     * partial, becomes all selected. Example: state 2 goes to 3 with every child ticked. The
     * listener sees the new combined state only when the rows are bound again after
     * notifyDataSetChanged.
     */
    private boolean groupItemClickEvent(int groupPosition) {
        EventFilterModel model = mGroup.get(groupPosition);
        ExpandableListView view = mExpandableListViewWeakReference.get();
        if (model.getSelectedType() == 3) {
            model.setSelectedType(1);
            List<EventFilterModel.EventFilterChildModel> modelList = model.getEventFilterChildModelList();
            if (modelList != null) {
                for (EventFilterModel.EventFilterChildModel cModel : modelList) {
                    cModel.setSelected(false);
                }
            }
        } else {
            model.setSelectedType(3);
            List<EventFilterModel.EventFilterChildModel> modelList = model.getEventFilterChildModelList();
            if (modelList != null) {
                for (EventFilterModel.EventFilterChildModel cModel : modelList) {
                    cModel.setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * Flips one child, then recounts the whole group to set its state. Example: with 4 children, 0
     * selected gives 1, 4 gives 3, and 2 gives 2.
     */
    private boolean childItemClickEvent(int groupPosition, int childPosition) {
        EventFilterModel model = mGroup.get(groupPosition);
        if (model == null) {
            return true;
        }
        List<EventFilterModel.EventFilterChildModel> modelList = model.getEventFilterChildModelList();
        if (modelList == null || modelList.isEmpty()) {
            return true;
        }
        EventFilterModel.EventFilterChildModel childModel = modelList.get(childPosition);
        if (childModel.isSelected()) {
            childModel.setSelected(false);
        } else {
            childModel.setSelected(true);
        }
        int allChilderCount = modelList.size();
        int selectCount = 0;
        for (EventFilterModel.EventFilterChildModel c : modelList) {
            if (c.isSelected()) {
                selectCount++;
            }
        }
        if (selectCount == 0) {
            model.setSelectedType(1);
        } else if (allChilderCount == selectCount) {
            model.setSelectedType(3);
        } else {
            model.setSelectedType(2);
        }
        notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Uses the app's current activity rather than mContext, and quietly returns unless it is a
     * FragmentActivity, since the dialog needs its support fragment manager. The dialog has a
     * single OK button whose dismiss listener is built with 0.
     */
    private void showVideoQualityTipDialog(View v) {
        Activity activity = AppHelper.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        DialogType iType = DialogType.TIP;
        String tMsg = mContext.getString(R.string.hpp_video_quality_exception_tips_msg);
        List<String> dTitle = CollectionsKt.listOf(mContext.getString(R.string.kOSCVGOK));

        List<DialogDismissListener> dListeners = CollectionsKt.listOf(
                new DialogDismissListener(0));

        PromptDialogsKt.createPromptDialog(
                iType, "", tMsg, dTitle, dListeners,
                true, null, true, false, null, null
        ).show(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
