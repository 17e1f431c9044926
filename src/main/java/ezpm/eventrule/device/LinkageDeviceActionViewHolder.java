/*
 * Binds one responder action row in a linkage rule list and handles its clicks. setData picks the
 * device icon and builds the name text from the device, action and sub-action names. It gives PTZ
 * rows a next arrow and a click target, then fills the action text through updateActionInfo. A
 * negative device action marks the add-entry row, which gets only a faded add view and a row
 * click. Clicks go to the responder fragment held by the task dispatcher: the action text loads
 * PTZ items, the delete icon opens a confirm prompt, and the add view loads the actions for the
 * rule trigger.
 */
package ezpm.eventrule.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.allenex.view.adapter.BaseViewHolder;

import app.device.TaskDispatcher;
import app.format.CodeUtils;
import app.linkage.presenter.LinkageRuleStepSetPresenter;
import ezpm.dialog10.DialogBuilder;
import ezpm.register.MultiDispatchListener;
import ezpm.strings.TextUtils2;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.LinkageDeviceActionAdapter;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.Objects;

import unnamed.CommonUtils2;

public final class LinkageDeviceActionViewHolder extends BaseViewHolder implements View.OnClickListener {

    public final LinkageDeviceActionAdapter adapter;

    public final Context context;

    /**
     * Its target is cast to LinkageRuleSetResponderFragment on each click; when host is null,
     * onClick does nothing.
     */
    public final TaskDispatcher host;
    public ImageView deviceIcon;

    public TextView deviceNameView;
    public TextView actionView;
    public ImageView deleteIcon;
    public TextView addView;
    public ImageView attentionIcon;

    public LinkageDeviceActionViewHolder(
            LinkageDeviceActionAdapter adapter,
            ViewGroup parent,
            Context context,
            int id,
            TaskDispatcher host) {
        super(parent, id);

        this.adapter = adapter;
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onInitializeView() {
        super.onInitializeView();

        // setData and onClick read these fields, which stay null until this lookup has run.
        deviceIcon = (ImageView) findViewById(R.id.deviceIv);
        deviceNameView = (TextView) findViewById(R.id.deviceNameTv);
        actionView = (TextView) findViewById(R.id.actionTv);
        deleteIcon = (ImageView) findViewById(R.id.deleteIv);
        attentionIcon = (ImageView) findViewById(R.id.attentionIv);
        addView = (TextView) findViewById(R.id.addTv);
    }

    @Override
    public void onClick(View v) {
        TaskDispatcher host = this.host;
        if (host != null) {
            LinkageRuleSetResponderFragment fragment = (LinkageRuleSetResponderFragment) host.target;
            if (v == actionView) {
                // The adapter position indexes the fragment adapter's data and is also saved on
                // the fragment as actionIndex.
                int pos = getAdapterPosition();
                fragment.actionIndex = pos;
                RuleActionBean action = fragment.adapter.getData().get(pos);
                int actionId = action.getDeviceAction();
                // Only PTZ actions respond: the presenter loads items for this action code, device
                // id and action id, and nothing happens when the presenter is null.
                if (DeviceActionType.isPtzType(actionId)) {
                    FragmentActivity activity = fragment.getActivity();
                    Objects.requireNonNull(activity);
                    LinkageRuleStepSetPresenter presenter = ((LinkageRuleStepSetActivity) activity).getPresenter();
                    if (presenter != null) {
                        presenter.loadPtzItems(actionId, fragment.adapter.getData().get(pos).getDeviceId(), action.getActionId());
                    }
                }
            } else if (v == deleteIcon) {
                int index = getAdapterPosition();
                DialogBuilder params = new DialogBuilder();
                // The prompt shows the delete hint, an OK button and a negative button, and it can
                // be cancelled; its positive listener carries the host, this row's index and code
                // 5.
                params.mode = 2;
                params.hint = fragment.getString(R.string.kOSCVGSureDelete);
                params.button = fragment.getString(R.string.kOSCVGOK);
                params.positiveListener = new MultiDispatchListener(host, index, 5);
                params.showNegative = true;
                params.cancelable = true;
                params.buildPrompt().show(fragment.getParentFragmentManager(), "");

            } else if (v == addView) {
                FragmentActivity activity = fragment.getActivity();
                Objects.requireNonNull(activity);
                ((LinkageRuleStepSetActivity) activity).getPresenter()
                        .loadActions(LinkageRuleSetResponderFragment.ruleTriggerBean);
            }
        }
    }

    @Override
    public final void setData(Object data) {
        RuleActionBean actionBean = (RuleActionBean) data;
        super.setData(actionBean);

        int actionId = actionBean.getDeviceAction();
        LinkageDeviceActionAdapter parent = this.adapter;
        // A negative device action marks the add entry. The add view is faded to the adapter's
        // disabledAlpha, the whole row opens the action list, and the rest of the binding is
        // skipped.
        if (actionId < 0) {    //添加操作入口
            if (addView != null) {
                addView.setAlpha(parent.disabledAlpha);
                itemView.setOnClickListener(new ResponderClickListener(this));
            }
            return;
        }
        int iconResId;
        // When both action type and device type are 0, the icon comes from the category of the
        // site device found by the adapter's actionTag and the device id. UNKNOWN is used when no
        // model is found. Other rows use the access icon for their type pair.
        if (actionBean.getActionType() == 0 && actionBean.getDeviceType() == 0) {
            SiteDeviceCategory category = SiteDeviceCategory.UNKNOWN;
            SiteDeviceModel model = RepositoryManager.getInstance().getSiteDeviceInfo(parent.actionTag, actionBean.getDeviceId());
            if (model != null) {
                category = model.getDeviceCategory();
            }
            if (actionBean.getActionType() != 0) {
                iconResId = DeviceTypeUtils.getAccessIconRes(actionBean.getActionType(), 0);
            } else {
                iconResId = DeviceTypeUtils.getCategoryIcon24(category);
            }
        } else {
            iconResId = DeviceTypeUtils.getAccessIconRes(actionBean.getActionType(), actionBean.getDeviceType());
        }
        // Only positive resource ids are applied; otherwise the icon view keeps whatever it showed
        // before.
        if (iconResId > 0) {
            deviceIcon.setImageResource(iconResId);
        }
        String deviceName = actionBean.getDeviceName();
        String deviceNameString = "";
        if (!TextUtils.isEmpty(deviceName)) {
            deviceNameString = CommonUtils2.concat(deviceName, "-");
        }
        // Action names are added only for a non-zero action type with a non-empty action name,
        // with the sub-action joined by a dash when present.
        if (!TextUtils.isEmpty(actionBean.getActionName()) && actionBean.getActionType() != 0) {
            if (TextUtils.isEmpty(actionBean.getSubActionName())) {
                deviceNameString = TextUtils2.newBuilderWith(deviceNameString)
                        .append(actionBean.getActionName()).toString();
            } else {
                deviceNameString = TextUtils2.newBuilderWith(deviceNameString)
                        .append(actionBean.getActionName())
                        .append("-")
                        .append(actionBean.getSubActionName()).toString();
            }
        }
        deviceNameView.setText(deviceNameString);
        // PTZ rows show a next arrow and are clickable. Other rows lose the arrow, their listener
        // and the attention icon.
        if (DeviceActionType.isPtzType(actionBean.getDeviceAction())) {
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_icon_list_next_n, 0);
            actionView.setOnClickListener(this);
        } else {
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            actionView.setOnClickListener(null);
            // The attention icon is hidden here for non-PTZ rows because updateActionInfo sets its
            // visibility only for PTZ rows.
            attentionIcon.setVisibility(View.GONE);

        }
        updateActionInfo(actionBean);
        // The delete icon listens on every row except the add entry, which returns earlier.
        deleteIcon.setOnClickListener(this);
    }

    /**
     * Builds the action text from the action code's description. For PTZ actions with no parameter
     * set, it appends a not-configured note and shows the attention icon. Otherwise it appends the
     * parameter name for camera presets or the raw parameter for other PTZ actions, and hides the
     * icon. A null bean leaves the row untouched.
     */
    public final void updateActionInfo(RuleActionBean actionBean) {
        if (actionBean != null) {
            int actionId = actionBean.getDeviceAction();
            String action = DeviceActionType.getDescByAction(actionId);
            if (DeviceActionType.isPtzType(actionBean.getDeviceAction())) {
                if (TextUtils.isEmpty(actionBean.getParam())) {
                    attentionIcon.setVisibility(View.VISIBLE);
                    action += "-" + context.getString(R.string.kOSCVGNotConfigured);
                } else {
                    if (actionBean.getDeviceAction() == DeviceActionType.CameraPreset.getDeviceAction()) {
                        action = CodeUtils.newBuilderPair(action, "-")
                                .append(actionBean.getParamName()).toString();
                    } else {
                        action += "-" + actionBean.getParam();
                    }
                    attentionIcon.setVisibility(View.GONE);
                }
            }
            actionView.setText(action);
        }
    }
}
