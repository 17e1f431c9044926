/*
 * Shows one row per device with a switch that turns the ARC service on or off for that device,
 * plus a status line and a device icon. Full binds go through the library adapter into
 * ActivateDeviceViewHolder.setData, while partial updates with an Integer payload refresh only the
 * switch or only the status text. Whether a switch can be used depends on shared state: the
 * adapter's arcModel and the static SiteDetailActivity.currentSite transfer state. User actions go
 * to the ArcActivateDeviceListener, and taps on a disabled switch reach the mask view instead,
 * which reports a reason code.
 */
package hik.business.os.convergence.device.arc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.constant.SiteTransferState;
import hik.business.os.convergence.device.arc.contract.ArcActivateListener;
import hik.business.os.convergence.device.arc.model.ArcActivateDeviceModel;
import hik.business.os.convergence.device.arc.model.ArcModel;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArcActivateDeviceAdapter extends RecyclerAdapter {

    /**
     * Receives switch changes, name taps and taps on a disabled switch; it may be null, and every
     * callback checks for that.
     */
    private ArcActivateListener.ArcActivateDeviceListener listener;
    /**
     * Null until setArcModel is called, and while it is null no row's switch can be enabled.
     * Setting it does not rebind rows, so rows already on screen keep their old enabled state
     * until they are bound again.
     */
    private ArcModel arcModel = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    public ArcActivateDeviceAdapter(Context context, ArcActivateListener.ArcActivateDeviceListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setArcModel(ArcModel model) {
        this.arcModel = model;
    }

    @Override
    public BaseViewHolder<ArcActivateDeviceModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        ActivateDeviceViewHolder holder = new ActivateDeviceViewHolder(parent, R.layout.item_arc_activate_device);
        // Recycling is turned off for every holder, so RecyclerView will not reuse one for another
        // position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void bindWithPayloads(@NonNull BaseViewHolder<ArcActivateDeviceModel> holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read. Example: payloads [0] refreshes just the switch, [1] or
        // any other Integer refreshes just the status text, and an empty list or a non-Integer
        // payload rebinds the whole row.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                int payloadInt = (int) payload;
                if (payloadInt == 0) {
                    ((ActivateDeviceViewHolder) holder).refreshSwitch();
                } else {
                    ((ActivateDeviceViewHolder) holder).refreshStatusText();
                }
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

    }

    /**
     * Device viewholder.
     */
    class ActivateDeviceViewHolder extends BaseViewHolder {
        private ImageView logoView;
        private HUISwitch activateSwitch;
        private TextView nameView;
        private TextView statusView;
        private View switchMaskView;
        private LinearLayout nameLayout;

        @Override
        public void setData(Object data) {
            ArcActivateDeviceModel itemModel = (ArcActivateDeviceModel) data;
            bindData(itemModel);
        }

        ActivateDeviceViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            logoView = (ImageView) findViewById(R.id.logoIv);
            nameLayout = (LinearLayout) findViewById(R.id.nameLayout);
            nameView = (TextView) findViewById(R.id.nameTv);
            statusView = (TextView) findViewById(R.id.statusTv);
            activateSwitch = (HUISwitch) findViewById(R.id.activateSwitch);
            switchMaskView = findViewById(R.id.switchMaskView);
        }

        public void bindData(ArcActivateDeviceModel itemData) {
            // Stored first so that refreshSwitch and refreshStatusText, which read the item back
            // through getData(), see this row's model.
            super.setData(itemData);
            logoView.setImageDrawable(ContextCompat.getDrawable(logoView.getContext(), DeviceCategoryUtils.getDeviceIconRes(itemData.getDeviceCategory())));

            nameView.setText(itemData.getDeviceName());
            // The listener is set again on every bind, and onSwitchChanged looks up the position
            // at tap time instead of capturing it here.
            activateSwitch.setOnCheckedChangeListener((compoundButton, b) -> onSwitchChanged(compoundButton, b));

            // refreshSwitch also sets the enabled state, so the enable and mask decision must
            // follow it.
            refreshSwitch();
            // When ARC cannot be enabled, the switch is disabled and the mask is shown, so taps go
            // to onSwitchMaskClick instead of changing the switch.
            if (canEnableArc()) {
                activateSwitch.setEnabled(true);
                switchMaskView.setVisibility(View.GONE);
            } else {
                activateSwitch.setEnabled(false);
                switchMaskView.setVisibility(View.VISIBLE);
            }
            refreshStatusText();
            // Only non-devops devices get the trailing icon, and a null drawable clears any icon
            // left from an earlier bind. setCompoundDrawables uses the drawable's own bounds,
            // hence setBounds to its intrinsic size.
            Drawable drawable = null;
            if (isNotDevops(itemData)) {
                drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.device_sync_time_icon_sma);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
            nameView.setCompoundDrawables(null, null, drawable, null);
            nameView.setOnClickListener(view -> onNameClick(itemData, view));


            switchMaskView.setOnClickListener(view -> onSwitchMaskClick(view));
        }

        private void onSwitchChanged(HUISwitch buttonView, boolean isChecked) {
            // A tag marks a programmatic change that must not reach the listener
            if (null != buttonView.getTag()) {
                buttonView.setTag(null);
                return;
            }
            if (listener != null) {
                listener.onActivateSwitchChanged(getAdapterPosition(), isChecked);
            }
        }

        private void onNameClick(ArcActivateDeviceModel itemData, View view) {
            // Name taps are reported only for non-devops devices, the same ones that show the
            // trailing icon.
            if (isNotDevops(itemData)) {
                if (listener != null) {
                    listener.onDeviceNameClick();
                }
            }
        }

        private void onSwitchMaskClick(View view) {
            if (listener != null) {
                // Reason codes passed on: 1 when the current site is in a transfer state, which is
                // checked first; 2 when no ARC model is set; and 0 when neither holds at tap time,
                // which can happen if the site state changed after the row was bound.
                int reason = 0;
                if (SiteDetailActivity.currentSite != null && SiteTransferState.isValidTransferState(SiteDetailActivity.currentSite.getSiteTransferState())) {
                    //正在交接
                    reason = 1;
                    // The analytics event is logged only in the transfer case, with INFO set to
                    // the transfer-not-supported value.
                    Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
                    paramMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SITE_TRANSFERRING_NOT_SUPPORT_ARC);
                    // The analytics event is chosen by the direction the tap would toggle ARC.
                    if (!((ArcActivateDeviceModel) getData()).isEnableArc()) {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_RESULT, paramMap);
                    } else {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_RESULT, paramMap);
                    }
                } else if (arcModel == null) {
                    //未添加arc
                    reason = 2;
                }
                listener.onSwitchUnavailableClick(getAdapterPosition(), reason);
            }
        }

        boolean canEnableArc() {
            // True only when no current site is in a valid transfer state and an ARC model is set;
            // a null currentSite counts as not transferring. Example: currentSite null and
            // arcModel set gives true, while arcModel null gives false whatever the site state.
            return !(SiteDetailActivity.currentSite != null && SiteTransferState.isValidTransferState(SiteDetailActivity.currentSite.getSiteTransferState())) && arcModel != null;
        }

        boolean isNotDevops(ArcActivateDeviceModel itemData) {
            return !itemData.isDevops();
        }

        void refreshSwitch() {
            // Updates only the enabled and checked states; mask visibility changes only on a full
            // bind.
            activateSwitch.setEnabled(canEnableArc());
            DensityUtils.setCheckedSilently(activateSwitch, ((ArcActivateDeviceModel) getData()).isEnableArc());
        }


        void refreshStatusText() {
            // Three outcomes: ARC enabled with a nonzero permission shows the enabled text; ARC
            // enabled with permission 0 shows the waiting-for-site-owner text in its own colour;
            // ARC disabled shows the disabled text in the same colour as the enabled case.
            if (((ArcActivateDeviceModel) getData()).isEnableArc()) {
                if (((ArcActivateDeviceModel) getData()).getPermission() != 0) {
                    statusView.setText(R.string.kOSCVGArcServiceEnabled);
                    statusView.setTextColor(Color.parseColor("#66000000"));
                } else {
                    statusView.setText(R.string.kOSCVGWaitingForSiteOwnerAuthorize);
                    statusView.setTextColor(Color.parseColor("#f5a640"));
                }
            } else {
                statusView.setText(R.string.kOSCVGArcServiceDisabled);
                statusView.setTextColor(Color.parseColor("#66000000"));
            }
        }
    }
}
