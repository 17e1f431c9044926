/*
 * Binds each linkage template action to a card showing a device-selection label, coloured by
 * whether supporting devices exist, and an "execute <action>" line. The card also gets one
 * inflated row per RuleActionBean, each with a delete button and, for PTZ actions, a PTZ
 * sub-action label. Deleting a row removes the bean from the model's rule action list and updates
 * the card directly. Deletions, device selection and PTZ clicks are reported to
 * OnActionItemListener by adapter position, and the host decides what follows.
 */
package hik.business.os.convergence.linkage.manager.ui;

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
import androidx.fragment.app.FragmentActivity;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.List;

/**
 * Description: 联动动作列表Adapter
 */
public class LinkageActionAdapter extends RecyclerAdapter<LinkageTemplateActionModel> {
    /**
     * Kept to obtain the FragmentManager that shows the delete confirmation dialog.
     */
    private FragmentActivity activity;
    private OnActionItemListener actionListener;

    public LinkageActionAdapter(FragmentActivity activity, OnActionItemListener actionListener) {
        super(activity);
        this.activity = activity;
        this.actionListener = actionListener;
    }

    @Override
    public BaseViewHolder<LinkageTemplateActionModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter context for strings, colours and inflating device rows.
        return new ActionViewHolder(parent, getContext(), R.layout.item_linkage_template_action);
    }

    private class ActionViewHolder extends BaseViewHolder<LinkageTemplateActionModel> implements View.OnClickListener {
        Context context;
        ViewGroup itemLayout;
        LinearLayout deviceListLayout;
        TextView actionTextView;
        TextView selectDeviceTextView;

        ActionViewHolder(ViewGroup parent, Context context, int layoutId) {
            super(parent, layoutId);
            this.context = context;
        }

        /**
         * For PTZ types appends "-<detail>": the not-configured text when param is empty, the
         * param name for a camera preset, otherwise the raw param. Non-PTZ types get only the
         * description, and a null bean gives "".
         */
        String getPtzDesc(RuleActionBean ruleActionBean) {
            String result = "";
            if (ruleActionBean != null) {
                result = DeviceActionType.getDescByType(ruleActionBean.getDeviceAction());
                if (DeviceActionType.isPtzType(ruleActionBean.getDeviceAction())) {
                    if (TextUtils.isEmpty(ruleActionBean.getParam())) {
                        result += "-" + context.getString(R.string.kOSCVGNotConfigured);
                    } else if (ruleActionBean.getDeviceAction() == DeviceActionType.CameraPreset.getType()) {
                        result += "-" + ruleActionBean.getParamName();
                    } else {
                        result += "-" + ruleActionBean.getParam();
                    }
                }
            }

            return result;
        }

        /**
         * Joins name and action with "-", e.g. name "Cam1", action "Alarm", sub-action "Out1"
         * gives "Cam1-Alarm-Out1". The action part is skipped when actionName is empty or
         * actionType is 0.
         */
        private String getDeviceDesc(RuleActionBean ruleActionBean) {
            String result = "";
            String name = ruleActionBean.getDeviceName();

            if (!TextUtils.isEmpty(name)) {
                result = name + "-";
            }

            if (!TextUtils.isEmpty(ruleActionBean.getActionName()) && ruleActionBean.getActionType() != 0) {
                if (TextUtils.isEmpty(ruleActionBean.getSubActionName())) {
                    result += ruleActionBean.getActionName();
                } else {
                    result += ruleActionBean.getActionName() + "-" + ruleActionBean.getSubActionName();
                }
            }
            return result;
        }

        /**
         * Calls super.setData directly because setData is overridden to call bindModel; calling
         * the override would recurse.
         */
        public void bindModel(LinkageTemplateActionModel model) {
            super.setData(model);

            // 通过是否能支持的动作类型设备选择文字
            if (model.isHasSupportDevice()) {
                selectDeviceTextView.setText(DeviceActionType.getTemplateActionDeviceName(model.getDeviceAction()));
                selectDeviceTextView.setTextColor(ContextCompat.getColor(context, R.color.invition_color));
            } else {
                selectDeviceTextView.setText(R.string.kOSCVGLackOfDevice);
                // Red label marks an action that has no supporting device.
                selectDeviceTextView.setTextColor(Color.parseColor("#F22727"));
            }

            // Rows are rebuilt on every bind; without clearing, rows from an earlier model would
            // pile up in a reused holder.
            deviceListLayout.removeAllViews();

            // For a PTZ action with at least one device, each row's PTZ label replaces the card's
            // summary line.
            if (DeviceActionType.isPtzType(model.getDeviceAction()) && model.getRuleActionBeans() != null && !model.getRuleActionBeans().isEmpty()) {
                // 联动动作为ptz类型，且设备列表不为空则隐藏掉联动动作
                actionTextView.setVisibility(View.GONE);
            } else {
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(String.format("%s%s", context.getString(R.string.kOSCVGExecute), DeviceActionType.getDescByType(model.getDeviceAction())));
            }

            // 可能为单个、也可能为多个设备
            final List<RuleActionBean> ruleActions = model.getRuleActionBeans();
            if (ruleActions != null) {
                for (int i = 0; i < ruleActions.size(); i++) {
                    View deviceItemView = LayoutInflater.from(context).inflate(R.layout.item_linkage_template_action_device, null);
                    TextView deviceNameTextView = deviceItemView.findViewById(R.id.deviceNameTv);
                    ImageView deleteImageView = deviceItemView.findViewById(R.id.closeIv);
                    ImageView alertImageView = deviceItemView.findViewById(R.id.attentionIv);
                    TextView selectPtzActionTextView = deviceItemView.findViewById(R.id.ptzActionTv);
                    RelativeLayout ptzActionLayout = deviceItemView.findViewById(R.id.ptzActionLayout);

                    // Each listener captures its own bean, and the PTZ click looks up the bean's
                    // index at click time, because the loop index goes stale once earlier rows are
                    // deleted.
                    final RuleActionBean ruleAction = ruleActions.get(i);
                    deviceNameTextView.setText(getDeviceDesc(ruleAction));
                    deviceNameTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    deleteImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On confirm, the row and its bean are removed together. If that
                            // empties a PTZ action's list, the summary line returns just as bind
                            // would show it, and the host is told the card's current position.
                            new CommonDialog.Builder().setTitleType(2).
                                    setTitle(context.getString(R.string.kOSCVGSureDelete)).
                                    setButtonText(context.getString(R.string.kOSCVGOK)).
                                    setConfirmListener(new CommonDialog.OnConfirmListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            deviceListLayout.removeView(deviceItemView);
                                            ruleActions.remove(ruleAction);
                                            if (ruleActions.isEmpty() && DeviceActionType.isPtzType(model.getDeviceAction())) {
                                                actionTextView.setVisibility(View.VISIBLE);
                                                actionTextView.setText(String.format("%s%s", context.getString(R.string.kOSCVGExecute), DeviceActionType.getDescByType(model.getDeviceAction())));
                                            }
                                            if (actionListener != null) {
                                                actionListener.onActionDeleted(getAdapterPosition());
                                            }
                                        }
                                    }).setCancelable(true).
                                    setCanceledOnTouchOutside(true).build().show(activity.getSupportFragmentManager(), "");
                        }
                    });

                    if (DeviceActionType.isPtzType(model.getDeviceAction())) {
                        ptzActionLayout.setVisibility(View.VISIBLE);
                        // The alert icon marks PTZ rows whose param is null, meaning no PTZ action
                        // has been picked for that device.
                        if (ruleAction.getParam() != null) {
                            alertImageView.setVisibility(View.GONE);
                        } else {
                            alertImageView.setVisibility(View.VISIBLE);
                        }
                        selectPtzActionTextView.setText(String.format("%s%s", context.getString(R.string.kOSCVGExecute), getPtzDesc(ruleAction)));
                        selectPtzActionTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionListener != null) {
                                    // Reports the card's position plus the bean's current index
                                    // within the card's device list.
                                    actionListener.onPtzActionClicked(getAdapterPosition(), ruleActions.indexOf(ruleAction));
                                }
                            }
                        });
                    } else {
                        ptzActionLayout.setVisibility(View.GONE);
                    }

                    deviceListLayout.addView(deviceItemView);
                }
            }
        }

        @Override
        public void onInitializeView() {
            // Caches the card's views; bindModel needs these set before it runs.
            super.onInitializeView();
            itemLayout = findViewById(R.id.itemLayout);
            deviceListLayout = findViewById(R.id.deviceListLayout);
            actionTextView = findViewById(R.id.actionTv);
            selectDeviceTextView = findViewById(R.id.selectDeviceTv);
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                getData().isHasSupportDevice();
            }
        }

        /**
         * Tapping the card starts device selection.
         */
        @Override
        public void onItemViewClick(LinkageTemplateActionModel data) {
            // 选择设备
            onDeviceSelect(data);
        }

        /**
         * Routes every data assignment from the adapter through bindModel so the device rows are
         * rebuilt.
         */
        @Override
        public void setData(LinkageTemplateActionModel data) {
            bindModel(data);
        }

        /**
         * Shows a toast and stops when no supporting device exists; otherwise hands the card's
         * adapter position to the host.
         */
        public void onDeviceSelect(LinkageTemplateActionModel data) {
            if (!data.isHasSupportDevice()) {
                ToastUtils.show(context, R.string.kOSCVGLackOfDevice);
                return;
            }
            if (actionListener != null) {
                actionListener.onDeviceSelected(getAdapterPosition());
            }
        }
    }

    /**
     * Positions come from getAdapterPosition at click time, which is RecyclerView.NO_POSITION if
     * the holder is no longer bound.
     */
    public interface OnActionItemListener {
        /**
         * 设备选择
         */
        void onDeviceSelected(int position);

        /**
         * 删除联动动作
         */
        void onActionDeleted(int position);

        /**
         * 云台动作点击
         */
        void onPtzActionClicked(int position, int actionIndex);
    }
}
