/*
 * Lists the responder actions of a linkage rule in a non-scrolling list that expands or collapses
 * by changing its own height. setRuleActions turns each RuleActionBean into a ResponderItem with a
 * composed title, an action subtitle and the device category looked up for the site. It then
 * refills the adapter and re-applies the current expanded state. The expanded height is 62 dp per
 * item and the collapsed height is 0. The layout manager refuses vertical scrolling and
 * onInterceptTouchEvent claims every touch, so rows never receive touches themselves.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkageRuleExpandableLayout extends RefreshRecyclerView {

    private ResponderAdapter adapter;
    /**
     * Starts collapsed and is kept across setRuleActions calls, so refreshing the data keeps the
     * current state.
     */
    private boolean expanded = false;
    /**
     * Set before buildItems runs, because buildItems uses it to look up each action's device.
     */
    private String siteId;

    public LinkageRuleExpandableLayout(Context context) {
        this(context, null);
    }

    public LinkageRuleExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageRuleExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors of the pull-to-refresh indicator.
        setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        ScrollControlLayoutManager linearLayoutManager = new ScrollControlLayoutManager(getContext());
        // With scrolling off, the content must fit in the height that setExpanded assigns.
        linearLayoutManager.setScrollable(false);
        setLayoutManager(linearLayoutManager);
        adapter = new ResponderAdapter(context);
        setAdapter(adapter);
    }

    /**
     * ruleActionList must not be null, since buildItems iterates it directly.
     */
    public void setRuleActions(String siteId, List<RuleActionBean> ruleActionList){
        this.siteId = siteId;
        adapter.clear();
        adapter.addAll(buildItems(ruleActionList));
        adapter.notifyDataSetChanged();
        // Runs after the adapter is refilled because setExpanded measures from the item count. If
        // the new list is empty, setExpanded returns early and the previous height is kept.
        applyExpanded();
    }

    private void applyExpanded() {
        setExpanded(expanded);
    }

    private List<ResponderItem> buildItems(List<RuleActionBean> ruleActionList) {
        List<ResponderItem> items = new ArrayList<>();
        for (RuleActionBean item : ruleActionList) {
            ResponderItem responderItem = new ResponderItem();
            String deviceName = item.getDeviceName();
            String actionName = item.getActionName();
            String subAction = item.getSubActionName();
            String defaultName = "";

            if(item.getActionType() == 0){
                defaultName = deviceName;
            }

            // The title joins the non-empty parts with "-", in the order device, action,
            // sub-action. For example, "Cam1", "Alarm", "Out1" gives "Cam1-Alarm-Out1", and device
            // plus sub-action only gives "Cam1-Out1". With only a device name, no branch matches
            // and the name stays as the device name.
            String name = deviceName;
            if(!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(actionName) &&!TextUtils.isEmpty(subAction)){
                name = String.format("%s-%s-%s", deviceName,actionName, subAction);
            }else if(!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(actionName)){
                name = String.format("%s-%s", deviceName, actionName);
            }else if(!TextUtils.isEmpty(actionName) && !TextUtils.isEmpty(subAction)){
                name = String.format("%s-%s", actionName, subAction);
            }else if(!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(subAction)){
                name = String.format("%s-%s", deviceName, subAction);
            }else if(TextUtils.isEmpty(deviceName)){
                if(!TextUtils.isEmpty(actionName)){
                    name = actionName;
                }else if(!TextUtils.isEmpty(subAction)){
                    name = subAction;
                }else{
                    name = defaultName;
                }
            }
            responderItem.setTitle(name);

            // For PTZ actions the parameter is appended after "-": its name for a camera preset,
            // its raw value for other PTZ actions.
            String actionDesc = DeviceActionType.getDescByType(item.getDeviceAction());
            if(DeviceActionType.isPtzType(item.getDeviceAction())){
                if(item.getDeviceAction() == DeviceActionType.CameraPreset.getType()){
                    actionDesc = actionDesc + "-" + item.getParamName();
                }else{
                    actionDesc = actionDesc + "-" + item.getParam();
                }
            }
            responderItem.setSubtitle(actionDesc);
            responderItem.setActionType(item.getActionType());
            String category = "";
            // The category stays "" when the site has no device with this id.
            SiteDeviceModel deviceModel = ConvergenceManager.getInstance().getSiteDevice(siteId, item.getDeviceId());
            if(deviceModel != null){
                category = deviceModel.getDeviceCategory();
            }
            responderItem.setCategory(category);
            items.add(responderItem);
        }
        return items;
    }

    /**
     * Does nothing, not even store the flag, while the adapter is empty. It needs layout params,
     * so the view must already be in a layout.
     */
    public void setExpanded(boolean expanded) {
        if (adapter.getData().size() < 1) {
            return;
        }
        this.expanded = expanded;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (expanded) {
            int childCount = adapter.getData().size();
            // The item count is multiplied before the dp-to-pixel conversion. For example, 3 items
            // gives 186 dp converted to pixels.
            int height = DensityUtils.dp2px(getContext(), childCount * 62);
            params.height = height;
        } else {
            params.height = 0;
        }
        setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true for every event makes this view handle all touches, so no row receives a
        // touch.
        return true;
    }

    private class ResponderAdapter extends RecyclerAdapter<ResponderItem> {
        ResponderAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<ResponderItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return
                    new ResponderViewHolder(parent, R.layout.linkage_rule_responder_item_layout);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ResponderItem> holder, int position) {
            if (holder instanceof ResponderViewHolder) {
                ResponderItem item = getItem(position);
                ResponderViewHolder contactsViewHolder = (ResponderViewHolder) holder;
                contactsViewHolder.responder.setText(item.getTitle());
                contactsViewHolder.responderAction.setText(item.getSubtitle());
                int drawable = DeviceCategoryUtils.getActionIconRes(item.getActionType(), item.getCategory());
                contactsViewHolder.icon.setBackground(getContext().getDrawable(drawable));
                // The divider is hidden under the last row.
                contactsViewHolder.splitView.setVisibility(position < getData().size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
            super.onBindViewHolder(holder, position);
        }

        public ResponderItem getItem(int position) {
            // An out-of-range position returns null. mData is the adapter's backing list.
            if (position < 0 || position >= mData.size()) return null;
            return mData.get(position);
        }

    }

    private class ResponderViewHolder extends BaseViewHolder<ResponderItem> {
        private TextView responder;
        private TextView responderAction;
        private ImageView icon;
        private View splitView;

        ResponderViewHolder(ViewGroup parent, int layoutID) {
            super(parent, layoutID);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            responder = (TextView) findViewById(R.id.responder);
            responderAction = (TextView) findViewById(R.id.responder_action);
            icon = (ImageView) findViewById(R.id.action_type_iv);
            splitView = findViewById(R.id.splitView);
        }
    }

    private class ResponderItem {
        private String title;
        private String subtitle;
        private int actionType;
        private String category;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        String getSubtitle() {
            return subtitle;
        }

        void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    private class ScrollControlLayoutManager extends LinearLayoutManager {

        private boolean scrollable;

        ScrollControlLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // When not scrollable, it reports false whatever the content size.
            if (!scrollable) return false;
            return super.canScrollVertically();
        }

        void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }
    }

}
