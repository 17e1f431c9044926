/*
 * Renders one device row: name, category icon, online status, upgrade button, DDNS tags, time-sync
 * icon and certificate prompt. Clicks are passed to a DeviceActionListener and to the adapter's
 * item listener. bindDevice is the full bind. updateStatusViews, updateUpgradeText,
 * updateAccessTags and refreshDeviceIcons are the partial refreshes the adapter calls through
 * payloads. The methods share state through view visibility: updateSyncAndUpgradeIcons reads the
 * remind icon's visibility and updateAccessTags reads the model stored by bindDevice, so the
 * status update has to run first. The name's maximum width is recalculated after layout so the
 * sync icon keeps its space.
 */
package hik.business.os.convergence.site.detail.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

public class SiteDeviceListHolder extends BaseViewHolder {
    private ImageView deviceTypeIcon;
    private TextView deviceNameTv;
    private LinearLayout deviceNameLayout;
    private TextView deviceStatusTv;
    private ImageView deviceStatusIv;
    private ImageView remindIv;
    private ImageView syncTimeIv;
    private ImageView previewIv;
    private ImageView remoteConfigIv;
    private ImageView armedIv;
    private ImageView disarmedIv;
    private TextView upgradeTv;
    private LinearLayout operateLayout;
    private LinearLayout enCertificateLayout;
    private Button enCertificateButton;
    private TextView ddnsTv;
    private TextView setDdnsTv;

    /**
     * Starts at 0, so the first layout with a real width always posts a recalculation.
     */
    private int lastNameWidth;
    /**
     * Kept as one final instance so removeOnGlobalLayoutListener in bindDevice can match the
     * listener added earlier. A new lambda on each bind would never be removed.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener nameLayoutListener = this::onLayoutChanged;
    private boolean needTimeSync = false;
    private DeviceActionListener actionListener;
    private SiteDeviceListAdapter.SiteDeviceItemListener itemListener;

    /**
     * 升级按钮首次显示时刷新文字的标记
     */
    private boolean firstUpgradeTip = true;

    public SiteDeviceListHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    public void setItemListener(SiteDeviceListAdapter.SiteDeviceItemListener listener) {
        itemListener = listener;
    }

    /**
     * Payload 4 entry point. It relies on the remind icon visibility left by the last status
     * update.
     */
    public void refreshDeviceIcons(SiteDeviceModel deviceModel){
        updateSyncAndUpgradeIcons(deviceModel);
    }

    public void bindDevice(SiteDeviceModel deviceModel) {
        // A null model returns early and leaves the row showing the previous device.
        if (deviceModel == null) {
            return;
        }
        // super.setData stores the model that updateAccessTags later reads back with getData().
        // Calling this class's setData here would call bindDevice again.
        super.setData(deviceModel);
        deviceNameTv.setText(deviceModel.getDeviceName());
        deviceTypeIcon.setBackgroundResource(DeviceCategoryUtils.getDeviceIconRes(deviceModel.getDeviceCategory()));
        needTimeSync = needsTimeSync(deviceModel);
        // Reset on each bind so a recycled holder sets the upgrade text once for its new device.
        firstUpgradeTip = true;
        updateStatusViews(deviceModel);
        updateUpgradeText(deviceModel);

        //预览
        if (DeviceCategoryUtils.supportsPreview(deviceModel)) {
            previewIv.setVisibility(View.VISIBLE);
            previewIv.setOnClickListener(view -> onPreviewClick(deviceModel, view));
        } else {
            previewIv.setVisibility(View.GONE);
        }
        //远程配置
        remoteConfigIv.setOnClickListener(view -> onDeviceConfigClick(deviceModel, view));
        //布撤防
        if (DeviceCategoryUtils.shouldHideOperateLayout(deviceModel.getDeviceSubType())) {
            operateLayout.setVisibility(View.GONE);
        }else{
            armedIv.setVisibility(View.GONE);
            disarmedIv.setVisibility(View.GONE);
        }

        //升级
        upgradeTv.setOnClickListener(view -> onRemoteConfigClick(deviceModel, view));
        //ddns设置点击
        setDdnsTv.setOnClickListener(view->onDdnsClick(deviceModel,view));
        //证书提示设置
        if ("1".equals(deviceModel.getDeviceOnlineStatus()) && deviceModel.isAuthenticationEnable() && !deviceModel.isEnAuthenticated()) {
            enCertificateLayout.setVisibility(View.VISIBLE);
            enCertificateButton.setOnClickListener(view-> onCertificateClick(deviceModel, view));
        }else{
            enCertificateLayout.setVisibility(View.GONE);
        }
        updateAccessTags(deviceModel);
        // Removing before adding keeps at most one copy of the listener on the observer across
        // rebinds of a recycled holder.
        deviceNameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(nameLayoutListener);
        deviceNameLayout.getViewTreeObserver().addOnGlobalLayoutListener(nameLayoutListener);
    }

    private void onPreviewClick(SiteDeviceModel deviceModel, View view) {
        actionListener.onPreview(deviceModel);
    }

    /**
     * The analytics event is logged before the listener is called.
     */
    private void onDeviceConfigClick(SiteDeviceModel deviceModel, View view) {
        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_FUNCTION);
        actionListener.onDeviceConfig(deviceModel);
    }

    private void onRemoteConfigClick(SiteDeviceModel deviceModel, View view) {
        if (actionListener != null) {
            // The flag is true while the device is upgrading and also after the upgrade has
            // finished.
            boolean isDeviceUpdateing = RalmeNoHelper.isUpgrading(deviceModel.getDeviceSerial()) || RalmeNoHelper.isUpgraded(deviceModel.getDeviceSerial());
            actionListener.onRemoteConfig(deviceModel,isDeviceUpdateing);
        }
    }

    private void onDdnsClick(SiteDeviceModel deviceModel,View view){
        if(actionListener!=null){
            actionListener.onDdnsSetting(deviceModel);
        }
    }

    private void onCertificateClick(SiteDeviceModel deviceModel, View view) {
        itemListener.onCertificateClick(deviceModel);
    }


    /**
     * Called on every global layout pass. A recalculation is posted only when the measured width
     * changes. setMaxWidth asks for another layout, and that pass sees the same width, so it posts
     * nothing.
     */
    private void onLayoutChanged() {
        int layoutChangedWidth  = deviceNameLayout.getMeasuredWidth();
        if(lastNameWidth!=layoutChangedWidth){
            lastNameWidth=layoutChangedWidth;
            postNameWidthUpdate();
        }
    }

    private boolean needsTimeSync(SiteDeviceModel deviceModel) {
        // A site that is not found gives false. Otherwise the icon is needed only when the site
        // has time sync on, the device is not synced and its sync status is false.
        SiteModel site = ConvergenceManager.getInstance().getSite(deviceModel.getSiteId());
        return site != null && site.isTimeSync() && !deviceModel.isTimeSync()
                && !deviceModel.getTimeSyncStatus();
    }

    private void postNameWidthUpdate() {
        // Posting defers the calculation until the current layout pass is done, so the measured
        // widths are up to date.
        deviceNameTv.post(() -> updateNameMaxWidth());
    }


    private void updateNameMaxWidth() {
        // Example: a 300px layout with a visible 24px sync icon and 4px start and end margins caps
        // the name at 268px. With the icon gone the cap is the full 300px.
        int nameLayoutWidth = deviceNameLayout.getMeasuredWidth();
        if (syncTimeIv.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)syncTimeIv.getLayoutParams();
            nameLayoutWidth -=
                    (syncTimeIv.getMeasuredWidth() + params.getMarginStart() + params.getMarginEnd());
        }
        deviceNameTv.setMaxWidth(nameLayoutWidth);
    }


    public void setActionListener(DeviceActionListener listener) {
        actionListener = listener;
    }

    /**
     * The view fields stay null until this runs, so it has to come before any bind or refresh
     * call.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        deviceNameLayout= (LinearLayout)findViewById(R.id.deviceNameLayout);
        deviceNameTv = (TextView)findViewById(R.id.device_name);
        deviceStatusTv = (TextView)findViewById(R.id.deviceStatusTv);
        deviceStatusIv = (ImageView)findViewById(R.id.deviceStatusIv);
        ddnsTv = (TextView)findViewById(R.id.ddnsTv);
        setDdnsTv = (TextView)findViewById(R.id.setDDNSTv);

        remindIv=(ImageView)findViewById(R.id.device_remind_img);

        previewIv=(ImageView)findViewById(R.id.device_preview_iv);

        remoteConfigIv=(ImageView)findViewById(R.id.device_remote_config);

        armedIv=(ImageView)findViewById(R.id.device_armed_iv);

        disarmedIv=(ImageView)findViewById(R.id.device_disarmed_iv);

        upgradeTv=(TextView)findViewById(R.id.upgradeTv);

        operateLayout = (LinearLayout)findViewById(R.id.tool_operateLayout);

        syncTimeIv=(ImageView)findViewById(R.id.device_sync_time);

        deviceTypeIcon=(ImageView)findViewById(R.id.device_type_icon);

        enCertificateLayout= (LinearLayout)findViewById(R.id.en_certificate_layout);
        enCertificateButton= (Button)findViewById(R.id.device_en_certificate_button);
    }

    @Override
    public void onItemViewClick(Object data) {
        notifyItemClick((SiteDeviceModel)data);
    }

    @Override
    public void setData(Object data) {
        bindDevice((SiteDeviceModel)data);
    }

    public void notifyItemClick(SiteDeviceModel deviceModel) {
        // Base click handling runs first. The adapter's listener is called only if one was set.
        super.onItemViewClick(deviceModel);
        if (itemListener != null) {
            itemListener.onItemClick(deviceModel);
        }
    }

    public void updateUpgradeText(SiteDeviceModel deviceModel) {
        upgradeTv.setText(RalmeNoHelper.isUpgrading(deviceModel.getDeviceSerial())
                ? R.string.kOSCVGUpgrading
                : R.string.kOSCVGUpgrade);
    }

    /**
     * 更新状态
     *
     */
    void updateStatusViews(SiteDeviceModel deviceModel) {
        // There are three outcomes. An unavailable device gets showUnavailable. The normal path
        // covers access type 1, a NORMAL or NORMAL_DETECTED detect type, or a device that is
        // upgraded and connecting. Every other device shows a detecting or version-too-low
        // message, possibly with an upgrade button.
        if (DeviceCategoryUtils.isUnavailable(deviceModel)) {
            showUnavailable();
        } else {
            // The default remind drawable is restored first because an earlier bind may have left
            // the alert drawable in place.
            remindIv.setImageDrawable(
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_img_remind_sm));
            if(deviceModel.getAccessType() == 1 ||
                    deviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL||
                    deviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL_DETECTED||
                    RalmeNoHelper.isUpgradedAndConnecting(deviceModel.getDeviceSerial())){
                // An offline ("0") device that is upgraded and connecting shows the alert icon and
                // red "connecting" text instead of a status dot.
                if("0".equals(deviceModel.getDeviceOnlineStatus()) && RalmeNoHelper.isUpgradedAndConnecting(deviceModel.getDeviceSerial())){
                    remindIv.setVisibility(View.VISIBLE);
                    remindIv.setImageDrawable(
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_common_feedback_alert));
                    deviceStatusTv.setText(R.string.kOSCVGConnecting);
                    deviceStatusTv.setTextColor(
                            ContextCompat.getColor(itemView.getContext(), R.color.red));
                    deviceStatusIv.setVisibility(View.GONE);
                    upgradeTv.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.VISIBLE);
                }else{
                    remindIv.setVisibility(View.GONE);
                    upgradeTv.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.VISIBLE);
                    updateStatusByDip(deviceModel);
                }
            }else{
                remindIv.setVisibility(View.VISIBLE);
                remindIv.setImageDrawable(
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_img_remind_sm));
                int textRes;
                if (deviceModel.getDeviceDetectType()==DeviceDetectType.DETECTING){
                    textRes = R.string.kOSCVGDetecting;
                } else {
                    // supportIsapi 2 picks the "too low" text. Any other value picks the "partly
                    // low" text.
                    textRes = deviceModel.getSupportIsapi() == 2
                            ? R.string.kOSCVGDeviceVersionTooLow1
                            : R.string.kOSCVGDeviceVersionPartLow1;
                }
                deviceStatusTv.setText(textRes);
                deviceStatusTv.setTextColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.low_password_text_color));
                deviceStatusIv.setVisibility(View.GONE);
                boolean isDevcieUpdateing = RalmeNoHelper.isUpgrading(deviceModel.getDeviceSerial());
                // The upgrade button is shown only if login allows upgrades and either the device
                // is upgrading, or its detect type is LAN_NEED_UPDATE with a package status other
                // than 2.
                if (LoginManager.getInstance().isUpgradeAllowed()) {
                    if (isDevcieUpdateing) {
                        upgradeTv.setVisibility(View.VISIBLE);
                    } else {
                        if(deviceModel.getDeviceDetectType() == DeviceDetectType.LAN_NEED_UPDATE
                                && deviceModel.getUpgradePackageStatus() != 2){
                            upgradeTv.setVisibility(View.VISIBLE);
                        }else{
                            upgradeTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    upgradeTv.setVisibility(View.GONE);
                }
                // The text is set here only the first time the button becomes visible after a
                // bind. Later text changes come from updateUpgradeText.
                if (firstUpgradeTip && upgradeTv.getVisibility() == View.VISIBLE){
                    firstUpgradeTip = false;
                    upgradeTv.setText(isDevcieUpdateing?R.string.kOSCVGUpgrading:R.string.kOSCVGUpgrade);
                }
                // In this branch the operate layout and the upgrade button are mutually exclusive.
                operateLayout.setVisibility(upgradeTv.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
            // Example: a category that supports remote configuration with supportIsapi 0, 3 or 4
            // shows the icon. With supportIsapi 2 the icon shows only when the detect type is
            // NORMAL_DETECTED.
            if(operateLayout.getVisibility()==View.VISIBLE){
                boolean show = false;
                if (DeviceCategoryUtils.supportsRemoteConfig(deviceModel) &&
                        ((deviceModel.getSupportIsapi() == 0||deviceModel.getSupportIsapi() == 3||deviceModel.getSupportIsapi() == 4)
                                || deviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL_DETECTED)) {
                    show = true;
                }
                remoteConfigIv.setVisibility(show?View.VISIBLE:View.GONE);
            }

            // Runs last because it reads the remind icon visibility set above.
            updateSyncAndUpgradeIcons(deviceModel);
        }
    }

    private void updateStatusByDip(SiteDeviceModel deviceModel) {
        String deviceStatus;
        // For access type 2 the status comes from dipStatus: 2 maps to "1", 3 to 6 map to "0", and
        // anything else maps to "". Other access types use the online status string as it is.
        boolean isDipDevice = deviceModel.getAccessType() == 2;
        if (isDipDevice) {
            switch (deviceModel.getDipStatus()) {
                case 2:
                    deviceStatus = "1";// online
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    deviceStatus = "0";// offline
                    break;
                default:
                    deviceStatus = "";
            }
        } else {
            deviceStatus = deviceModel.getDeviceOnlineStatus();
        }

        // TextUtils.equals accepts null, so a null or "" status falls through to "connecting" with
        // no status dot. Example: dipStatus 5 becomes "0" and shows as offline.
        if (TextUtils.equals(deviceStatus, "2")) {
            deviceStatusTv.setText(R.string.kOSCVGUnknown);
            deviceStatusTv.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.site_device_online_color));
            deviceStatusIv.setBackgroundResource(
                    R.drawable.site_detail_unknow_icon_bg_shape);
            deviceStatusIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(deviceStatus, "0")) {
            deviceStatusTv.setText(R.string.kOSCVGOffline);
            deviceStatusTv.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.site_device_offline_color));
            deviceStatusIv.setBackgroundResource(
                    R.drawable.site_detail_offine_icon_bg_shape);
            deviceStatusIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(deviceStatus, "1")) {
            deviceStatusTv.setText(R.string.kOSCVGOnline);
            deviceStatusTv.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.site_device_online_color));
            deviceStatusIv.setBackgroundResource(
                    R.drawable.site_detail_online_icon_bg_shape);
            deviceStatusIv.setVisibility(View.VISIBLE);
        } else {
            deviceStatusTv.setText(R.string.kOSCVGConnecting);
            deviceStatusTv.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.device_connecting));
            deviceStatusIv.setVisibility(View.GONE);
        }
    }


    private void updateSyncAndUpgradeIcons(SiteDeviceModel deviceModel) {
        boolean hasRemind = remindIv.getVisibility()==View.VISIBLE;
         needTimeSync = needsTimeSync(deviceModel);
        // The sync icon shows only when no remind icon is visible and time sync is needed. The
        // name width is recalculated only when the icon's visibility actually changes.
        if (hasRemind == false && needTimeSync) {
            if(syncTimeIv.getVisibility()!=View.VISIBLE){
                syncTimeIv.setVisibility(View.VISIBLE);
                postNameWidthUpdate();}
        } else {
            if(syncTimeIv.getVisibility()==View.VISIBLE){
                syncTimeIv.setVisibility(View.GONE);
                postNameWidthUpdate();
            }
        }
        boolean showUpgrade = upgradeTv.getVisibility()==View.VISIBLE;
        Drawable upgradeTipDrawable=null;
      if(deviceModel.isNeedUpdate()){
          upgradeTipDrawable = ContextCompat.getDrawable(deviceNameTv.getContext(),
                  R.drawable.ic_common_feedback_upgrade_sma);
          if (upgradeTipDrawable != null) {
              // setCompoundDrawables draws with the drawable's own bounds, so they are set here. A
              // null drawable clears the end icon when no update is needed.
              upgradeTipDrawable.setBounds(0, 0, upgradeTipDrawable.getIntrinsicWidth(),
                      upgradeTipDrawable.getIntrinsicHeight());
          }
        }
            deviceNameTv.setCompoundDrawables(null, null, upgradeTipDrawable, null);
    }

    private void showUnavailable() {
        // Hides every operate, upgrade and DDNS control and shows only the remind icon with the
        // unavailable text.
        operateLayout.setVisibility(View.GONE);
        upgradeTv.setVisibility(View.GONE);
        ddnsTv.setVisibility(View.GONE);
        deviceStatusTv.setText(R.string.kOSCVGDeviceUnavailable);
        deviceStatusTv.setTextColor(
                ContextCompat.getColor(itemView.getContext(), R.color.low_password_text_color));
        remindIv.setVisibility(View.VISIBLE);
        remindIv.setImageDrawable(
                ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_img_remind_sm));
        deviceStatusIv.setVisibility(View.GONE);
    }

    void updateAccessTags(SiteDeviceModel deviceModel) {
        // Both DDNS views are hidden first so a recycled row starts without leftover tags.
        setDdnsTv.setVisibility(View.GONE);
        ddnsTv.setVisibility(View.GONE);
        if (DeviceCategoryUtils.isUnavailable(deviceModel)) {
            showUnavailable();
        } else {
            switch (deviceModel.getAccessType()) {
                case 1:
                    // The tag appears only for access type 1 and a category that supports DDNS.
                    // dipStatus 2 gives the online background, 3 to 6 give the offline background
                    // plus the set-DDNS link, and anything else gives the connecting background.
                    if (DeviceCategoryUtils.supportsDdns(deviceModel.getDeviceCategory())) {
                        ddnsTv.setVisibility(View.VISIBLE);
                        int ddnsBgId;
                        switch (deviceModel.getDipStatus()) {
                            case 2:
                                ddnsBgId = R.drawable.device_ddns_tag_bg_n;
                                // ddns online
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:

                                ddnsBgId = R.drawable.device_ddns_tag_bg_f;
                                // ddns offline

                                setDdnsTv.setVisibility(View.VISIBLE);
                                break;
                            default:
                                ddnsBgId = R.drawable.device_ddns_tag_bg_c;
                                // ddns connectting
                        }
                        ddnsTv.setBackground(ContextCompat.getDrawable(itemView.getContext(), ddnsBgId));
                    }
                    break;
                case 2:
                    // For access type 2 no tag is drawn. Only dipStatus 3 to 6 show the set-DDNS
                    // link.
                    switch (deviceModel.getDipStatus()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            setDdnsTv.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Repeats the normal-path test from updateStatusViews so the status text matches the
            // DDNS state. The offline, upgraded-and-connecting case is left alone so its
            // "connecting" text stays.
            if(deviceModel.getAccessType() == 1 ||
                    deviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL||
                    deviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL_DETECTED||
                    RalmeNoHelper.isUpgradedAndConnecting(deviceModel.getDeviceSerial())){
                if("0".equals(deviceModel.getDeviceOnlineStatus()) && RalmeNoHelper.isUpgradedAndConnecting(deviceModel.getDeviceSerial())){
                    return;
                }
                // Uses the model stored by bindDevice, not the deviceModel argument.
                updateStatusByDip((SiteDeviceModel) getData());
            }
        }
    }

    /**
     * 设备操作监听触发
     */
    public interface DeviceActionListener {
        void onPreview(SiteDeviceModel deviceModel);

        /**
         * The flag comes from onRemoteConfigClick: it is true while the device is upgrading or
         * after the upgrade has finished.
         */
        void onRemoteConfig(SiteDeviceModel deviceModel,boolean isDeviceUpdateing);

        void onDeviceConfig(SiteDeviceModel deviceModel);

        void onDdnsSetting(SiteDeviceModel deviceModel);
    }

}
