/*
 * A recycler adapter that shows a rule's triggers, one row per RuleTriggerBean. Each row's holder
 * picks one of three displays. A trigger with no supporting device gets a warning label. A trigger
 * without a device id gets a placeholder name for its event type. A bound device gets the device
 * name, or the device and trigger names combined. Taps on unsupported rows show a toast. Other
 * taps are passed to the listener given at construction, with the row's view and position.
 */
package hik.business.os.convergence.linkage.template.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.ToastUtils;

/**
 * 触发器列表适配器
 */
public class LinkageTriggerAdapter extends RecyclerAdapter<RuleTriggerBean> {

    /**
     * The stored context is used by holders for strings, colors, drawables and toasts.
     */
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public LinkageTriggerAdapter(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder<RuleTriggerBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TriggerViewHolder(parent, getContext(),
                R.layout.item_linkage_template_trigger);
    }

    private class TriggerViewHolder extends BaseViewHolder {

        ImageView deviceIv;
        ImageView rightIv;
        ImageView deleteIv;
        ImageView attentionIv;
        TextView deviceNameTv;
        TextView actionTv;

        @Override
        public void onItemViewClick(Object data) {
            onItemClick((RuleTriggerBean) data);
        }

        @Override
        public void setData(Object data) {
            bindData((RuleTriggerBean) data);
        }

        public TriggerViewHolder(ViewGroup parent, Context context, int resId) {
            super(parent, resId);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            deviceIv = (ImageView) findViewById(R.id.deviceIv);
            deviceNameTv = (TextView) findViewById(R.id.deviceNameTv);
            actionTv = (TextView) findViewById(R.id.actionTv);
            deleteIv = (ImageView) findViewById(R.id.deleteIv);
            attentionIv = (ImageView) findViewById(R.id.attentionIv);
            rightIv = (ImageView) findViewById(R.id.rightIv);
        }

        public void bindData(RuleTriggerBean trigger) {
            super.setData(trigger);

            int iconId = 0;
            // Missing device support takes precedence. In that case, the row shows the
            // lack-of-device text in the missing color, and its right arrow is hidden.
            if (!trigger.isHasSupportDevice()) {
                iconId = R.drawable.ic_icon_unknown_24px;
                deviceNameTv.setText(context.getString(R.string.kOSCVGLackOfDevice));
                deviceNameTv.setTextColor(ContextCompat.getColor(context,
                        R.color.linkage_template_source_name_missing_color));
                rightIv.setVisibility(View.INVISIBLE);
            } else {
                // A supported trigger with no device yet shows a name chosen from its event type,
                // in the empty color.
                if (TextUtils.isEmpty(trigger.getDeviceId())) {
                    iconId = R.drawable.ic_icon_unknown_24px;
                    deviceNameTv.setText(TriggerEventType.getTemplateTriggerDeviceName(
                            trigger.getEventType()));
                    deviceNameTv.setTextColor(ContextCompat.getColor(context,
                            R.color.linkage_template_source_name_empty_color));
                } else {
                    // Event types below 10000 divide to 0 and show only the device name. For
                    // example, 9999 divides to 0, while 10001 divides to 1 and takes the
                    // combined-name branch.
                    if ((trigger.getEventType() / 10000) == 0) {
                        // 普通触发器
                        deviceNameTv.setText(trigger.getDeviceName());
                        iconId = DeviceCategoryUtils.getDeviceIcon(trigger.getDeviceType());
                    } else {
                        // 拼接设备名称与触发器名称
                        String name = "";
                        if (TextUtils.isEmpty(trigger.getDeviceName())) {
                            name = TextUtils.isEmpty(trigger.getTriggerName()) ? "" : trigger.getTriggerName();
                        } else {
                            // For example, device "Cam" with trigger "Zone1" gives "Cam-Zone1". If
                            // the trigger name is empty, the result is "Cam". If the device name
                            // is empty, the result is the trigger name or an empty string.
                            name = TextUtils.isEmpty(trigger.getTriggerName()) ? trigger.getDeviceName() :
                                    String.format("%s-%s", trigger.getDeviceName(), trigger.getTriggerName());
                        }

                        deviceNameTv.setText(name);

                        iconId = DeviceCategoryUtils.getTriggerIcon(trigger.getTriggerType(),
                                trigger.getDeviceType());
                    }

                    deviceNameTv.setTextColor(ContextCompat.getColor(context,
                            R.color.linkage_template_source_name_normal_color));
                }
                rightIv.setVisibility(View.VISIBLE);
            }

            // The image is replaced only when a positive resource id was resolved.
            if (iconId > 0) {
                deviceIv.setImageDrawable(context.getDrawable(iconId));
            }

            actionTv.setText(TriggerEventType.getDescByType(trigger.getEventType()));
            // Every row clears the action text's compound drawables and hides the attention icon.
            actionTv.setCompoundDrawables(null, null, null, null);
            attentionIv.setVisibility(View.GONE);
        }

        public void onItemClick(RuleTriggerBean trigger) {
            // Unsupported triggers stop here with a toast, and the listener is not called.
            if (!trigger.isHasSupportDevice()) {
                ToastUtils.showToast(context, R.string.kOSCVGLackOfDevice);
                return;
            }

            if (itemClickListener != null) {
                // Unlike the template holder, this passes the row's itemView along with the
                // adapter position.
                itemClickListener.onItemClick(null, itemView, getAdapterPosition(), 0);
            }
        }
    }
}
