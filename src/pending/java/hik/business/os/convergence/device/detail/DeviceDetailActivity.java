/*
 * Shows and edits one site device: its online or detection state, firmware upgrade, time sync,
 * DDNS or IP/domain entry, permissions, remote preview and configuration, and the linkage rules
 * that refer to it. The device comes from the static sDeviceModel, which start or
 * startWithCallback sets. init binds the views and calls refreshDeviceInfo, which fans out to the
 * update methods that read that model. DeviceDetailPresenter requests are answered through the
 * DeviceDetailContract.View callbacks, which often replace sDeviceModel and redraw; onResume and
 * onActivityResult attach the presenter and onPause detaches it. EventBus events registered in
 * onCreate push login, time sync, LAN upgrade and countdown changes, and child screens report back
 * through onActivityResult by request code.
 */
package hik.business.os.convergence.device.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsabex.hui.huiwitch.HUISwitch;
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import hik.business.os.convergence.R;
import hik.business.os.convergence.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.DeviceLoginStatus;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.bean.eventbus.DevicePermissionCountDownTime;
import hik.business.os.convergence.bean.eventbus.UpdateTimeSyncEvent;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.constant.SiteDelegateState;
import hik.business.os.convergence.ddns.HikDdnsConfigActivity;
import hik.business.os.convergence.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.device.config.DoorbellDeviceConfigActivity;
import hik.business.os.convergence.device.detail.contract.DeviceDetailContract;
import hik.business.os.convergence.device.detail.modify.IPDomainModifyActivity;
import hik.business.os.convergence.device.detail.permission.DevicePermissionViewModule;
import hik.business.os.convergence.device.detail.presenter.DeviceDetailPresenter;
import hik.business.os.convergence.device.detail.qrcode.CreateGenerateQrCodeViewModule;
import hik.business.os.convergence.device.encertification.DeviceEnCertificationActivity;
import hik.business.os.convergence.device.encertification.contract.DeviceEnCertificationContract.DeviceEnCertificationCallback;
import hik.business.os.convergence.device.permission.InvitationDeviceExistPermissionActivity;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.device.preview.DevicePreviewActivity;
import hik.business.os.convergence.device.remoteconfig.AlarmHostRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.IPCRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.NVRRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.RemoteConfigWebViewClient;
import hik.business.os.convergence.device.upgrade.DeviceUpgradeActivity;
import hik.business.os.convergence.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.DeviceRegisterType;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.ralmeno.device.RalmeNoStatusChange;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.linkage.validator.LinkageRuleValidator;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.message.MessageReminderSetActivity;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.LanDeviceUpdateState;
import hik.business.os.convergence.site.detail.model.RefreshDataEvent;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.detail.model.SiteDeviceType;
import hik.business.os.convergence.site.detail.presenter.SiteDetectPresenter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.model.DeviceLoginStatusListModel;
import hik.business.os.convergence.site.model.DeviceUpgradeModel.StatueType;
import hik.business.os.convergence.site.resolver.DeviceIpResolver;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.dialog.CommonDialog2;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenu;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts in three roles at once: a shared click listener for several views, told apart by identity
 * in onClick; the presenter's view; and the DetectUI that SiteDetectPresenter drives during LAN
 * detection and upgrade. Nearly every method reads the static sDeviceModel, so it must be set
 * before the activity starts and must not be null when init runs.
 */
public class DeviceDetailActivity extends BaseMvpActivity<DeviceDetailPresenter> implements View.OnClickListener, DeviceDetailContract.View, SiteDetectPresenter.DetectUI {

    /**
     * onActivityResult handles MODIFY_LINKAGE_RULE and ADD_LINKAGE_RULE the same way: it shows a
     * toast and reloads the linkage list from page one.
     */
    private static final int MODIFY_LINKAGE_RULE = 1001;
    private static final int ADD_LINKAGE_RULE = 1002;
    private static final int UPGRADE_LAN_DEVICE_REQUEST_CODE = 1004;

    /**
     * View references are bound in init and initTitleBar. Every update method dereferences them
     * without null checks, so none may run before init.
     */
    private RelativeLayout title_bar;
    private TextView title_text;
    private ImageView mTitleMoreImage;
    private ImageView mDeviceStatusImage;
    private TextView mUpgrade_Tips;
    private ImageView device_type_img;

    private CreateGenerateQrCodeViewModule createGenerateQrCodeViewModule;
    private ImageView deviceInfoEditTextView;

    private TextView syncTimeTips;
    private ImageView syncTimeClose;

    private TextView deviceNameView;
    private TextView mDeviceStatus;
    private TextView mSerialNumberView;
    private TextView mDeviceModel;
    private TextView mDeviceType;
    private ImageView mRemind;
    private ImageView mRemind2;
    private LinearLayout mToolOperateLayout;
    private LinearLayout mSyncTimeLayout;
    private LinearLayout mUpgradeLayout;
    private Button mEnCertificateButton;
    private Button mUpgrade_Button2;
    private ImageView mPreviewImageView;
    private ImageView mDeviceConfigImageView;
    private DropPopMenu dropPopMenu;
    private RelativeLayout mRalmeNoLayout;
    private ImageView lanRemind;

    //局域网设备是否需要升级或正在升级
    private boolean ralmeNoFlag;
    //设备是否需要升级
    private boolean needCheckUpgrade;
    //检测设备信息UI更新
    private TextView mDeviceDetectTips;
    /**
     * The button's text is also read as state: onClick and the delete check in the title menu
     * compare it with the kOSCVGUpgrading string to decide whether a LAN upgrade is running.
     */
    private TextView mUpgradeDeviceButton;
    private LinearLayout mEzCertificateLayout;
    /**
     * Request codes for child screens. onActivityResult branches on them, and
     * ALARMHOST_REMOTE_CONFIG_REQUEST_CDOE is passed both by openLocalRemoteConfig and by
     * openAlarmHostConfig.
     */
    private final int DEVICE_UPGRADE_REQUEST_CODE = 100;
    private final int DEVICE_TYPE_REQUEST_CDOE = 101;
    private final int ALARMHOST_REMOTE_CONFIG_REQUEST_CDOE = 102;
    private final int DDNS_MODIFY_REQUEST_CDOE = 103;
    private final int IP_DOMAIN_MODIFY_REQUEST_CDOE = 104;
    /**
     * Static hand-over slots filled by the start methods before the activity runs. Each start call
     * overwrites them, so the most recently started detail screen decides which model and callback
     * are used.
     */
    private static int request_code;
    private static SiteDetailCallbacks.ActivityResultCallback sActivityResultCallback;
    private static SiteDeviceModel sDeviceModel;
    /**
     * Set to true when an upgrade screen is opened or time sync succeeds. onBackPressed then
     * reports RESULT_OK with request_code to sActivityResultCallback; otherwise leaving with back
     * reports nothing.
     */
    private boolean isConfigRequestResult = false;
    //联动规则
    private LinearLayout linkageOutLayout;
    private LinearLayout linkageLayout;
    private LinearLayout linkageGetMoreLayout;
    private ImageView linkageAddImageView;
    private LinearLayout mExistingPermissionLayout;
    private View permissionLayoutBottomView;
    /**
     * Paging state for linkage rules. isLoaded turns true on the first loaded page and makes
     * updateMLinkageView skip further automatic queries. pageNum holds the page the presenter last
     * reported, and pageSize 128 is sent with every request.
     */
    private boolean isLoaded = false;
    private int pageNum = 1;
    private final int pageSize = 128;
    /**
     * Created lazily by updatePermissionLayout for hosted devices only. It stays null otherwise,
     * which is why the countdown subscriber and onDestroy check it.
     */
    private DevicePermissionViewModule permissionViewModule;
    private ImageView ddnsAttentionIv;
    private TextView ddnsConfigTv;
    private LinearLayout ddnsLayout;
    private RelativeLayout cloudServiceLayout;
    private HUISwitch enableSwitch;
    private ImageView cloudServicePromptIv;
    private HUISwitch.OnCheckedChangeListener devopsCheckedChangeListener;
    private RelativeLayout devopsLayout;
    private HUISwitch devopsSwitch;
    /**
     * Set after the DDNS or IP/domain editor returns OK. The next login status event that reports
     * dipStatus 2 then refreshes linkage and the device.
     */
    private boolean isDdnsModified;
    private TextView modify_title;
    private RelativeLayout ddnsConfigLayout;

    //密码长度限制
    private InputFilter passwordLengthFilter = new InputFilter.LengthFilter(16);
    /**
     * Drives LAN detection and upgrade dialogs. init wires it to this activity both as its
     * DetectUI and as its callback.
     */
    public SiteDetectPresenter detectPresenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * super.onCreate runs first, then EventBus registration. The matching unregister is in
     * onDestroy. Because updatePermissionCountDown is a sticky subscriber, the last posted
     * DevicePermissionCountDownTime is delivered right when this method registers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each countdown tick, including the sticky one replayed at
     * registration. Ticks are dropped while permissionViewModule is null, which holds for
     * non-hosted devices or before updatePermissionLayout has run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updatePermissionCountDown(DevicePermissionCountDownTime time) {
        if (permissionViewModule != null) {
            permissionViewModule.onCountDownTick(time);
        }
    }

    /**
     * Scans the pushed login status list for the entry whose serial matches sDeviceModel. It
     * copies that entry's login status into dipStatus, then redraws the DDNS attention icon and
     * status text. A null model is ignored, and a list without this serial changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefreshDeviceLoginStatus(DeviceLoginStatusListModel deviceLoginStatusListModel) {
        if (deviceLoginStatusListModel != null) {
            for (DeviceLoginStatus tempRegSdkEntity : deviceLoginStatusListModel.getDeviceLoginStatuses()) {
                if (TextUtils.equals(tempRegSdkEntity.getDeviceSerial(), sDeviceModel.getDeviceSerial())) {
                    sDeviceModel.setDipStatus(tempRegSdkEntity.getLoginStatus());
                    if (isDipAbnormal()) {
                        ddnsAttentionIv.setVisibility(View.VISIBLE);
                    } else {
                        ddnsAttentionIv.setVisibility(View.GONE);
                    }
                    ddnsConfigTv.setText(sDeviceModel.getTipsByDipStatus());
                    // A status of 2 after an edit in the DDNS or IP/domain editor (isDdnsModified)
                    // triggers a redraw of the linkage section and a device refresh.
                    // updateMLinkageView(false) only re-evaluates visibility and never starts a
                    // new rule query, because false is passed on as forceQuery.
                    if (sDeviceModel.getDipStatus() == 2) {
                        if (isDdnsModified) {
                            //刷新联动
                            updateMLinkageView(false);
                            presenter.refreshDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
                        }
                    }
                    // Stops at the first matching serial, so later entries with the same serial
                    // are ignored.
                    return;
                }
            }
        }
    }

    /**
     * @return true：ip解析等异常
     */
    private boolean isDipAbnormal() {
        // Returns true for dip statuses 3 through 6 and false for every other value, including 2.
        // For example, status 4 gives true and shows the attention icon, while status 1 gives
        // false. Both the login status subscriber and updateDdnsView use it to toggle
        // ddnsAttentionIv.
        return sDeviceModel.getDipStatus() == 3
                || sDeviceModel.getDipStatus() == 4
                || sDeviceModel.getDipStatus() == 5
                || sDeviceModel.getDipStatus() == 6;
    }

    @Override
    public void init() {
        // Both presenters must exist before refreshDeviceInfo runs below, because that method
        // calls presenter.queryDeviceInfo. The presenter is not attached to the view until
        // onResume.
        presenter = new DeviceDetailPresenter();
        detectPresenter = new SiteDetectPresenter(getSupportFragmentManager(), this);
        detectPresenter.setCallback(this);
        linkageOutLayout = findViewById(R.id.deviceLinkageRuleOutLayout);
        linkageLayout = findViewById(R.id.deviceLinkageRuleLayout);
        linkageGetMoreLayout = findViewById(R.id.linkageRuleGetMoreLayout);
        linkageAddImageView = findViewById(R.id.linkageRuleAddIv);
        mExistingPermissionLayout = findViewById(R.id.deviceExistingPermissionLayout);
        permissionLayoutBottomView = findViewById(R.id.permissionLayoutBottomView);
        deviceNameView = (TextView) findViewById(R.id.device_name);
        mDeviceStatus = (TextView) findViewById(R.id.deviceStatusTv);
        mDeviceStatusImage = (ImageView) findViewById(R.id.deviceStatusIv);
        mRemind = (ImageView) findViewById(R.id.device_remind_img);
        // The status dot starts visible. showOnlineStatus and the detection branches of
        // updateDeviceView hide it for the connecting and warning states.
        mDeviceStatusImage.setVisibility(View.VISIBLE);
        mSerialNumberView = (TextView) findViewById(R.id.deviceSerialNumberTv);
        mDeviceModel = (TextView) findViewById(R.id.deviceModelTv);
        mDeviceType = (TextView) findViewById(R.id.deviceTypeTv);
        mPreviewImageView = (ImageView) findViewById(R.id.device_preview_iv);
        mToolOperateLayout = (LinearLayout) findViewById(R.id.tool_operateLayout);
        mRemind2 = (ImageView) findViewById(R.id.lowVersionRemindIv);
        mDeviceConfigImageView = (ImageView) findViewById(R.id.device_remote_config);
        deviceInfoEditTextView = (ImageView) findViewById(R.id.deviceTypeEditTv);
        device_type_img = (ImageView) findViewById(R.id.device_type_icon);
        mUpgradeLayout = (LinearLayout) findViewById(R.id.device_upgrade_layout);
        mUpgrade_Button2 = (Button) findViewById(R.id.device_upgrade_button);
        mUpgrade_Tips = (TextView) findViewById(R.id.upgradeTv);
        // The upgrade tip text stays hidden. Upgrade state is shown through mUpgradeLayout and the
        // button text instead.
        mUpgrade_Tips.setVisibility(View.GONE);
        mRalmeNoLayout = (RelativeLayout) findViewById(R.id.device_detail_lan_upgrade_layout);
        lanRemind = (ImageView) findViewById(R.id.ic_img_remind_sm);
        mDeviceDetectTips = (TextView) findViewById(R.id.device_detail_detect_tx);
        mUpgradeDeviceButton = (TextView) findViewById(R.id.device_detail_detect_upgrade_tv);
        mUpgradeDeviceButton.setOnClickListener(this);
        mEzCertificateLayout = (LinearLayout) findViewById(R.id.device_en_certificate_layout);
        mEnCertificateButton = (Button) findViewById(R.id.device_en_certificate_button);
        mSyncTimeLayout = (LinearLayout) findViewById(R.id.device_sync_time_layout);
        syncTimeTips = (TextView) findViewById(R.id.device_sync_time_tips);
        syncTimeClose = (ImageView) findViewById(R.id.device_sync_time_close);
        ddnsLayout = (LinearLayout) findViewById(R.id.ddnsLayout);
        ddnsConfigLayout = findViewById(R.id.ddnsConfigLayout);
        ddnsAttentionIv = (ImageView) findViewById(R.id.ddnsAttentionIv);
        ddnsConfigTv = (TextView) findViewById(R.id.ddnsConfigTv);
        cloudServiceLayout = (RelativeLayout) findViewById(R.id.hikConnectCloudServiceLayout);
        enableSwitch = findViewById(R.id.enableSwitch);
        cloudServicePromptIv = (ImageView) findViewById(R.id.cloudServicePromptIv);
        devopsLayout = (RelativeLayout) findViewById(R.id.remote_dev_ops_layout);
        devopsSwitch = (HUISwitch) findViewById(R.id.remote_dev_ops_switch);
        modify_title = (TextView) findViewById(R.id.device_modify_title);
        // The order matters: initTitleBar needs sDeviceModel for the title, and refreshDeviceInfo
        // needs every view bound above. The QR module is created afterwards, so menu item 2 checks
        // it for null.
        initTitleBar();
        refreshDeviceInfo();
        linkageAddImageView.setOnClickListener(this);
        linkageGetMoreLayout.setOnClickListener(this);
        createGenerateQrCodeViewModule = new CreateGenerateQrCodeViewModule(this);
    }

    /**
     * Called after a device type change. It recomputes the menu items, hides the more button when
     * the list is empty, and pushes the new items into dropPopMenu only if a menu was already
     * created by a tap. Otherwise the next tap builds a fresh list anyway.
     */
    private void refreshTitleBarMenu() {
        List<DropPopMenuItem> items = buildTitleMenuItems();
        if (items.isEmpty()) {
            mTitleMoreImage.setVisibility(View.GONE);
        } else {
            mTitleMoreImage.setVisibility(View.VISIBLE);
            if (dropPopMenu != null) {
                dropPopMenu.replaceItems(items);
            }
        }
    }

    /**
     * Builds the title bar. A null device name shows as an empty title. The more button is shown
     * only when buildTitleMenuItems is non-empty, and its icon uses alpha 0.6986 at rest and 1.0
     * while the menu is open.
     */
    private void initTitleBar() {
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_text = (TextView) title_bar.findViewById(R.id.hi_portal_title_text);
        String deviceName = sDeviceModel.getDeviceName();

        if (deviceName == null) {
            deviceName = "";
        }
        title_text.setText(deviceName);
        ImageView title_left = (ImageView) title_bar.findViewById(R.id.hi_portal_title_left_image);
        mTitleMoreImage = (ImageView) title_bar.findViewById(R.id.hi_portal_title_right_image);
        mTitleMoreImage.setImageResource(R.drawable.ic_common_more_nor);
        mTitleMoreImage.setAlpha(0.6986f);
        List<DropPopMenuItem> items = buildTitleMenuItems();
        if (items.isEmpty()) {
            mTitleMoreImage.setVisibility(View.GONE);
        } else {
            mTitleMoreImage.setVisibility(View.VISIBLE);
        }
        mTitleMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built on every tap from the item list of the current device model.
                dropPopMenu = new DropPopMenu(DeviceDetailActivity.this);
                dropPopMenu.setItems(buildTitleMenuItems()).setOnItemSelectListener(new DropPopMenu.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropPopMenuItem item) {
                        // Item ids 1, 2 and 3 are the ids buildTitleMenuItems assigns: message
                        // reminder, QR code and remove device.
                        if (item.getId() == 1) {
                            Intent intent = new Intent(DeviceDetailActivity.this, MessageReminderSetActivity.class);
                            intent.putExtra("deviceSerial", sDeviceModel.getDeviceSerial());
                            intent.putExtra("deviceType", sDeviceModel.getDeviceCategory());
                            intent.putExtra("supportPlan", sDeviceModel.getSupportDefencePlan());
                            startActivity(intent);
                        } else if (item.getId() == 2) {
                            if (createGenerateQrCodeViewModule != null) {
                                LocalDeviceQRCodeInfo deviceQRCodeInfo = new LocalDeviceQRCodeInfo();
                                // A value in the ip field that parses as an IP address becomes the
                                // QR code address; anything else becomes the domain. The port is
                                // set in both cases only when it is non-empty and all digits. For
                                // example, "8000" gives 8000, while "" or "80a" leaves the port
                                // unset.
                                if (NetworkUtils.isIpAddress(sDeviceModel.getIp())) {
                                    deviceQRCodeInfo.setAddress(sDeviceModel.getIp());
                                    String devicePort = sDeviceModel.getPort();
                                    if (!TextUtils.isEmpty(devicePort) && TextUtils.isDigitsOnly(devicePort)) {
                                        deviceQRCodeInfo.setPort(Integer.parseInt(devicePort));
                                    }
                                } else {
                                    deviceQRCodeInfo.setDomain(sDeviceModel.getIp());
                                    String devicePort = sDeviceModel.getPort();
                                    if (!TextUtils.isEmpty(devicePort) && TextUtils.isDigitsOnly(devicePort)) {
                                        deviceQRCodeInfo.setPort(Integer.parseInt(devicePort));
                                    }
                                }
                                deviceQRCodeInfo.setDeviceName(sDeviceModel.getDeviceName());
                                deviceQRCodeInfo.setRegType(0);
                                // The presenter builds the QR data for this serial. The result is
                                // shown through showQrCode.
                                presenter.generateQrCode(sDeviceModel.getDeviceSerial(), deviceQRCodeInfo);
                            }
                            FlurryReporter.logEvent(FlurryAnalysisEnum.GENERATE_QR_CODE_FUNCTION);
                        } else if (item.getId() == 3) {
                            // canDelDevice1 is true while the LAN upgrade button is visible and
                            // reads as upgrading. canDelDevice2 is the same check for the cloud
                            // upgrade layout and button. The remove dialog appears only when both
                            // are false; otherwise a toast explains that a device cannot be
                            // removed during an upgrade.
                            String detectTips = mUpgradeDeviceButton.getText().toString();
                            String upgradeBtnText = mUpgrade_Button2.getText().toString();
                            String upgradingTips = getString(R.string.kOSCVGUpgrading);
                            boolean canDelDevice1 = !TextUtils.isEmpty(detectTips) && detectTips.equals(upgradingTips) && mUpgradeDeviceButton.getVisibility() == View.VISIBLE;
                            boolean canDelDevice2 = !TextUtils.isEmpty(upgradeBtnText) && upgradeBtnText.equals(upgradingTips) && (mUpgradeLayout.getVisibility() == View.VISIBLE) &&
                                    (mUpgrade_Button2.getVisibility() == View.VISIBLE);

                            if (!canDelDevice1 && !canDelDevice2) {
                                new CommonDialog.Builder()
                                        .setTitleType(1)
                                        .setContentType(0)
                                        .setContent(getString(R.string.kOSCVGRemoveDeviceTips))
                                        .setButtonText(getString(R.string.kOSCVGOK))
                                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                            @SuppressLint("WrongConstant")
                                            @Override
                                            public void onClick(CommonDialog dialog) {
                                                FlurryReporter.logEvent(FlurryAnalysisEnum.DELETE_DEVICE_FUNCTION);
                                                // With access type 2 the delete request goes out
                                                // directly. For other access types, a hosted device
                                                // in site mode 0 is refused with a toast and the
                                                // menu is dismissed. The result arrives in
                                                // onDeleteSuccess or onError.
                                                if (sDeviceModel.getAccessType() == 2) {
                                                    presenter.deleteDevice(sDeviceModel);
                                                } else {
                                                    if (sDeviceModel.isHosted() && sDeviceModel.getSiteMode() == 0) {
                                                        ToastUtils.show(DeviceDetailActivity.this, R.string.kOSCVGCannotDeleteHostedDevice);
                                                        dropPopMenu.dismiss();
                                                    } else {
                                                        presenter.deleteDevice(sDeviceModel);
                                                    }
                                                }
                                            }
                                        }).setCancelable(true).build().show(getSupportFragmentManager(), "");
                            } else {
                                ToastUtils.show(DeviceDetailActivity.this, R.string.kOSCVGCanNotDeleteDeviceForUpgrading);
                            }
                        }

                        // Every selection closes the menu, including the removal path, which opens
                        // its confirmation dialog first.
                        if (dropPopMenu != null) {
                            dropPopMenu.dismiss();
                        }
                    }
                });
                dropPopMenu.setPosition(BubbleDialog.Position.BOTTOM).autoPosition(Auto.UP_AND_DOWN).a(v).a().show();
                // The more icon switches to its selected look while the menu shows. The dismiss
                // listener below restores the resting icon and alpha.
                mTitleMoreImage.setImageResource(R.drawable.ic_common_more_sel);
                mTitleMoreImage.setAlpha(1.0f);
                dropPopMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mTitleMoreImage.setImageResource(R.drawable.ic_common_more_nor);
                        mTitleMoreImage.setAlpha(0.6986f);
                    }
                });
            }
        });

        // The back arrow goes through onBackPressed, so the RESULT_OK callback rule applies to it
        // as well.
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the title menu from the current model. Id 1 requires supportDefence 2 and config
     * permission; id 2 requires the IP_DOMAIN register type. Id 3 is added in site mode 1, or for
     * IP_DOMAIN devices, or for non-hosted devices in site mode 0. For example, site mode 1 with
     * supportDefence 2, config permission and a non-IP_DOMAIN type yields items 1 and 3.
     */
    private List<DropPopMenuItem> buildTitleMenuItems() {
        List<DropPopMenuItem> items = new ArrayList<>();
        if (2 == sDeviceModel.getSupportDefence() && sDeviceModel.isConfigPermission()) {
            items.add(new DropPopMenuItem(1, getString(R.string.kOSCVGMessageReminder)));
        }
        if (sDeviceModel.getAccessType() == DeviceRegisterType.IP_DOMAIN.getType()) {
            items.add(new DropPopMenuItem(2, getString(R.string.kOSCVGGenerateQRCode)));
        }
        if (sDeviceModel.getSiteMode() == 1) {
            items.add(new DropPopMenuItem(3, getString(R.string.kOSCVGRemoveDevice)));
        } else {
            if (sDeviceModel.getAccessType() == DeviceRegisterType.IP_DOMAIN.getType()) {
                items.add(new DropPopMenuItem(3, getString(R.string.kOSCVGRemoveDevice)));
            } else if (!sDeviceModel.isHosted() && sDeviceModel.getSiteMode() == 0) {
                items.add(new DropPopMenuItem(3, getString(R.string.kOSCVGRemoveDevice)));
            }
        }
        return items;
    }

    /**
     * Notifies the caller only when isConfigRequestResult is set and a callback was registered
     * through startWithCallback. The result code is always RESULT_OK and the data is null.
     */
    @Override
    public void onBackPressed() {
        if (isConfigRequestResult) {
            if (sActivityResultCallback != null) {
                sActivityResultCallback.onActivityResult(request_code, Activity.RESULT_OK, null);
            }
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Detaching and cancelling here means presenter replies do not reach a paused screen. onResume
     * reattaches, and so does onActivityResult, which Android calls before onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
        presenter.cancelRequests();
    }

    /**
     * For access types other than 2, upgrade status is polled: the flag is true while an upgrade
     * is running or restarting, and false when an update is only pending. The linkage section is
     * then re-evaluated with forced querying, which still only queries if nothing has loaded yet.
     * Finally the upgrade button text is brought up to date.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (2 != sDeviceModel.getAccessType()) {
            if (sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_ING || sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_RESTART) {
                presenter.queryUpgradeStatus(sDeviceModel, true);
            } else if (sDeviceModel.isNeedUpdate()) {
                presenter.queryUpgradeStatus(sDeviceModel, false);
            }
        }
        updateMLinkageView(true);
        // needCheckUpgrade takes precedence. The LAN button text is refreshed only for devices
        // without a pending cloud upgrade.
        if (needCheckUpgrade) {
            updateUpgradeBtnText();
        } else if (ralmeNoFlag) {
            updateRalmeNoBtnText();
        }
    }

    /**
     * The button reads "upgrading" while the model's upgrade state is UPGRADE_ING or
     * UPGRADE_RESTART, and "upgrade" in every other state. It returns early if views or the model
     * are not ready.
     */
    private void updateUpgradeBtnText() {
        if (mUpgrade_Button2 == null){
            return;
        }
        if (sDeviceModel == null) {
            return;
        }
        if (sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_ING || sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_RESTART) {
            mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrading));
        } else {
            mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrade));
        }
    }

    /**
     * Maps the LAN update state onto the shared upgrade button. Upgraded shows the success text.
     * UpgradeFail, UncompressFailed and DownloadFailed show "upgrade" so the user can retry. Every
     * other state, including null, shows "upgrading".
     */
    private void updateRalmeNoBtnText() {
        if (mUpgrade_Button2 == null){
            return;
        }
        if (sDeviceModel == null) {
            return;
        }
        if (sDeviceModel.getLanDeviceUpdateState() == LanDeviceUpdateState.UpgradeFail
                || sDeviceModel.getLanDeviceUpdateState() == LanDeviceUpdateState.Upgraded
                || sDeviceModel.getLanDeviceUpdateState() == LanDeviceUpdateState.UncompressFailed
                || sDeviceModel.getLanDeviceUpdateState() == LanDeviceUpdateState.DownloadFailed) {
            if (sDeviceModel.getLanDeviceUpdateState() == LanDeviceUpdateState.Upgraded) {
                mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgradeSuccess));
            } else {
                mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrade));
            }
        } else {
            mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrading));
        }
    }

    /**
     * The model, request code and callback are stored after startActivity, which only schedules
     * the launch. init therefore reads the new values once the activity is created. The model is
     * also logged as JSON.
     */
    public static void startWithCallback(Context context, @NonNull SiteDeviceModel sideModel, int requestCode, @NonNull SiteDetailCallbacks.ActivityResultCallback activityResultCallback) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        context.startActivity(intent);
        sDeviceModel = sideModel;
        request_code = requestCode;
        sActivityResultCallback = activityResultCallback;
        LogUtils.d("DeviceDetailActivity", JsonUtils.toJson2(sDeviceModel));
    }

    /**
     * Same launch as startWithCallback, but it sets only sDeviceModel and does not set
     * request_code or sActivityResultCallback.
     */
    public static void start(Context context, @NonNull SiteDeviceModel sideModel) {
        Intent intent = new Intent(context, DeviceDetailActivity.class);
        context.startActivity(intent);
        sDeviceModel = sideModel;
        LogUtils.d("DeviceDetailActivity", JsonUtils.toJson2(sDeviceModel));
    }

    /**
     * The permission block is hidden for access type 2 or source 1, and for any device that is not
     * hosted. The permission module is constructed only on the first hosted call; later calls just
     * ask it to update its visibility.
     */
    @SuppressLint("CutPasteId")
    private void updatePermissionLayout() {
        if (sDeviceModel.getAccessType() == 2 || sDeviceModel.getSource() == 1) {
            mExistingPermissionLayout.setVisibility(View.GONE);
            return;
        }
        //托管设备才展示
        if (sDeviceModel.isHosted()) {
            mExistingPermissionLayout.setVisibility(View.VISIBLE);
            permissionLayoutBottomView.setVisibility(View.VISIBLE);
            if (permissionViewModule == null) {
                permissionViewModule = new DevicePermissionViewModule(this, mExistingPermissionLayout, sDeviceModel);
            }
            permissionViewModule.updatePermissionViewVisibility();
        } else {
            mExistingPermissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole info area from sDeviceModel and re-wires the click listeners. It is called
     * from init, onDeviceRefreshed and the DDNS result. For access type 2 it shows the SDK serial,
     * or "-" when that is empty, without a server query. For other access types it asks the
     * presenter for fresh device info, which comes back through onDeviceRefreshed.
     */
    private void refreshDeviceInfo() {
        if (sDeviceModel == null) {
            return;
        }
        if (sDeviceModel.getAccessType() == 2) {
            String deviceSdkSerial = sDeviceModel.getDeviceSdkSerial();
            if (TextUtils.isEmpty(deviceSdkSerial)) {
                deviceSdkSerial = "-";
            }
            mSerialNumberView.setText(deviceSdkSerial);
        } else {
            presenter.queryDeviceInfo(sDeviceModel.getSiteId(), sDeviceModel);
            mSerialNumberView.setText(sDeviceModel.getDeviceSerial());
        }
        deviceNameView.setText(sDeviceModel.getDeviceName());
        device_type_img.setBackgroundResource(DeviceCategoryUtils.getCategoryIconRes(sDeviceModel.getDeviceCategory()));
        updatePermissionLayout();
        deviceInfoEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceTypeSelectActivity.start(DeviceDetailActivity.this, sDeviceModel, DEVICE_TYPE_REQUEST_CDOE);
            }
        });
        mDeviceModel.setText(TextUtils.isEmpty(sDeviceModel.getDeviceType()) ? "-" : sDeviceModel.getDeviceType());
        mDeviceType.setText(TextUtils.isEmpty(DeviceCategoryUtils.getDeviceTypeName(sDeviceModel)) ? "-" : DeviceCategoryUtils.getDeviceTypeName(sDeviceModel));
        updateDeviceEditIcon();
        mPreviewImageView.setOnClickListener(this);
        mPreviewImageView.setVisibility(DeviceCategoryUtils.isPreviewSupported(sDeviceModel) ? View.VISIBLE : View.GONE);
        mRemind2.setOnClickListener(this);
        updateEZCertificateView();
        initDevopsCheckboxListener();
        initDevopsLayout();
        // The cloud upgrade layout is shown only for devices that need an update. needCheckUpgrade
        // is only ever set to true in this class, so it stays true for the life of the screen.
        if (sDeviceModel.isNeedUpdate()) {
            needCheckUpgrade = true;
            showUpgradeView();
        }
        // updateDeviceView runs before updateDdnsView. The DDNS method can then overwrite the
        // status line with refreshDeviceStatus for devices that are not in a detection state.
        updateDeviceView();
        mDeviceConfigImageView.setOnClickListener(this);
        updateDdnsView();
    }

    /**
     * Builds a listener that enables cloud service only when switched on. The cloud service row
     * itself is hidden here, so enableSwitch is not visible to the user.
     */
    private void initDevopsCheckboxListener() {
        devopsCheckedChangeListener = (switchView, isChecked) -> {
            if (isChecked) {
                presenter.setCloudEnable(sDeviceModel.getSiteId(), isChecked);
            }
        };
        //暂时屏蔽云服务
        cloudServiceLayout.setVisibility(View.GONE);
    }

    /**
     * The remote operations row appears only when a logged-in installer entity allows package
     * changes. The switch is first set from the model's devops flag, then given its listener.
     */
    private void initDevopsLayout() {
        InstallerEntity installerEntity = LoginManager.getInstance().getInstallerEntity();
        if (installerEntity == null || !installerEntity.isPackageChangeable()) {
            devopsLayout.setVisibility(View.GONE);
        } else {
            devopsLayout.setVisibility(View.VISIBLE);
        }
        devopsSwitch.setChecked(sDeviceModel.isDevops());
        devopsSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch hikSwitch, boolean isChecked) {
                // Switching on calls setDevops(true) at once. Switching off asks for confirmation
                // first. Closing the dialog resets the switch to the model's value, and the
                // presenter's answer arrives in onDevopsChanged or onDevopsFailed, both of which
                // resync the switch.
                if (isChecked) {
                    presenter.setDevops(sDeviceModel.getDeviceSerial(), true);
                } else {
                    new CommonDialog.Builder()
                            .setTitleType(0)
                            .setTitle(getString(R.string.kOSCVGCloseDevopsServiceTitle))
                            .setContentType(0)
                            .setContent(getString(R.string.kOSCVGCloseDevopsServiceTips))
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setConfirmListener(dialog -> presenter.setDevops(sDeviceModel.getDeviceSerial(), false))
                            .setCancelable(true)
                            .setCloseListener(dialog -> {
                                devopsSwitch.setChecked(sDeviceModel.isDevops());
                            })
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    presenter.setDevops(sDeviceModel.getDeviceSerial(), false);
                                }
                            })
                            .build().show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * Chooses the DDNS row content by access type. Types 0 and 1 need a DDNS-capable category:
     * type 1 shows the dip status text, while type 0 always shows the attention icon and "not
     * configured". Type 2 shows the IP/domain title with its dip status. Any other type hides the
     * row.
     */
    private void updateDdnsView() {
        if (sDeviceModel.getAccessType() == 1 || sDeviceModel.getAccessType() == 0) {
            if (DeviceCategoryUtils.isDdnsSupported(sDeviceModel.getDeviceCategory())) {
                if (sDeviceModel.getAccessType() == 1) {
                    if (isDipAbnormal()) {
                        ddnsAttentionIv.setVisibility(View.VISIBLE);
                    } else {
                        ddnsAttentionIv.setVisibility(View.GONE);
                    }
                    ddnsConfigTv.setText(sDeviceModel.getTipsByDipStatus());
                } else {
                    ddnsAttentionIv.setVisibility(View.VISIBLE);
                    ddnsConfigTv.setText(R.string.kOSCVGNotConfigured);
                }
                ddnsLayout.setVisibility(View.VISIBLE);
                modify_title.setText(getString(R.string.kOSCVGConfigDDNS));
            } else {
                ddnsLayout.setVisibility(View.GONE);
            }
        } else if (sDeviceModel.getAccessType() == 2) {
            ddnsLayout.setVisibility(View.VISIBLE);
            modify_title.setText(getString(R.string.kOSCVGIPDomain));
            if (isDipAbnormal()) {
                ddnsAttentionIv.setVisibility(View.VISIBLE);
            } else {
                ddnsAttentionIv.setVisibility(android.view.View.GONE);
            }
            ddnsConfigTv.setText(sDeviceModel.getTipsByDipStatus());
        } else {
            ddnsLayout.setVisibility(View.GONE);
        }
        updateDeviceEditIcon();
        //支持ddns去配置，显示sub_title，点击事件出ddns配置页面
        if (ddnsLayout.getVisibility() == View.VISIBLE) {
            // Measured widths are only known after layout, so the width cap runs in a posted
            // Runnable. For example, a 300px config layout with a visible 24px attention icon caps
            // the status text at 276px.
            ddnsConfigLayout.post(new Runnable() {
                @Override
                public void run() {
                    int distance = ddnsConfigLayout.getMeasuredWidth();
                    if (ddnsAttentionIv.getVisibility() == View.VISIBLE) {
                        distance -= ddnsAttentionIv.getMeasuredWidth();
                    }
                    ddnsConfigTv.setMaxWidth(distance);
                }
            });
            // ddnsLayout is a click target only while visible. onClick then picks the DDNS or
            // IP/domain editor by access type.
            ddnsLayout.setOnClickListener(this);
        }

        //在线状态
        if (sDeviceModel.getAccessType() == 1 || sDeviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL || sDeviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL_DETECTED || RalmeNoHelper.isUpgradedAndConnecting(sDeviceModel.getDeviceSerial())) {
            // The status line is refreshed only when the device is online, or has not just
            // finished a LAN upgrade. The offline-while-reconnecting case is left to
            // updateDeviceView, which shows "connecting".
            if (!"0".equals(sDeviceModel.getDeviceOnlineStatus()) || !RalmeNoHelper.isUpgradedAndConnecting(sDeviceModel.getDeviceSerial()))
                refreshDeviceStatus(sDeviceModel);
        }
    }

    /**
     * The category edit icon hides when the category was detected automatically. For access types
     * 1 and 2 it also requires dipStatus 2; for other types only the auto flag counts.
     */
    private void updateDeviceEditIcon() {
        boolean isCategoryAuto = sDeviceModel.isCategoryAuto();
        if (sDeviceModel.getAccessType() == 1 || sDeviceModel.getAccessType() == 2) {
            if (sDeviceModel.getDipStatus() == 2) {//连上才显示Config
                deviceInfoEditTextView.setVisibility(isCategoryAuto ? View.GONE : View.VISIBLE);
            } else {
                deviceInfoEditTextView.setVisibility(View.GONE);
            }
        } else {
            deviceInfoEditTextView.setVisibility(isCategoryAuto ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 更新时间同步的提示信息
     */
    private void updateTimeSyncTips() {
        // Returns without touching the layout when the site is unknown or has time sync disabled.
        // The tip hides when the device is synced by either flag. Otherwise it shows "no
        // permission" for non-type-2 devices lacking config permission, and "sync failed" in every
        // other case.
        SiteModel site = ConvergenceManager.getInstance().getSite(sDeviceModel.getSiteId());
        if (site == null || !site.isTimeSync()) {
            return;
        }
        if (sDeviceModel.isTimeSync() || sDeviceModel.getTimeSyncStatus()) {
            mSyncTimeLayout.setVisibility(View.GONE);
            return;
        }
        mSyncTimeLayout.setVisibility(View.VISIBLE);
        String tipsContent = "";
        if (sDeviceModel.getAccessType() == 2) {
            tipsContent = getString(R.string.kOSCVGSyncTimeFailed);
        } else {
            if (!sDeviceModel.isConfigPermission()) {
                tipsContent = getString(R.string.kOSCVGSyncTimeNoPermission);
            } else if (sDeviceModel.getAccessType() == 1) {
                tipsContent = getString(R.string.kOSCVGSyncTimeFailed);
            } else {
                tipsContent = getString(R.string.kOSCVGSyncTimeFailed);
            }
        }
        syncTimeTips.setText(tipsContent);
        // Closing the tip goes through the presenter. The layout itself is hidden again by
        // onTimeSyncSuccess.
        syncTimeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.closeTimeSyncTips(sDeviceModel.getDeviceSerial(), true);
            }
        });
    }

    /**
     * Applies a time sync result only when its serial matches the shown device. The redraw then
     * lets updateTimeSyncTips hide or show the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefreshDeviceTimeSyncStatus(UpdateTimeSyncEvent updateTimeSyncEvent) {
        if (updateTimeSyncEvent == null) {
            return;
        }
        if (sDeviceModel.getDeviceSerial().equals(updateTimeSyncEvent.getDeviceSerial())) {
            sDeviceModel.setTimeSyncStatus(updateTimeSyncEvent.isTimeSyncSuccess());
            updateDeviceView();
        }
    }

    /**
     * Shows the cloud upgrade row. The click handler branches as follows. While upgrading or
     * restarting, it opens the progress screen, first setting the Axiom2DataManager serial for
     * pin-code types. Otherwise, pin-code types go to ApplyPinCodeActivity, alarm hosts with
     * authentication ask for a password, and everything else asks for confirmation. Each path that
     * opens DeviceUpgradeActivity sets isConfigRequestResult.
     */
    private void showUpgradeView() {
        mUpgradeLayout.setVisibility(View.VISIBLE);
        mUpgrade_Button2.setEnabled(true);
        updateUpgradeBtnText();
        mUpgrade_Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_ING || sDeviceModel.getDeviceUpgradeStatueType() == StatueType.UPGRADE_RESTART) {
                    isConfigRequestResult = true;
                    if (DeviceCategoryUtils.isPinCodeUpgradeType(sDeviceModel.getDeviceSubType())) {
                        Axiom2DataManager.getInstance().setDeviceSerial(sDeviceModel.getDeviceSerial());
                    }
                    DeviceUpgradeActivity.startUpgrade(DeviceDetailActivity.this, sDeviceModel, DEVICE_UPGRADE_REQUEST_CODE);
                    return;
                }
                if (DeviceCategoryUtils.isPinCodeUpgradeType(sDeviceModel.getDeviceSubType())) {
                    Axiom2DataManager.getInstance().setDeviceSerial(sDeviceModel.getDeviceSerial());
                    if (sDeviceModel.getDeviceUpgradeStatueType() != StatueType.UPGRADE_ING && sDeviceModel.getDeviceUpgradeStatueType() != StatueType.UPGRADE_RESTART) {
                        startActivity(new Intent(DeviceDetailActivity.this, ApplyPinCodeActivity.class));
                    } else {
                        DeviceUpgradeActivity.startUpgrade(DeviceDetailActivity.this, sDeviceModel, DEVICE_UPGRADE_REQUEST_CODE);
                    }
                } else if (sDeviceModel.getSiteDeviceType() == SiteDeviceType.ALARMHOST && sDeviceModel.isAuthenticationEnable()) {
                    new CommonDialog.Builder()
                            .setTitleType(1)
                            .setContentType(4)
                            .setContent(getString(R.string.kOSCVGUpgradeDeviceNoCertificationTips) + getString(R.string.kOSCVGUpgradeDeviceTips))
                            .addKeyword(getString(R.string.kOSCVGUserName), "manufacturer", "", new CommonDialog.InputValidator() {
                                @Override
                                public void doStrict(ClearEditText editText) {
                                    editText.setFocusable(false);
                                    editText.setEnabled(false);
                                }
                            })
                            .addKeyword(getString(R.string.kOSCVGPassword), "", getString(R.string.kOSCVGEnterDevicePwd), new CommonDialog.InputValidator() {
                                @Override
                                public void doStrict(ClearEditText editText) {
                                    // 设置密码框初始格式
                                    editText.addFilters(passwordLengthFilter);
                                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    editText.setLongClickable(false);
                                    editText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                                }
                            })
                            .setInputConfirmListener(new CommonDialog.OnInputConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog, String... texts) {
                                    // texts holds the two field values, with the password at index
                                    // 1. An empty password returns early and keeps the dialog
                                    // open, and the password is capped at 16 characters by
                                    // passwordLengthFilter.
                                    if (texts.length == 2) {
                                        String pwd = texts[1];
                                        if (pwd.isEmpty()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        isConfigRequestResult = true;
                                        DeviceUpgradeActivity.startUpgradeWithPassword(DeviceDetailActivity.this, sDeviceModel, pwd, DEVICE_UPGRADE_REQUEST_CODE);
                                    }
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .build()
                            .show(getSupportFragmentManager(), "");
                } else {
                    new CommonDialog.Builder()
                            .setTitleType(1)
                            .setContentType(0)
                            .setContent(getString(R.string.kOSCVGUpgradeDeviceTips))
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_UPDATE_FUNCTION);
                                    isConfigRequestResult = true;
                                    DeviceUpgradeActivity.startUpgrade(DeviceDetailActivity.this, sDeviceModel, DEVICE_UPGRADE_REQUEST_CODE);
                                }
                            }).setCancelable(true).build().show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * Decides linkage section visibility and may start a rule query. The section needs linkage
     * enabled for the login, devops on and a known device type; otherwise it hides and returns.
     * The first-page query runs only while nothing has loaded and needRequest is true, since
     * needRequest is passed as forceQuery.
     */
    private void updateMLinkageView(boolean needRequest) {
        if (sDeviceModel == null) {
            return;
        }
        SiteModel site = ConvergenceManager.getInstance().getSite(sDeviceModel.getSiteId());
        //设备可运维且类型已知时，显示联动规则
        if ((LoginManager.getInstance().isLinkageEnabled() && sDeviceModel.isDevops())
                && sDeviceModel.getSiteDeviceType() != SiteDeviceType.UNKNONW) {
            linkageOutLayout.setVisibility(View.VISIBLE);
        } else {
            linkageOutLayout.setVisibility(View.GONE);
            return;
        }
        if (!isLoaded) {
            queryLinkageRules(true, needRequest);
        }
        if (site == null) {
            return;
        }
        // The add button shows with config permission or on a non-delegated site. Without both, an
        // already loaded section is hidden when it holds only child 0, or child 0 plus the
        // get-more row, meaning no rule rows. Child 0 is the fixed header that
        // onLinkageRulesLoaded never removes.
        if ((sDeviceModel.isConfigPermission()
                || !SiteDelegateState.isDelegated(site.getDelegateState()))) {
            linkageAddImageView.setVisibility(View.VISIBLE);
        } else {
            if (isLoaded) {
                if (linkageLayout.getChildCount() <= 1) {
                    linkageOutLayout.setVisibility(View.GONE);
                } else if (linkageLayout.getChildCount() == 2
                        && linkageLayout.getChildAt(1) == linkageGetMoreLayout) {
                    linkageOutLayout.setVisibility(View.GONE);
                }
            }
            linkageAddImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The certification row shows while authentication is enabled but not yet completed. A
     * successful certification replaces sDeviceModel and re-runs this method, which then hides the
     * row.
     */
    private void updateEZCertificateView() {
        if (sDeviceModel.isAuthenticationEnable() && !sDeviceModel.isEnAuthenticated()) {
            mEzCertificateLayout.setVisibility(View.VISIBLE);
            mEnCertificateButton.setEnabled(true);
            mEnCertificateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceEnCertificationActivity.start(DeviceDetailActivity.this, sDeviceModel, new DeviceEnCertificationCallback() {
                        @Override
                        public void onCertified(SiteDeviceModel modifiedDevice) {
                            sDeviceModel = modifiedDevice;
                            updateEZCertificateView();
                        }
                    });
                }
            });
        } else {
            mEzCertificateLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With config permission, devices whose supportIsapi is 4 get a one-time notice per serial,
     * stored in AppSettings, before the cloud config screen opens. Without permission,
     * LAN-unsupported categories offer only a permission request, while others also offer LAN
     * configuration.
     */
    private void dealWithRemoteConfig() {
        if (sDeviceModel.isConfigPermission()) {
            if (sDeviceModel.getSupportIsapi() == 4) {
                //ISAPI 版本为新旧，提醒升级为最新isapi
                if (!AppSettings.getInstance().isIsapiRemindShown(sDeviceModel.getDeviceSerial())) {
                    new CommonDialog2.Builder().setTitle(getString(R.string.kOSCVGDeviceVersionPartLow1))
                            .setContent(getString(R.string.kOSCVGDeviceVersionPartLow2))
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.kOSCVGOK))
                            .setRightListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    AppSettings.getInstance().setIsapiRemindShown(sDeviceModel.getDeviceSerial(), true);
                                    openEzviseRemoteConfig();
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .build()
                            .show(getSupportFragmentManager(), "");
                } else {
                    openEzviseRemoteConfig();
                }
            } else {
                openEzviseRemoteConfig();
            }
        } else {
            if (DeviceCategoryUtils.isLanUnsupported(
                    sDeviceModel.getDeviceCategory())) {
                new CommonDialog2.Builder()
                        .setTitle(getString(R.string.kOSCVGNoConfigPermission))
                        .setContent(getString(R.string.kOSCVGConfigPermissionTips))
                        .setLeftVisible(false)
                        .setRightText(getString(R.string.kOSCVGToApplyForPermission))
                        .setRightListener(new CommonDialog2.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                InvitationDeviceExistPermissionActivity.start(DeviceDetailActivity.this, sDeviceModel, null, DevicePermissionType.DEVICE_CONFIG, false, PermissionValidityType.FOR_EVER);
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .build()
                        .show(getSupportFragmentManager(), "");
            } else {
                new CommonDialog2.Builder()
                        .setTitle(getString(R.string.kOSCVGNoConfigPermission))
                        .setContent(getString(R.string.kOSCVGConfigPermissionTips))
                        .setLeftText(getString(R.string.kOSCVGLANConfig))
                        .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_CONFIGURATION_IN_NO_CONFIGURATION_PROMPT_FUNCTION);
                                openLocalRemoteConfig();
                            }
                        })
                        .setRightText(getString(R.string.kOSCVGToApplyForPermission))
                        .setRightListener(new CommonDialog2.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                InvitationDeviceExistPermissionActivity.start(DeviceDetailActivity.this, sDeviceModel, null, DevicePermissionType.DEVICE_CONFIG, false, PermissionValidityType.FOR_EVER);
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .build()
                        .show(getSupportFragmentManager(), "");
            }
        }
    }

    //打开局域网配置
    private void openLocalRemoteConfig() {
        // Opens the configuration screen in LOCAL mode for the device type. Only the alarm host
        // screen is started with a request code, so only that screen reports back through
        // onActivityResult.
        if (sDeviceModel.getSiteDeviceType() == SiteDeviceType.ALARMHOST) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
            params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, params);
            AlarmHostRemoteConfigActivity.start(this, sDeviceModel,
                    RemoteConfigWebViewClient.ConfigType.LOCAL, ALARMHOST_REMOTE_CONFIG_REQUEST_CDOE);
        } else if (sDeviceModel.getSiteDeviceType() == SiteDeviceType.NVR) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
            params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, params);
            NVRRemoteConfigActivity.start(this, sDeviceModel,
                    RemoteConfigWebViewClient.ConfigType.LOCAL);
        } else {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
            params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, params);
            IPCRemoteConfigActivity.start(DeviceDetailActivity.this, sDeviceModel,
                    RemoteConfigWebViewClient.ConfigType.LOCAL);
        }
    }

    /**
     * Opens cloud configuration by device type. Alarm hosts must pass certification when
     * authentication is enabled, then the presenter checks the host before openAlarmHostConfig
     * opens the screen. Doorbells pass the OBLATIX type value as a number, while NVR and IPC
     * screens take the enum.
     */
    private void openEzviseRemoteConfig() {
        //根据不同的设备类型跳转不同的远程配置活动
        if(sDeviceModel.getSiteDeviceType() == SiteDeviceType.ALARMHOST) {
            if (sDeviceModel.isAuthenticationEnable()) {
                if (sDeviceModel.isEnAuthenticated()) {
                    presenter.checkAlarmHostConfig(sDeviceModel);
                } else {
                    showEnCertificateDialog(getString(R.string.kOSCVGNoENCertificateTips), sDeviceModel);
                }
            } else {
                presenter.checkAlarmHostConfig(sDeviceModel);
            }
        } else if(sDeviceModel.getSiteDeviceType() == SiteDeviceType.DOOR_BELL) {
            DoorbellDeviceConfigActivity.start(DeviceDetailActivity.this, sDeviceModel,
                            RemoteConfigWebViewClient.ConfigType.OBLATIX.getTypeValue());
        } else if(sDeviceModel.getSiteDeviceType() == SiteDeviceType.NVR) {
            NVRRemoteConfigActivity.start(DeviceDetailActivity.this, sDeviceModel,
                    RemoteConfigWebViewClient.ConfigType.OBLATIX);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
            params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, params);
        } else {//ipc
            IPCRemoteConfigActivity.start(DeviceDetailActivity.this, sDeviceModel,
                    RemoteConfigWebViewClient.ConfigType.OBLATIX);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
            params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, params);
        }
    }


    /**
     * The presenter is reattached first, because this runs after onPause and before onResume.
     * Results other than RESULT_OK are ignored. Most branches reload the device from
     * ConvergenceManager by site and serial and keep the current model when that lookup returns
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        presenter.attachView(this);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // After an upgrade, the cloud upgrade row hides on success, shows "upgrading" while
        // running, and falls back to "upgrade" otherwise. This happens only if the row was opened
        // through needCheckUpgrade.
        if (requestCode == DEVICE_UPGRADE_REQUEST_CODE) {
            SiteDeviceModel revisedDeviceModel = ConvergenceManager.getInstance().getDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
            if(revisedDeviceModel == null){
                revisedDeviceModel = sDeviceModel;
            }else{
                sDeviceModel = revisedDeviceModel;
            }
            StatueType stateType = revisedDeviceModel.getDeviceUpgradeStatueType();
            if (needCheckUpgrade) {
                if (stateType == StatueType.UPGRADE_SUCCESS) {
                    mUpgradeLayout.setVisibility(View.GONE);
                } else if (stateType == StatueType.UPGRADE_ING || stateType == StatueType.UPGRADE_RESTART) {
                    mUpgradeLayout.setVisibility(View.VISIBLE);
                    mUpgrade_Button2.setEnabled(true);
                    mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrading));
                } else {
                    mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrade));
                }
            }
        } else if (requestCode == DEVICE_TYPE_REQUEST_CDOE) {
            // A type change alters icons, config and preview support, the linkage rules, the title
            // menu and the permission block, so each of them is redrawn from the reloaded model.
            SiteDeviceModel revisedDeviceModel = ConvergenceManager.getInstance().getDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
            if(revisedDeviceModel != null) {
                sDeviceModel = revisedDeviceModel;
                mDeviceType.setText(DeviceCategoryUtils.getDeviceTypeName(sDeviceModel));
                refreshRemoteConfigIcon();
                device_type_img.setBackgroundResource(DeviceCategoryUtils.getCategoryIconRes(sDeviceModel.getDeviceCategory()));
                //设备类型变更后再次查询联动
                updateMLinkageView(true);
                refreshTitleBarMenu();
                updatePermissionLayout();
            }
        } else if (requestCode == MODIFY_LINKAGE_RULE) {
            // Reloads from page one, so an edited or new rule appears at once.
            showToast(getString(R.string.kOSCVGModifySuccess));
            loadLinkageRules(true);
        } else if (requestCode == ADD_LINKAGE_RULE) {
            showToast(getString(R.string.kOSCVGAddSuccess));
            loadLinkageRules(true);
        } else if (requestCode == ALARMHOST_REMOTE_CONFIG_REQUEST_CDOE) {
            // The alarm host config screen can change certification, so only that row is redrawn.
            SiteDeviceModel revisedDeviceModel = ConvergenceManager.getInstance().getDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
            if(revisedDeviceModel != null) {
                sDeviceModel = revisedDeviceModel;
                updateEZCertificateView();
            }
        } else if (requestCode == IP_DOMAIN_MODIFY_REQUEST_CDOE) {
            //信息修改
            isDdnsModified = true;

            //直接将状态置为连接中
            ddnsAttentionIv.setVisibility(android.view.View.GONE);
            // The row shows "connecting" right away, and the resolver's dip status for this serial
            // is set to 1. The later login status event with dipStatus 2 then triggers the
            // refresh, because isDdnsModified is set.
            ddnsConfigTv.setText(App.getInstance().getString(R.string.kOSCVGDipStatus1));
            DeviceIpResolver.getInstance().updateDipStatus(sDeviceModel.getDeviceSerial(), 1);

        } else if (requestCode == DDNS_MODIFY_REQUEST_CDOE) {
            //ddns信息修改
            boolean isConfigured = true;
            // isConfigured defaults to true when no data or extra comes back. A configured DDNS
            // takes the same connecting path as the IP/domain edit. An unconfigured one reloads
            // the device and redraws everything.
            if (data != null) {
                isConfigured = data.getBooleanExtra("isConfigured", true);
            }
            if (isConfigured) {
                //已配置  ==》直接进入解析
                isDdnsModified = true;

                //直接将状态置为连接中
                ddnsAttentionIv.setVisibility(android.view.View.GONE);
                ddnsConfigTv.setText(App.getInstance().getString(R.string.kOSCVGDipStatus1));
                DeviceIpResolver.getInstance().updateDipStatus(sDeviceModel.getDeviceSerial(), 1);

            } else {
                //刷新设备
                SiteDeviceModel revisedDeviceModel = ConvergenceManager.getInstance().getDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
                if(revisedDeviceModel != null) {
                    sDeviceModel = revisedDeviceModel;
                }
                refreshDeviceInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Icon visibility here follows category support only. updateDeviceView can later hide the
     * config icon again based on supportIsapi.
     */
    private void refreshRemoteConfigIcon() {
        mDeviceConfigImageView.setVisibility(DeviceCategoryUtils.isRemoteConfigSupported(
                sDeviceModel) ? View.VISIBLE : View.GONE);
        mPreviewImageView.setVisibility(DeviceCategoryUtils.isPreviewSupported(sDeviceModel) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Progress is not shown; any progress value just sets the button to "upgrading".
     */
    @Override
    public void onUpgrading(int progress) {
        mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrading));
    }

    @Override
    public void onUpgradingStarted() {
        mUpgrade_Button2.setText(getString(R.string.kOSCVGUpgrading));
    }

    /**
     * Stores the page number the presenter reports and marks rules as loaded. On page one, the
     * section hides when there are no rules, no config permission and the site is delegated;
     * otherwise an existing site makes it visible. Every child after index 0 is then removed, so
     * each load, including later pages, replaces the shown rows rather than adding to them.
     */
    @Override
    public void onLinkageRulesLoaded(List<LinkRuleModel> linkageRuleModelList, int pageNum) {
        this.pageNum = pageNum;
        isLoaded = true;
        if (this.pageNum <= 1) {
            SiteModel site = ConvergenceManager.getInstance().getSite(
                    sDeviceModel.getSiteId());
            if (site != null) {
                if (linkageRuleModelList.size() == 0
                        && !sDeviceModel.isConfigPermission()) {
                    if (SiteDelegateState.isDelegated(site.getDelegateState())) {
                        linkageOutLayout.setVisibility(View.GONE);
                        return;
                    }
                }
                //如果不满足以上条件，只要站点存在，那么就为可见
                linkageOutLayout.setVisibility(View.VISIBLE);
            }
        }
        while (linkageLayout.getChildCount() > 1) {
            View view = linkageLayout.getChildAt(1);
            linkageLayout.removeView(view);
        }
        final SiteModel site = ConvergenceManager.getInstance().getSite(sDeviceModel.getSiteId());
        // Example: three rules give children header, three rule rows and the get-more row, five in
        // all. Rows get tap handling only when the site is known. Valid rules open the editor in
        // modify mode, or the membership-expired dialog, and invalid rules show a prompt and a
        // toast.
        for (final LinkRuleModel linkageRuleModel : linkageRuleModelList) {
            final View item = View.inflate(this,
                    R.layout.item_device_linkage_rule, null);
            final TextView nameText = (TextView) item
                    .findViewById(R.id.ruleNameTv);
            nameText.setText(linkageRuleModel.getRuleName());
            if (site != null) {
                final TextView promptText = (TextView) item
                        .findViewById(R.id.invalidPromptTv);
                if (LinkageRuleValidator.isValid(linkageRuleModel)) {

                    promptText.setText("");
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginManager.getInstance().isMembershipExpired()) {
                                showMembershipExpiredDialog();
                            } else {
                                LinkageRuleStepSetActivity.start(DeviceDetailActivity.this, site, linkageRuleModel, 1, MODIFY_LINKAGE_RULE);
                            }
                        }
                    });
                } else {
                    promptText.setText(getString(R.string.kOSCVGAlreadyInvalid));
                    promptText.setCompoundDrawables(null, null, null, null);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.show(DeviceDetailActivity.this, R.string.kOSCVGLinkageRuleLoseEfficacy);
                        }
                    });
                }
            }

            linkageLayout.addView(item);
        }
        // The get-more row is re-added after the rule rows whenever any rule came back. Its
        // visibility is set separately through setLinkageMoreVisible.
        if (linkageRuleModelList.size() > 0) {
            linkageLayout.addView(linkageGetMoreLayout);
        }
    }

    @Override
    public void setLinkageMoreVisible(boolean isVisible) {
        linkageGetMoreLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the toast and then clears the released permission type on the model. The permission
     * views are not redrawn here.
     */
    public void onPermissionReleased(DevicePermissionType permissionType) {
        showToast(getString(R.string.kOSCVGReleaseSuccess));
        sDeviceModel.releasePermission(permissionType);
    }

    /**
     * A source 3 device also has its saved device info overwritten with an empty string. The
     * caller's callback always gets RESULT_OK, whatever isConfigRequestResult holds, and the
     * screen then closes.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onDeleteSuccess() {
        showToast(getString(R.string.kOSCVGDeleteSuccess));
        if (sDeviceModel != null && sDeviceModel.getSource() == 3) {
            AppSettings.getInstance().saveDeviceInfo(sDeviceModel.getDeviceSerial(), "");
        }
        if (sActivityResultCallback != null) {
            sActivityResultCallback.onActivityResult(request_code, Activity.RESULT_OK, null);
        }
        finish();
    }

    /**
     * An information-only dialog whose confirm handler does nothing.
     */
    @Override
    public void showAlarmHostInDefenceDialog() {
        new CommonDialog.Builder()
                .setContent(getString(R.string.kOSCVGAlarmHostInDefence))
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Logs the config event tagged as alarm host and opens the alarm host config screen in OBLATIX
     * mode. The request code makes its result come back to onActivityResult.
     */
    @Override
    public void openAlarmHostConfig(SiteDeviceModel deviceModel) {
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> param = new HashMap<>();
        param.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, param);
        AlarmHostRemoteConfigActivity.start(
                this,
                deviceModel,
                RemoteConfigWebViewClient.ConfigType.OBLATIX,
                ALARMHOST_REMOTE_CONFIG_REQUEST_CDOE);
    }

    /**
     * Shows the certification dialog with the re-certify message for the model the presenter
     * passes in.
     */
    @Override
    public void showReCertificate(SiteDeviceModel deviceFixModel) {
        showEnCertificateDialog(getString(R.string.kOSCVGReENCertificateTips), deviceFixModel);
    }


    /**
     * Forwards detection results to detectPresenter for display. It does nothing when the detect
     * presenter is missing.
     */
    @Override
    public void onDetectInfos(DetectInfosViewModel detectInfosViewModel) {
        if (detectPresenter != null) {
            detectPresenter.showDetectInfos(detectInfosViewModel);
        }
    }

    /**
     * A running detection is stopped first. The detected credentials are saved for the serial, and
     * the detection model is attached to sDeviceModel so the LAN upgrade screen and later button
     * taps can reuse it.
     */
    @Override
    public void onRalmeNoAddress(DetectInfosViewModel detectInfosViewModel, LanDeviceUpgradePackAddressBean.AddressListBean bean) {
        if (detectPresenter != null && detectPresenter.isDetecting()) {
            detectPresenter.stopDetect();
        }
        if (detectInfosViewModel != null) {
            ConvergenceManager.getInstance().saveDeviceLoginInfo(detectInfosViewModel.getDeviceSerial()
                    , detectInfosViewModel.getUsername(), detectInfosViewModel.getPassword());
        }
        sDeviceModel.setDetectInfosViewModel(detectInfosViewModel);
        LanDeviceUpgradeActivity.start(DeviceDetailActivity.this, sDeviceModel, bean, UPGRADE_LAN_DEVICE_REQUEST_CODE, false);
    }

    /**
     * Replaces the model and redraws the status area only. DDNS, linkage and the menu are left as
     * they were.
     */
    @Override
    public void onDeviceModelUpdated(SiteDeviceModel revisedDevice) {
        sDeviceModel = revisedDevice;
        updateDeviceView();
    }


    /**
     * Marks sync as done on both model flags and sets isConfigRequestResult, so leaving with back
     * reports RESULT_OK to the caller.
     */
    @Override
    public void onTimeSyncSuccess() {
        mSyncTimeLayout.setVisibility(View.GONE);
        isConfigRequestResult = true;
        sDeviceModel.setTimeSync(true);
        sDeviceModel.setTimeSyncStatus(true);
    }

    /**
     * Shows the QR code that presenter.generateQrCode produced for the title menu item.
     */
    @Override
    public void showQrCode(LocalDeviceQRCodeInfo deviceQRCodeInfo) {
        createGenerateQrCodeViewModule.showQRCodeForDevice(deviceQRCodeInfo);
    }

    /**
     * A null result falls back to the cached device by site and serial. If both are null, the
     * current model stays. errorInfo is not used, and the info area is redrawn in every case.
     */
    @Override
    public void onDeviceRefreshed(@Nullable SiteDeviceModel deviceFixModel, @Nullable ErrorInfo errorInfo) {
        if (deviceFixModel == null) {
            deviceFixModel = ConvergenceManager.getInstance().getDevice(sDeviceModel.getSiteId(), sDeviceModel.getDeviceSerial());
        }
        if(deviceFixModel != null) {
            sDeviceModel = deviceFixModel;
        }
        refreshDeviceInfo();
    }

    /**
     * Last cloud-enable state the presenter confirmed, starting as false. A failed request
     * restores the switch to this value.
     */
    private boolean cloudEnableState;

    /**
     * On success the switch's current state is stored and copied into the model. On failure the
     * switch is set back without notifying its listener, so no new request starts.
     */
    @Override
    public void onCloudEnableResult(boolean isSuccess) {
        if (isSuccess) {
            cloudEnableState = enableSwitch.isChecked();
            sDeviceModel.setCloudEnable(cloudEnableState);
            updateDeviceView();
        } else {
            DensityUtils.setCheckedWithoutNotify(enableSwitch,cloudEnableState);
        }
    }
    /**
     * Detection state changes are not reflected on this screen; the body is empty.
     */
    @Override
    public void onDetectStateChanged(DetectInfosViewModel detectInfosViewModel, boolean isDetecting) {

    }

    @Override
    public void onLoadingShown() {

    }

    @Override
    public void onLoadingHidden() {

    }

    /**
     * Presenter errors are passed to the base activity's showError.
     */
    @Override
    public void onError(ErrorInfo info) {
        showError(info);
    }

    /**
     * Informational dialog with an empty confirm handler. Both linkage entry points show it when
     * the membership has expired.
     */
    private void showMembershipExpiredDialog() {
        new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(0)
                .setTitle(getString(R.string.kOSCVGMemebershipExpireReminder))
                .setContent(getString(R.string.kOSCVGMemebershipExpireContentReminder))
                .setCanceledOnTouchOutside(true)
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Dispatches clicks by view identity. For adding a linkage rule, an expired membership shows
     * its dialog first. Next, the devops service must be open or on trial, the device type must be
     * known and the site must exist; the rule editor then starts in add mode.
     */
    @Override
    public void onClick(View view) {
        if (view == linkageAddImageView) {
            if (LoginManager.getInstance().isMembershipExpired()) {
                showMembershipExpiredDialog();
            } else if (LoginManager.getInstance().isDevopsServiceOpen() || LoginManager.getInstance().isDevopsServiceTrial()) {
                if (sDeviceModel.getSiteDeviceType() == SiteDeviceType.UNKNONW) {
                    ToastUtils.showText(DeviceDetailActivity.this, getString(R.string.kOSCVGPleaseSelectDeviceTypeFirst));
                } else {
                    SiteModel site = ConvergenceManager.getInstance().getSite(sDeviceModel.getSiteId());
                    if (site != null) {
                        //添加设备联动规则，统计一次
                        FlurryReporter.logEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_DEVICE_DETAIL_FUNCTION);
                        LinkageRuleStepSetActivity.startWithDevice(this, site,
                                sDeviceModel, new LinkRuleModel(), 0, ADD_LINKAGE_RULE);
                    }
                }
            } else {
                ToastUtils.showLong(this, R.string.kOSCVGDevopsServiceCloseCannotUse);
            }
        } else if (view == linkageGetMoreLayout) {
            // Requests the page after pageNum. onLinkageRulesLoaded replaces the rows currently
            // shown with that page.
            loadLinkageRules(false);
        } else if (view == mPreviewImageView) {
            // Preview opens directly with preview permission or for access type 2, passing whether
            // permission exists. Without permission, a dialog offers LAN preview where the
            // category allows it, plus a permission request. The no-permission analytics event is
            // logged in both dialog cases.
            if (sDeviceModel.isPreviewPermission() || sDeviceModel.getAccessType() == 2) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION);
                DevicePreviewActivity.start(this, sDeviceModel, sDeviceModel.isPreviewPermission());
            } else {
                if (DeviceCategoryUtils.isLanUnsupported(
                        sDeviceModel.getDeviceCategory())) {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoPreviewPermission))
                            .setContent(getString(R.string.kOSCVGPreviewPermissionTips))
                            .setLeftVisible(false)
                            .setRightText(getString(R.string.kOSCVGToApplyForPermission))
                            .setRightListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(DeviceDetailActivity.this, sDeviceModel, null, DevicePermissionType.DEVICE_LIVE_VIEW, false, PermissionValidityType.FOR_EVER);
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .build()
                            .show(getSupportFragmentManager(), "");
                } else {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoPreviewPermission))
                            .setContent(getString(R.string.kOSCVGPreviewPermissionTips))
                            .setLeftText(getString(R.string.kOSCVGLANPreview))
                            .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_PREVIEW_IN_NO_PREVIEW_PROMPT_FUNCTION);
                                    DevicePreviewActivity.start(DeviceDetailActivity.this, sDeviceModel, false);
                                }
                            })
                            .setRightText(getString(R.string.kOSCVGToApplyForPermission))
                            .setRightListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(DeviceDetailActivity.this, sDeviceModel, null, DevicePermissionType.DEVICE_LIVE_VIEW, false, PermissionValidityType.FOR_EVER);
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .build()
                            .show(getSupportFragmentManager(), "");
                }
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
                params.put(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT_INFORMATION, FlurryAnalysisEnum.REMOTE_PREVIEW_NO_PERMISSION);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT, params);
            }
        } else if (view == mDeviceConfigImageView) {
            // Access type 2 goes straight to LAN configuration. Every other type goes through the
            // permission and ISAPI checks in dealWithRemoteConfig.
            FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_FUNCTION);
            if (sDeviceModel.getAccessType() == 2) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_CONFIGURATION_IN_NO_CONFIGURATION_PROMPT_FUNCTION);
                openLocalRemoteConfig();
            } else {
                dealWithRemoteConfig();
            }
        } else if (view == mUpgradeDeviceButton) {
            // While the button reads "upgrading", a tap reopens the LAN upgrade screen with an
            // empty address bean. Otherwise a new upgrade starts from the detection model stored
            // by onRalmeNoAddress, and nothing happens if that model is absent.
            if (getString(R.string.kOSCVGUpgrading).equals(mUpgradeDeviceButton.getText().toString())) {
                LanDeviceUpgradeActivity.start(this, sDeviceModel,
                        new LanDeviceUpgradePackAddressBean.AddressListBean(), UPGRADE_LAN_DEVICE_REQUEST_CODE, false);
            } else if (detectPresenter != null) {
                DetectInfosViewModel detectInfosViewModel = sDeviceModel.getDetectInfosViewModel();
                if (detectInfosViewModel != null) {
                    detectPresenter.startUpgrade(detectInfosViewModel);
                }
            }
        } else if (view == ddnsLayout) {
            // For access types 0 and 1 with config permission, the DDNS editor opens with
            // isConfigured set to true for type 1 only, plus the current dip status. Without
            // permission a request dialog shows. Type 2 opens the IP/domain editor with the whole
            // model as an extra.
            if (sDeviceModel.getAccessType() == 1 || sDeviceModel.getAccessType() == 0) {
                if (sDeviceModel.isConfigPermission()) {
                    FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_DETAIL_DDNS_SETUP_FUNCTION);
                    Intent intent = new Intent(this, HikDdnsConfigActivity.class);
                    intent.putExtra("deviceSerial", sDeviceModel.getDeviceSerial());
                    intent.putExtra("isConfigured"
                            , sDeviceModel.getAccessType() == 1);
                    intent.putExtra("siteId", sDeviceModel.getSiteId());
                    intent.putExtra("dipStatus"
                            , sDeviceModel.getDipStatus());
                    startActivityForResult(intent, DDNS_MODIFY_REQUEST_CDOE);
                } else {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoConfigPermission))
                            .setContent(getString(R.string.kOSCVGConfigPermissionTips))
                            .setLeftVisible(true)
                            .setLeftText(getString(R.string.kOSCVGToApplyForPermission))
                            .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(DeviceDetailActivity.this, sDeviceModel, null, DevicePermissionType.DEVICE_CONFIG, false, PermissionValidityType.FOR_EVER);
                                }
                            })
                            .setRightVisible(false)
                            .setCanceledOnTouchOutside(true)
                            .build()
                            .show(getSupportFragmentManager(), "");
                }
            } else if (sDeviceModel.getAccessType() == 2) {
                Intent intent = new Intent(this, IPDomainModifyActivity.class);
                intent.putExtra("extra_data", sDeviceModel);
                startActivityForResult(intent, IP_DOMAIN_MODIFY_REQUEST_CDOE);
            }
        }
    }

    /**
     * 加载联动规则
     */
    private void loadLinkageRules(boolean needReset) {
        // Always forces the query; needReset chooses between page one and the next page.
        queryLinkageRules(needReset, true);
    }

    /**
     * 查询联动规则，needReset为true时从第一页开始
     */
    private void queryLinkageRules(boolean needReset, boolean forceQuery) {
        // With forceQuery false nothing is requested. needReset sets pageNum back to 1 and asks
        // for page 1; otherwise it asks for pageNum + 1. For example, pageNum 2 requests page 3,
        // and pageNum changes only when onLinkageRulesLoaded reports the page.
        if (!forceQuery) {
            return;
        }
        int page;
        if (needReset) {
            pageNum = 1;
            page = pageNum;
        } else {
            page = pageNum + 1;
        }
        presenter.getLinkageRules(page, pageSize, sDeviceModel.getSiteId(), null, sDeviceModel.getDeviceSerial(), true);
    }

    /**
     * Confirming opens certification for the given model. The callback replaces sDeviceModel with
     * the certified device even when deviceModel differs from the shown one, then redraws the
     * certification row.
     */
    private void showEnCertificateDialog(String msg, final SiteDeviceModel deviceModel) {
        new CommonDialog.Builder()
                .setContent(msg)
                .setButtonText(getString(R.string.kOSCVGImmediateCertificate))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        DeviceEnCertificationActivity.start(DeviceDetailActivity.this, deviceModel,new DeviceEnCertificationCallback() {
                            @Override
                            public void onCertified(SiteDeviceModel modifiedDevice) {
                                sDeviceModel = modifiedDevice;
                                updateEZCertificateView();
                            }
                        });
                    }
                }).setCancelable(true)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    //升级局域网状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefresh(RalmeNoStatusChange ralmeNoStatusChange) {
        // Events for other serials are ignored. While an upgrade runs, the LAN row and button show
        // "upgrading". When it finishes successfully, supportIsapi becomes 3 and the stored
        // detection model becomes NORMAL_DETECTED, which makes the config icon eligible in
        // updateDeviceView. Every finish then redraws.
        if (sDeviceModel.getDeviceSerial().equals(ralmeNoStatusChange.getDeviceSerial())) {
            if (!ralmeNoStatusChange.isFinish()) {
                mRalmeNoLayout.setVisibility(View.VISIBLE);
                mUpgradeDeviceButton.setVisibility(View.VISIBLE);
                mUpgradeDeviceButton.setText(R.string.kOSCVGUpgrading);
            } else {
                if (ralmeNoStatusChange.isSuccess()) {
                    sDeviceModel.setSupportIsapi(3);
                    DetectInfosViewModel detectInfosViewModel = sDeviceModel.getDetectInfosViewModel();
                    if (detectInfosViewModel != null) {
                        detectInfosViewModel.setDeviceDetectType(DeviceDetectType.NORMAL_DETECTED);
                    }
                }
                updateDeviceView();
            }
        }
    }

    @Override
    public void onDetectModelUpdated(DetectInfosViewModel model) {
        // A null model is ignored. Otherwise the presenter is asked for a LAN upgrade package
        // address for the detected device.
        if (model != null) {
            presenter.queryRalmeNoAddress(model);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from failing if registration did not happen. The
        // permission countdown is stopped so it no longer drives the module after the screen is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (permissionViewModule != null) {
            permissionViewModule.stopPermissionCountDown();
        }
    }

    /**
     * Picks one of four status layouts. Unavailable devices get showUnavailableView. Devices that
     * are not type 1, not detected as normal and not just upgraded get the detection warning.
     * Offline devices that were just upgraded show "connecting". All others get the plain online
     * status and time sync tips.
     */
    public void updateDeviceView() {
        if (DeviceCategoryUtils.isUnavailable(sDeviceModel)) {
            showUnavailableView();
        } else {
            mRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_img_remind_sm));
            mToolOperateLayout.setVisibility(View.VISIBLE);
            if (sDeviceModel.getAccessType() != 1
                    && sDeviceModel.getDeviceDetectType() != DeviceDetectType.NORMAL
                    && sDeviceModel.getDeviceDetectType() != DeviceDetectType.NORMAL_DETECTED
                    && !RalmeNoHelper.isUpgradedAndConnecting(sDeviceModel.getDeviceSerial())) {
                mSyncTimeLayout.setVisibility(View.GONE);
                mRalmeNoLayout.setVisibility(View.VISIBLE);
                lanRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_img_remind_sm));
                // ralmeNoFlag is set when a LAN update is needed or running. The button appears
                // only if this login may upgrade on LAN and either an upgrade is running or
                // upgradePackageStatus is not 2.
                boolean upgrading = RalmeNoHelper.isUpgrading(sDeviceModel.getDeviceSerial());
                if (sDeviceModel.getDeviceDetectType() == DeviceDetectType.LAN_NEED_UPDATE || upgrading) {
                    ralmeNoFlag = true;
                    if (!LoginManager.getInstance().canUpgradeOnLan()) {
                        mUpgradeDeviceButton.setVisibility(View.GONE);
                    }
                    else if (upgrading
                            || sDeviceModel.getUpgradePackageStatus() != 2) {
                        mUpgradeDeviceButton.setVisibility(View.VISIBLE);
                        mUpgradeDeviceButton.setText(upgrading ? R.string.kOSCVGUpgrading : R.string.kOSCVGUpgrade);
                    } else {
                        mUpgradeDeviceButton.setVisibility(View.GONE);
                    }
                } else {
                    ralmeNoFlag = false;
                    mUpgradeDeviceButton.setVisibility(View.GONE);
                }
                mRemind.setVisibility(View.VISIBLE);
                mRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_img_remind_sm));
                mDeviceStatusImage.setVisibility(View.GONE);
                // The title defaults to the partly-outdated message. It changes to "detecting"
                // during detection, or to the too-low message when supportIsapi is 2.
                int mDeviceDetectTitle = R.string.kOSCVGDeviceVersionPartLow1;
                if (sDeviceModel.getDeviceDetectType() == DeviceDetectType.DETECTING) {
                    mDeviceDetectTitle = R.string.kOSCVGDetecting;
                } else if (sDeviceModel.getSupportIsapi() == 2) {
                    mDeviceDetectTitle = R.string.kOSCVGDeviceVersionTooLow1;
                }
                mDeviceStatus.setText(mDeviceDetectTitle);
                mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.low_password_text_color));
                updateDetectTips();
            } else if ("0".equals(sDeviceModel.getDeviceOnlineStatus()) && RalmeNoHelper.isUpgradedAndConnecting(sDeviceModel.getDeviceSerial())) {
                mRemind.setVisibility(View.VISIBLE);
                mRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_common_feedback_alert));
                mDeviceStatus.setText(R.string.kOSCVGConnecting);
                mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                mDeviceStatusImage.setVisibility(View.GONE);
                mRalmeNoLayout.setVisibility(View.VISIBLE);
                lanRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_common_feedback_alert));
                mUpgradeDeviceButton.setVisibility(View.GONE);
                mDeviceDetectTips.setText(R.string.kOSCVGUpgradeFinishConnecting);
            } else {
                mRemind.setVisibility(View.GONE);
                mRalmeNoLayout.setVisibility(View.GONE);
                showOnlineStatus(sDeviceModel);
                updateTimeSyncTips();
            }
        }
        // The config icon is recomputed only while the tool row is visible; showUnavailableView
        // has already hidden it otherwise. It needs category support plus supportIsapi 0, 3 or 4,
        // or a NORMAL_DETECTED state. For example, supportIsapi 2 with LAN_NEED_UPDATE hides it.
        if (mToolOperateLayout.getVisibility() == View.VISIBLE) {
            boolean showRemoteConfigIcon = false;
            if (DeviceCategoryUtils.isRemoteConfigSupported(sDeviceModel)) {
                if(sDeviceModel.getSupportIsapi() == 0 || sDeviceModel.getSupportIsapi() == 3 || sDeviceModel.getSupportIsapi() == 4) {
                    showRemoteConfigIcon = true;
                } else if(sDeviceModel.getDeviceDetectType() == DeviceDetectType.NORMAL_DETECTED){
                    showRemoteConfigIcon = true;
                }
            }
            mDeviceConfigImageView.setVisibility(showRemoteConfigIcon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only DETECTING, LAN_NEED_UPDATE and WAN_NEED_UPDATE write a tip. Other states, and
     * supportIsapi values other than 2 or 4 in the update cases, leave the previous text. For WAN,
     * the "go to LAN" hint is appended only when LAN upgrade is allowed and upgradePackageStatus
     * is not 2. For example, supportIsapi 2 with status 0 shows the too-low text plus that hint.
     */
    private void updateDetectTips() {
        //详细提示信息内容
        switch (sDeviceModel.getDeviceDetectType()) {
            case DETECTING:
                mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionDetecting);
                break;
            case LAN_NEED_UPDATE:
                if (sDeviceModel.getSupportIsapi() == 2) {
                    mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionTooLow2);
                } else if (sDeviceModel.getSupportIsapi() == 4) {
                    mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionPartLow2);
                }
                break;
            case WAN_NEED_UPDATE:
                if (sDeviceModel.getSupportIsapi() == 2) {
                    if (!LoginManager.getInstance().canUpgradeOnLan()) {
                        mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionTooLow2);
                    } else {
                        if (sDeviceModel.getUpgradePackageStatus() != 2)
                            mDeviceDetectTips.setText(String.format("%s%s", getString(R.string.kOSCVGDeviceVersionTooLow2), getString(R.string.kOSCVGGotoLanToUpgrade)));
                        else
                            mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionTooLow2);
                    }
                } else if (sDeviceModel.getSupportIsapi() == 4) {
                    if (!LoginManager.getInstance().canUpgradeOnLan()) {
                        mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionPartLow2);
                    } else {
                        if (sDeviceModel.getUpgradePackageStatus() != 2)
                            mDeviceDetectTips.setText(String.format("%s%s", getString(R.string.kOSCVGDeviceVersionPartLow2), getString(R.string.kOSCVGGotoLanToUpgrade)));
                        else
                            mDeviceDetectTips.setText(R.string.kOSCVGDeviceVersionPartLow2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The model and switch take the new devops state, then the linkage section is re-evaluated
     * with querying allowed. Turning devops off hides the section and resets isLoaded, so turning
     * it on again reloads the first page. RefreshDataEvent is then posted for other subscribers.
     */
    @Override
    public void onDevopsChanged(boolean changed) {
        sDeviceModel.setDevops(changed);
        devopsSwitch.setChecked(sDeviceModel.isDevops());
        updateMLinkageView(true);
        if (!changed) {
            isLoaded = false;
        }
        EventBus.getDefault().post(new RefreshDataEvent());
    }

    /**
     * Reverts the switch to the model's devops state, undoing the user's toggle.
     */
    @Override
    public void onDevopsFailed(boolean currentState) {
        devopsSwitch.setChecked(sDeviceModel.isDevops());
    }

    /**
     * Hides the action areas. The LAN row and the DDNS row stay visible. The add-linkage button is
     * made non-clickable rather than hidden.
     */
    private void showUnavailableView() {
        mToolOperateLayout.setVisibility(View.GONE);
        mDeviceStatus.setText(R.string.kOSCVGDeviceUnavailable);
        mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.low_password_text_color));
        mRemind.setVisibility(View.VISIBLE);
        mRemind.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_img_remind_sm));
        mDeviceStatusImage.setVisibility(View.GONE);
        mSyncTimeLayout.setVisibility(View.GONE);
        mRalmeNoLayout.setVisibility(View.VISIBLE);
        mUpgradeDeviceButton.setVisibility(View.GONE);
        deviceInfoEditTextView.setVisibility(View.GONE);
        cloudServiceLayout.setVisibility(View.GONE);
        mEzCertificateLayout.setVisibility(View.GONE);
        mUpgradeLayout.setVisibility(View.GONE);
        ddnsLayout.setVisibility(View.VISIBLE);
        mExistingPermissionLayout.setVisibility(View.GONE);
        mDeviceConfigImageView.setVisibility(View.GONE);
        mPreviewImageView.setVisibility(View.GONE);
        linkageAddImageView.setClickable(false);
    }

    /**
     * Shared entry for the status line. It shows the unavailable layout for unavailable categories
     * and the online status otherwise.
     */
    void refreshDeviceStatus(SiteDeviceModel deviceModel) {
        if (DeviceCategoryUtils.isUnavailable(deviceModel)) {
            showUnavailableView();
        } else {
            showOnlineStatus(deviceModel);
        }
    }

    /**
     * Builds an online code and maps it to text, colour and dot. For access type 2 it comes from
     * dipStatus: 2 gives "1", statuses 3 to 6 give "0", and any other status leaves it empty.
     * Other access types use the device's own online status string.
     */
    private void showOnlineStatus(SiteDeviceModel deviceModel) {
        String online = "";
        boolean isLan = (deviceModel.getAccessType() == 2 ? true : false);
        if (isLan) {
            switch (deviceModel.getDipStatus()) {
                case 2:
                    online = "1";
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    online = "0";
                    break;
            }
        } else {
            online = deviceModel.getDeviceOnlineStatus();
        }

        // "2" shows unknown, "0" offline and "1" online. Any other value, including empty or null,
        // shows "connecting" without the dot. For example, access type 2 with dipStatus 1 gives an
        // empty code and so shows "connecting".
        if (TextUtils.equals(online, "2")) {
            mDeviceStatus.setText(R.string.kOSCVGUnknown);
            mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color));
            mDeviceStatusImage.setBackgroundResource(R.drawable.site_detail_unknow_icon_bg_shape);
            mDeviceStatusImage.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(online, "0")) {
            mDeviceStatus.setText(R.string.kOSCVGOffline);
            mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.site_device_offline_color));
            mDeviceStatusImage.setBackgroundResource(R.drawable.site_detail_offine_icon_bg_shape);
            mDeviceStatusImage.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(online, "1")) {
            mDeviceStatus.setText(R.string.kOSCVGOnline);
            mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.site_device_online_color));
            mDeviceStatusImage.setBackgroundResource(R.drawable.site_detail_online_icon_bg_shape);
            mDeviceStatusImage.setVisibility(View.VISIBLE);
        } else {
            mDeviceStatus.setText(R.string.kOSCVGConnecting);
            mDeviceStatus.setTextColor(ContextCompat.getColor(this, R.color.device_connecting));
            mDeviceStatusImage.setVisibility(View.GONE);

        }
    }

}
