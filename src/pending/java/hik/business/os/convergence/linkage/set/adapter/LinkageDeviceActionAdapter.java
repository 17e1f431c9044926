/*
 * Shows the actions of a linkage rule as RecyclerView rows, plus an add row, recognised by a
 * negative device action, that offers adding a new action. Each RuleActionBean is bound by a
 * RuleActionViewHolder whose bindData picks a device icon and builds a title. It also writes the
 * action description, adding a clickable arrow and a not-configured warning for PTZ actions.
 * Clicks on the add row, the action text or the delete icon go to a RuleActionListener with the
 * holder's current adapter position. Rebinds that carry a payload refresh only the action
 * description, leaving icon and title untouched.
 */
package hik.business.os.convergence.linkage.set.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

import java.util.List;

public class LinkageDeviceActionAdapter extends RecyclerAdapter {

    private RuleActionListener listener;

    /**
     * Site used to look up the bound device when a bean has both action type and device type 0 and
     * its icon must come from the device category.
     */
    private String siteId;

    public LinkageDeviceActionAdapter(FragmentActivity activity, String siteId, RuleActionListener listener) {
        super(activity);
        this.siteId = siteId;
        this.listener = listener;
    }

    /**
     * Alpha applied to the add row's text on each bind; 0.7 until setDisabledAlpha changes it.
     */
    private float disabledAlpha = 0.7f;

    public interface RuleActionListener {
        void onAddClick();
        void onDeleteClick(int pos);
        void onActionClick(int pos);
    }

    public void setDisabledAlpha(float alpha) {
        this.disabledAlpha = alpha;
        // Only position 0 is rebound, so the new alpha shows at once only if the add row sits
        // first; an add row elsewhere picks it up on its next bind.
        notifyItemChanged(0);
    }

    @Override
    public BaseViewHolder<RuleActionBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
       // View type 0 is the add row as reported by getItemViewType; all other rows use the
       // responder layout.
       if (viewType != 0) {
            return new RuleActionViewHolder(parent, getContext(),
                    R.layout.item_linkage_rule_responder, listener);
        }
        return new RuleActionViewHolder(parent, getContext(),
                R.layout.item_linkage_rule_responder_add, listener);
    }

    @Override
    public int getItemViewType(int position) {
        RuleActionBean bean = (RuleActionBean) mData.get(position);
        // a negative device action marks the "add" row
        if (bean.getDeviceAction() < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        this.bindPayload((BaseViewHolder<RuleActionBean>) holder, position, payloads);
    }

    public void bindPayload(@NonNull BaseViewHolder<RuleActionBean> holder, int position, @NonNull List<Object> payloads) {
        // Payload contents are never inspected: an empty list means a full bind, while any
        // non-empty list only rewrites the action text and warning icon.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof RuleActionViewHolder) {
                ((RuleActionViewHolder)holder).updateActionDesc((RuleActionBean) mData.get(position));
            }
        }
    }

    private class RuleActionViewHolder extends BaseViewHolder implements View.OnClickListener{
        ImageView deviceIconView;
        TextView deviceNameView;
        TextView actionView;
        ImageView deleteView;
        TextView addView;
        ImageView attentionView;
        Context context;
        RuleActionListener listener;

        @Override
        public void setData(Object data) {
            RuleActionBean bean = (RuleActionBean) data;
            bindData(bean);
        }

        RuleActionViewHolder(ViewGroup itemView, Context context, int layoutId, RuleActionListener listener) {
            super(itemView, layoutId);
            this.context = context;
            this.listener = listener;
        }

        void updateActionDesc(RuleActionBean bean) {
            if (null == bean) {
                return;
            }
            String desc = DeviceActionType.getDescByType(bean.getDeviceAction());
            if (DeviceActionType.isPtzType((bean.getDeviceAction()))) {
                // An empty or null parameter means the PTZ action is not set up yet, so the label
                // gets the not-configured suffix and the warning icon appears.
                if (TextUtils.isEmpty(bean.getParam())) {
                    desc += "-"+ context.getString(R.string.kOSCVGNotConfigured);
                    attentionView.setVisibility(View.VISIBLE);
                } else {
                    // Camera presets show their stored name rather than the raw parameter; e.g. a
                    // preset whose param name is Gate yields the type text followed by -Gate,
                    // while other PTZ types append the param itself.
                    if (bean.getDeviceAction() == DeviceActionType.CameraPreset.getType()) {
                        desc += "-" + bean.getParamName();
                    } else {
                        desc += "-" + bean.getParam();
                    }
                    attentionView.setVisibility(View.GONE);
                }
            }
            actionView.setText(desc);
        }

        private String buildTitle (RuleActionBean bean) {
            StringBuilder builder = new StringBuilder();
            String deviceName = bean.getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                builder.append(deviceName).append("-");
            }
            // The action part is skipped when its type is 0; e.g. device Cam1 with type 0 gives
            // Cam1- with a trailing dash, while a nonzero type with action Alarm and sub-action
            // Out1 gives Cam1-Alarm-Out1.
            if (!TextUtils.isEmpty(bean.getActionName()) && bean.getActionType() != 0) {
                if (TextUtils.isEmpty(bean.getSubActionName())) {
                    builder.append(bean.getActionName());
                } else {
                    builder.append(bean.getActionName()).append("-").append(bean.getSubActionName());
                }
            }
            return builder.toString();
        }

        public void bindData(RuleActionBean bean) {
            super.setData(bean);
            // For the add row only addView is used, null-checked in case the lookup found no such
            // view. The whole row, not just the text, then triggers onAddClick, and the method
            // returns before touching the responder views.
            if (bean.getDeviceAction() < 0) {
                if (addView != null) {
                    addView.setAlpha(disabledAlpha);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAddClick();
                        }
                    });
                }
                return;
            }
            int resId;
            // With both types 0 the icon comes from the category of the site device found by
            // siteId and device id; if no device is found the category stays empty. A non-positive
            // resource id leaves the current image unchanged.
            if (bean.getActionType() == 0 && bean.getDeviceType() == 0) {
                String deviceCategory = "";
                SiteDeviceModel deviceBind = ConvergenceManager.getInstance().getSiteDevice(siteId, bean.getDeviceId());
                if (deviceBind != null) {
                    deviceCategory = deviceBind.getDeviceCategory();
                }
                resId = DeviceCategoryUtils.getIconResByCategory(bean.getActionType(), deviceCategory);
            } else {
                resId = DeviceCategoryUtils.getIconResByDeviceType(bean.getActionType(),
                        bean.getDeviceType());
            }
            if (resId > 0) {
                deviceIconView.setImageDrawable(context.getDrawable(resId));
            }

            String displayText = buildTitle(bean);
            deviceNameView.setText(displayText);

            Drawable nextDrawable = null;

            if (DeviceActionType.isPtzType(bean.getDeviceAction())) {
                int drawableId = R.drawable.ic_icon_list_next_n;
                // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its
                // intrinsic dimensions first.
                Drawable drawabl = context.getDrawable(drawableId);
                if (drawabl != null) {
                    drawabl.setBounds(0, 0, drawabl.getIntrinsicWidth(), drawabl.getIntrinsicHeight());
                }
                nextDrawable = drawabl;
                actionView.setOnClickListener(this);
            } else {
                actionView.setOnClickListener(null);
                // Non-PTZ rows clear the click listener and warning that a previous bind may have
                // left on this recycled holder.
                attentionView.setVisibility(View.GONE);
            }
            // Runs after the branch above, so for a PTZ row the warning's visibility is decided by
            // whether its parameter is set.
            updateActionDesc(bean);
            actionView.setCompoundDrawables(null, null, nextDrawable, null);
            deleteView.setOnClickListener(this);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            deviceIconView = (ImageView) findViewById(R.id.deviceIv);
            deviceNameView = (TextView) findViewById(R.id.deviceNameTv);
            actionView = (TextView) findViewById(R.id.actionTv);
            deleteView = (ImageView) findViewById(R.id.deleteIv);
            attentionView = (ImageView) findViewById(R.id.attentionIv);
            addView = (TextView) findViewById(R.id.addTv);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v == actionView) {
                    // getAdapterPosition is read at click time, so the callback gets the row's
                    // current position even after inserts or removals above it.
                    listener.onActionClick(getAdapterPosition());
                } else if(v == deleteView) {
                    // The analytics event is sent before the delete callback.
                    FlurryReporter.reportEvent(FlurryAnalysisEnum.DELETE_LINKAGE_RULES_FINISH_FUNCTION);
                    listener.onDeleteClick(getAdapterPosition());
                } else if (v == addView) {
                    listener.onAddClick();
                }
            }
        }
    }

}
