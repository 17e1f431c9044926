/*
 * Binds one LinkageTemplateActionModel to a list row: a tip line, an "execute" caption, and one
 * inflated child row per RuleActionBean. setData rebuilds the child rows on every bind and relies
 * on onInitializeView having cached the views first. A row click either shows a no-device toast
 * or, through the adapter's listener, opens a LinkageActionSelectFragment on the template detail
 * activity for that position. Each child row wires its close icon to an UpgradeClickListener, and
 * PTZ-type templates also wire a parameter line to a ViewClickDispatcher.
 */
package ezpm.linkageui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.TaskDispatcher;
import app.format.CodeUtils;
import app.helpers.CommonHelpers;
import ezpm.onehikid.ViewClickDispatcher;
import ezpm.strings.TextUtils2;
import ezpm.util6.CommonUtils2;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageActionAdapter;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.ArrayList;
import java.util.List;


public final class LinkageActionViewHolder extends BaseViewHolder {
    public final Context context;
    public final LinkageActionAdapter adapter;
    /**
     * Emptied and refilled with one child row per RuleActionBean on every setData.
     */
    public LinearLayout deviceListLayout;
    /**
     * Shows "execute <action>" unless the template is PTZ-type and already has beans.
     */
    public TextView actionTv;
    /**
     * Shows the select-device tip, or the no-device message in a hard-coded colour.
     */
    public TextView mTextView;
    /**
     * Keeps the adapter so clicks can reach its listener, and the context for strings, colours and
     * inflation.
     */
    public LinkageActionViewHolder(LinkageActionAdapter adapter, ViewGroup parent, Context context, int layoutId) {
        super(parent, layoutId);
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Looks up the child views once per holder, because setData writes to them on every rebind.
     */
    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        ViewGroup itemLayout = (ViewGroup) this.findViewById(R.id.itemLayout);
        this.deviceListLayout = (LinearLayout) this.findViewById(R.id.deviceListLayout);
        this.actionTv = (TextView)this.findViewById(R.id.actionTv);
        this.mTextView = (TextView)this.findViewById(R.id.selectDeviceTv);
    }

    @Override
    public final void onItemViewClick(Object data) {
        LinkageTemplateActionModel model = (LinkageTemplateActionModel)data;
        // Without a supporting device the click only shows a toast and opens nothing.
        if (!model.isHasSupportDevice()) {
            CommonUtils2.showToastRes( context, R.string.kOSCVGNoAvailableDeviceInSite);

        } else {
            TaskDispatcher listener = adapter.listener;
            // With no listener set on the adapter, a click on a supported row does nothing.
            if (listener != null) {
                // The listener's target must be a LinkageTemplateDetailActivity, or this cast
                // throws.
                LinkageTemplateDetailActivity activity = (LinkageTemplateDetailActivity) listener.target;
                // The adapter position indexes the activity's action list and is recorded as
                // actionIndex.
                int position = this.getAdapterPosition();
                LinkageTemplateActionModel actionModel = activity.actionAdapter.getData().get(position);
                activity.setActionIndex(position);
                ArrayList validActions = activity.collectValidActions(true);
                // Seeds the picker with the static site, the first trigger's device id, the
                // collected valid actions and the clicked row's current device action.
                LinkageActionSelectFragment fragment = new LinkageActionSelectFragment(activity, LinkageTemplateDetailActivity.site,  activity.getTriggerList().get(0).getDeviceId(), null, validActions, true, actionModel.getDeviceAction());
                fragment.show(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * Rebinds the whole row from a LinkageTemplateActionModel, so the holder can be recycled for
     * any item.
     */
    @Override
    public void setData(Object data) {
        LinkageTemplateActionModel model = (LinkageTemplateActionModel)data;
        super.setData(model);
        // The tip text depends on the model's device action only when a supporting device exists.
        if (model.isHasSupportDevice()) {
            this.mTextView.setText(DeviceActionType.getTemplateSelectDeviceTipsByAction(model.getDeviceAction()));
            this.mTextView.setTextColor(ContextCompat.getColor(context, R.color.invition_color));
        } else {
            this.mTextView.setText(R.string.kOSCVGNoAvailableDeviceInSite);
            this.mTextView.setTextColor(Color.parseColor("#F22727"));
        }

        // Cleared first so a recycled holder never keeps child rows from a previous item.
        this.deviceListLayout.removeAllViews();
        // A PTZ-type action with at least one bean shows its text per child row, so the caption is
        // hidden; a null or empty bean list keeps it visible.
        if (DeviceActionType.isPtzType(model.getDeviceAction()) && model.getRuleActionBeans() != null && !model.getRuleActionBeans().isEmpty()) {
            this.actionTv.setVisibility(View.GONE);
        } else {
            this.actionTv.setVisibility(View.VISIBLE);
            String string = context.getString(R.string.kOSCVGExecute);
            String descByAction = DeviceActionType.getDescByAction(model.getDeviceAction());
            TextView actionView = this.actionTv;
            CommonHelpers.setConcatText(string, " ", descByAction, actionView);
        }

        List<RuleActionBean> ruleActionBeans = model.getRuleActionBeans();

        int index;
        // A null bean list leaves the container empty.
        if (ruleActionBeans != null) {
            for(index = 0; index < ruleActionBeans.size(); ++index) {
                // Inflated without a parent, so the row's root layout parameters are not taken
                // from deviceListLayout.
                View view = LayoutInflater.from(context).inflate(R.layout.item_linkage_template_action_device, (ViewGroup)null);
                TextView deviceNameTv = (TextView)view.findViewById(R.id.deviceNameTv);
                ImageView closeIv = (ImageView)view.findViewById(R.id.closeIv);
                ImageView attentionIv = (ImageView)view.findViewById(R.id.attentionIv);
                TextView ptzActionTv = (TextView)view.findViewById(R.id.ptzActionTv);
                RelativeLayout ptzActionLayout = (RelativeLayout)view.findViewById(R.id.ptzActionLayout);
                RuleActionBean bean = ruleActionBeans.get(index);
                String deviceName = bean.getDeviceName();
                // The label stays the bare device name unless the bean has a non-empty action name
                // and a nonzero action type, e.g. device "Cam", action "Alarm", sub-action "Out1"
                // gives "Cam-Alarm-Out1", and an empty device name drops the prefix to give
                // "Alarm-Out1".
                if (!TextUtils.isEmpty(bean.getActionName()) && bean.getActionType() != 0) {
                    String prefix = TextUtils.isEmpty(deviceName) ? "" : unnamed.CommonUtils2.concat(deviceName,"-");
                    if (TextUtils.isEmpty(bean.getSubActionName())) {
                        deviceName = TextUtils2.newBuilderWith(prefix).append(bean.getActionName()).toString();
                    } else {
                        deviceName = TextUtils2.newBuilderWith(prefix).append(bean.getActionName()).append("-").append(bean.getSubActionName()).toString();
                    }
                }
                deviceNameTv.setText(deviceName);
                // Each child row gets its own listener, holding that row's view, the shared list,
                // its bean and the model.
                closeIv.setOnClickListener(new UpgradeClickListener(this,view,ruleActionBeans,bean,model,0));
                // The parameter line depends on the template's action being PTZ-type; other
                // templates hide it.
                if (DeviceActionType.isPtzType(model.getDeviceAction())) {
                    ptzActionLayout.setVisibility(View.VISIBLE);
                    // Only a null param shows the attention icon; an empty string counts as set
                    // here but as not configured below.
                    if (bean.getParam() != null) {
                        attentionIv.setVisibility(8);
                    } else {
                        attentionIv.setVisibility(View.VISIBLE);
                    }

                    String executeText = context.getString(R.string.kOSCVGExecute);
                    String actionDesc = DeviceActionType.getDescByAction(bean.getDeviceAction());
                    // A bean whose own action is not PTZ-type shows the bare description;
                    // otherwise a missing param appends the not-configured text, a camera preset
                    // appends the param's name, and any other action appends the raw param, e.g.
                    // "5" gives "<desc>-5".
                    if (DeviceActionType.isPtzType(bean.getDeviceAction())) {
                        if (TextUtils.isEmpty(bean.getParam())) {
                            actionDesc = CodeUtils.newBuilderPair(actionDesc, "-").append(context.getString(R.string.kOSCVGNotConfigured)).toString();
                        } else if (bean.getDeviceAction() == DeviceActionType.CameraPreset.getDeviceAction()) {
                            actionDesc = CodeUtils.newBuilderPair(actionDesc, "-").append(bean.getParamName()).toString();
                        } else {
                            actionDesc = actionDesc + "-" + bean.getParam();
                        }
                    }
                    ptzActionTv.setText(executeText + " " + actionDesc);
                    // Tapping the parameter line dispatches with this holder, the shared list and
                    // this row's bean.
                    ptzActionTv.setOnClickListener(new ViewClickDispatcher(this, 9, ruleActionBeans, bean));
                } else {
                    ptzActionLayout.setVisibility(View.GONE);
                }

                this.deviceListLayout.addView(view);
            }
        }

    }
}
