/*
 * Lets the user add a device to a site by hand, either with a serial number and verification code
 * or with an IP/domain address, port and login, and switches between the two forms through a
 * register-type popup. The static start methods put the site, request code and result callback in
 * static fields before launching, and every later step reads them from there, so one of those
 * methods must be called first. Text watchers on each field reject over-long or malformed input
 * and then re-run setRegisterType, which redraws the active form and decides whether the add
 * button is enabled. Submissions go to AddDevicePresenter, and its detection results go to
 * SiteDetectPresenter. Success and detection end each report through the callback, which is then
 * cleared so it fires at most once.
 */
package hik.business.os.convergence.device.add.manual;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.preference.AppSettings;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.ClearTextListener;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.constant.SiteDelegateState;
import hik.business.os.convergence.device.add.contract.AddDeviceContract;
import hik.business.os.convergence.device.add.presenter.AddDevicePresenter;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.device.add.view.AddDeviceResultActivity;
import hik.business.os.convergence.device.config.DeviceConfigActivity;
import hik.business.os.convergence.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.DeviceRegisterType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.me.about.AboutWebActivity;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.presenter.SiteDetectPresenter;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.OptionPopupWindow;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ManualAddDeviceActivity extends BaseMvpActivity<AddDevicePresenter> implements
        View.OnClickListener
        , AddDeviceContract.AddDeviceView
        , SiteDetectPresenter.DetectCallback {

    /**
     * Intent extra key that carries the register type name in the result data sent by
     * adjustTitlePadding.
     */
    public static String EXTRA_MANUAL_METHOD = "manual_method";

    private RelativeLayout rootLayout;

    /**
     * These fields are static so the start methods can pass them without intent extras. They hold
     * whatever the latest start call set and are shared by any instance.
     */
    private static int requestCode;

    private static String siteId = "";

    /**
     * Copied into the serial field in init. start resets it to "" so a value from an earlier
     * startWithSerial call is not reused.
     */
    private static String presetSerial = "";

    private LinearLayout serialAddLayout;
    /**
     * The form currently shown. It starts as HIK_CONNECT and is changed only through
     * setRegisterType.
     */
    private int registerType = DeviceRegisterType.HIK_CONNECT.getType();
    private LinearLayout registerTypeLayout;

    // registerType option popup window
    private OptionPopupWindow registerTypePopup;

    private LinearLayout hikConnectLayout;
    private LinearLayout ipDomainLayout;
    private TextView registerTypeText;
    private ClearEditText deviceNameEditText;
    private ClearEditText deviceAddressEditText;
    private ClearEditText devicePortEditText;
    private ClearEditText deviceUserNameEditText;
    private ClearEditText deviceUserPwdEditText;

    //ip域名添加提示布局,以及对于布局的功能控制
    private LinearLayout ipDomainTipsLayout;
    private ImageView ipDomainTipsCloseIv;

    private ImageView hikConnectSelectIv;
    private ImageView ipDomainSelectIv;
    /**
     * Points at the select icon of whichever form is shown and is set in setRegisterType. onClick
     * and isAddToDevops read it.
     */
    private ImageView currentSelectIv;
    private LinearLayout hikConnectOptsLayout;
    private LinearLayout ipDomainOptsLayout;


    private Button addDeviceButton;
    private EditText serialNoEditText;
    private EditText verifyCodeEditText;
    private TextView helpLinkTv;

    /**
     * Cleared after it is invoked in adjustTitlePadding and onDetectFinished, so later results
     * find it null and neither report nor finish again.
     */
    private static SiteDetailCallbacks.ActivityResultCallback resultCallback;

    private SiteDetectPresenter detectHelper;
    //for InstallerPackage
    private boolean packageChangeable = false;


    /**
     * Stores the arguments in the static fields and clears any preset serial before starting the
     * activity. The activity reads these values in init and in later callbacks.
     */
    public static void start(Context context
            , int requestCode
            , String siteId
            , @NonNull SiteDetailCallbacks.ActivityResultCallback resultCallback) {
        ManualAddDeviceActivity.requestCode = requestCode;
        ManualAddDeviceActivity.siteId = siteId;
        ManualAddDeviceActivity.resultCallback = resultCallback;
        ManualAddDeviceActivity.presetSerial = "";
        Intent intent = new Intent(context, ManualAddDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 以设备序列号作为默认填充序列号进行Manual跳转
     */
    public static void startWithSerial(Context context
            , int requestCode, String serial
            , String siteId
            , @NonNull SiteDetailCallbacks.ActivityResultCallback resultCallback) {
        ManualAddDeviceActivity.requestCode = requestCode;
        ManualAddDeviceActivity.siteId = siteId;
        ManualAddDeviceActivity.resultCallback = resultCallback;
        ManualAddDeviceActivity.presetSerial = serial;
        Intent intent = new Intent(context, ManualAddDeviceActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.serial_add_device_activity;
    }

    @Override
    public void init() {
        // The presenter is attached before anything can call back into the view, and before
        // loadPackageOptions at the end of init.
        this.presenter = new AddDevicePresenter();
        this.presenter.attachView(this);
        this.detectHelper = new SiteDetectPresenter(getSupportFragmentManager(), this);
        this.detectHelper.setDetectCallback(this);
        initTitleBar();

        serialAddLayout = findViewById(R.id.serial_add);
        serialAddLayout.setOnClickListener(this);

        View deviceTypeFrameLayout = findViewById(R.id.add_device);
        deviceTypeFrameLayout.setPressed(true);
        addDeviceButton = findViewById(R.id.add_device_button);
        addDeviceButton.setOnClickListener(this);


        serialNoEditText = findViewById(R.id.serial_no);
        verifyCodeEditText = findViewById(R.id.verify_code);

        // The watchers are added before the preset text is set, so the preset serial goes through
        // the same check. Any setRegisterType call they trigger here returns early because
        // registerTypeText is still null.
        serialNoEditText.addTextChangedListener(new InputLimitWatcher(serialNoEditText));
        verifyCodeEditText.addTextChangedListener(new InputLimitWatcher(verifyCodeEditText));

        helpLinkTv = ((TextView) findViewById(R.id.linkTv));
        helpLinkTv.setOnClickListener(this);

        // A preset serial longer than 9 characters or not purely letters and digits is reverted by
        // the watcher to the previous empty text.
        serialNoEditText.setText(presetSerial);
        verifyCodeEditText.setText("");
        // Disabling long click and returning false from onCreateActionMode together keep the text
        // selection menu from opening. As a result the verification code cannot be copied or
        // pasted through that menu.
        verifyCodeEditText.setLongClickable(false);

        verifyCodeEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        deviceNameEditText = findViewById(R.id.create_device_name);
        deviceNameEditText.addTextChangedListener(new InputLimitWatcher(deviceNameEditText));
        deviceAddressEditText = findViewById(R.id.create_device_address);
        deviceAddressEditText.addTextChangedListener(new InputLimitWatcher(deviceAddressEditText));
        deviceAddressEditText.setClearTextListener(new ClearTextListener());
        devicePortEditText = findViewById(R.id.create_device_port);
        devicePortEditText.addTextChangedListener(new InputLimitWatcher(devicePortEditText));
        deviceUserNameEditText = findViewById(R.id.create_device_user_name);
        deviceUserNameEditText.addTextChangedListener(new InputLimitWatcher(deviceUserNameEditText));
        deviceUserPwdEditText = findViewById(R.id.create_device_user_pwd);
        deviceUserPwdEditText.setPasswordMode();
        deviceUserPwdEditText.addTextChangedListener(new InputLimitWatcher(deviceUserPwdEditText));


        rootLayout = findViewById(R.id.root_layout);
        // The popup lists every DeviceRegisterType in enum order, so a selected index maps
        // straight back to values()[index].
        this.registerTypePopup = new OptionPopupWindow<>(this, new OptionPopupWindow.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                // An out-of-range index is ignored instead of reading past the end of the enum
                // array.
                if (index >= DeviceRegisterType.values().length) {
                    return;
                }
                //更新设备注册类型
                ManualAddDeviceActivity.this.setRegisterType(DeviceRegisterType.values()[index].getType());
            }
        }, getString(R.string.kOSCVGChooseRegisterType), Arrays.asList(DeviceRegisterType.values()));

        this.registerTypeLayout = findViewById(R.id.register_type_ll);
        this.registerTypeText = findViewById(R.id.register_type);

        this.registerTypeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DensityUtils.hideSoftInput(v);
                // Preselects the current type. When a navigation bar exists, the bottom offset
                // equals its height so the popup sits above it.
                registerTypePopup.setSelectedIndex(DeviceRegisterType.getIndex(registerType));
                if (ScreenUtils.hasNavigationBar(ManualAddDeviceActivity.this)) {
                    registerTypePopup.showAtLocation(ManualAddDeviceActivity.this.rootLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight((Context) ManualAddDeviceActivity.this));
                } else {
                    registerTypePopup.showAtLocation(ManualAddDeviceActivity.this.rootLayout, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        hikConnectLayout = findViewById(R.id.hik_connect_layout);
        ipDomainLayout = findViewById(R.id.ip_domain_layout);
        ipDomainTipsLayout = findViewById(R.id.ipdomian_add_tips_layout);

        ipDomainTipsCloseIv = findViewById(R.id.ipdomian_add_tips_close);
        ipDomainTipsCloseIv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The closed flag is persisted, so setRegisterType keeps the tips hidden on later
                // visits to the IP/domain form.
                AppSettings.getInstance().setIpDomainTipsClosed(true);
                ipDomainTipsLayout.setVisibility(View.GONE);
            }
        });

        //根据 安装商权限
        hikConnectOptsLayout = findViewById(R.id.dev_ops_hik_connect);
        hikConnectSelectIv = hikConnectOptsLayout.findViewById(R.id.select_iv);
        hikConnectSelectIv.setOnClickListener(this);

        ipDomainOptsLayout = findViewById(R.id.dev_ops_ip_domain);
        ipDomainSelectIv = ipDomainOptsLayout.findViewById(R.id.select_iv);
        ipDomainSelectIv.setOnClickListener(this);

        // By this point every view setRegisterType touches is bound, so this call shows the
        // default form and sets the initial button state.
        setRegisterType(registerType);

        //获取安装商 信息
        InstallerEntity installerEntity = LoginManager.getInstance().getInstallerEntity();
        // A null installer counts as not changeable.
        if (installerEntity != null && installerEntity.isPackageChangeable()) {
            packageChangeable = true;
        } else {
            packageChangeable = false;
        }

        // Only changeable installers load package options from the presenter, which later calls
        // setPackageOptionsEnabled. For everyone else both option rows are hidden and
        // isAddToDevops always returns true.
        if (packageChangeable) {
            presenter.loadPackageOptions();
        } else {
            hikConnectOptsLayout.setVisibility(View.GONE);
            ipDomainOptsLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        RelativeLayout title = findViewById(R.id.serial_add_title);
        TextView titleName = title.findViewById(R.id.hi_portal_title_text);
        titleName.setText(R.string.kOSCVGAddDevice);
        ImageView backIcon = title.findViewById(R.id.hi_portal_title_left_image);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError4(ErrorInfo errorInfo) {
        showError(errorInfo);
        // After the normal error display, either of these two codes is also logged to analytics as
        // a verification code error in the manual add result.
        if (errorInfo.getErrorCodeString().equals("EZSDK400036")
                || errorInfo.getErrorCodeString().equals("EZSDK120010")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION, FlurryAnalysisEnum.ADD_DEVICE_VERIFICATION_CODE_ERROR);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, map);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addDeviceButton) {
            // Sends the trimmed verification code. The analytics event is logged right after the
            // presenter request is started, not after its result arrives.
            if (registerType == DeviceRegisterType.HIK_CONNECT.getType()) {
                addHikConnectDevice(verifyCodeEditText.getText().toString().trim());
                FlurryReporter.logEvent(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_FUNCTION);
            } else {
                addIpDomainDevice();
                FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_FUNCTION);
            }
        } else if (v == serialAddLayout) {
            // Switches to scan-based adding with the same static site, request code and callback,
            // then closes this screen.
            ScanAddDeviceActivity.start(this, requestCode, siteId, resultCallback);
            finish();
        } else if (v == helpLinkTv) {
            // The help page address is the cache base URL with the add-device help path appended.
            AboutWebActivity.start(this, this.getString(R.string.kOSCVGHelp),
                    CloudRetrofitClient.getInstance().getCacheUrl() +
                            "add_device_help/index.html");
        } else if (v == currentSelectIv) {
            // Both select icons are set to the opposite of the shown one's state, so the two stay
            // in step whichever form is toggled. For example, if the shown icon is selected, both
            // become unselected.
            boolean isSelected = currentSelectIv.isSelected();
            hikConnectSelectIv.setSelected(!isSelected);
            ipDomainSelectIv.setSelected(!isSelected);
        }
    }

    /**
     * 添加HikConnect设备
     */
    private void addHikConnectDevice(String verifyCode) {
        // An empty trimmed code falls back to the raw field text. A non-empty code is written back
        // into the field, and the field's watcher checks it again.
        if (TextUtils.isEmpty(verifyCode)) {
            verifyCode = verifyCodeEditText.getText().toString();
        } else {
            verifyCodeEditText.setText(verifyCode);
        }
        String serialNo = serialNoEditText.getText().toString();
        AddDeviceModel addDeviceModel = new AddDeviceModel();
        addDeviceModel.setSerial(serialNo);
        addDeviceModel.setStoreId(siteId);
        addDeviceModel.setVerifyCode(verifyCode);
        addDeviceModel.setAddToDevops(isAddToDevops());
        // The timed event starts just before the add request, so its duration covers the request.
        FlurryReporter.logTimedEvent(FlurryAnalysisEnum.MANUAL_ADD_DEVICE_SUCCESS_TIME, FlurryManager.getInstance().getUserParams());
        presenter.addDevice(addDeviceModel);
    }

    /**
     * IP域名添加设备
     */
    private void addIpDomainDevice() {
        // All five values are sent as typed. The port stays a string, and its 1–65535 range is
        // enforced only by the watcher while typing.
        String deviceName = Objects.requireNonNull(deviceNameEditText.getText()).toString();
        String deviceAddress = Objects.requireNonNull(deviceAddressEditText.getText()).toString();
        String devicePort = Objects.requireNonNull(devicePortEditText.getText()).toString();
        String deviceUserName = Objects.requireNonNull(deviceUserNameEditText.getText()).toString();
        String deviceUserPwd = Objects.requireNonNull(deviceUserPwdEditText.getText()).toString();
        IPDomainDeviceModel ipDomainDeviceModel = new IPDomainDeviceModel();
        ipDomainDeviceModel.setDeviceName(deviceName);
        ipDomainDeviceModel.setDeviceAddress(deviceAddress);
        ipDomainDeviceModel.setDevicePort(devicePort);
        ipDomainDeviceModel.setDeviceUserName(deviceUserName);
        ipDomainDeviceModel.setDeviceUserPassword(deviceUserPwd);
        ipDomainDeviceModel.setDeviceDevOps(isAddToDevops());// 增加 运维

        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_COMPLETION_TIME);
        this.presenter.addIpDomainDevice(ipDomainDeviceModel, siteId);
    }

    @Override
    public void showNetConfigDialog(AddDeviceModel model) {
        // Confirming opens network configuration for the same model and passes along the static
        // request code and callback. Cancelling only closes the dialog.
        new CommonDialog.Builder()
                .setTitle(getString(R.string.kOSCVGAddDeviceErrorNetConfigTitle))
                .setContent(getString(R.string.kOSCVGAddDeviceErrorNetConfigTip))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        DeviceConfigActivity.start(ManualAddDeviceActivity.this, model, requestCode, resultCallback);
                    }
                })
                .setConfirmText(getString(R.string.kOSCVGAddDeviceErrorNetConfigButtonText))
                .setCancelable(true)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void adjustTitlePadding() {
        // Reports success once: the result intent names the register type used, the callback is
        // cleared, and the screen finishes. With no callback, only the toast is shown.
        showSuccessToast(this.getString(R.string.kOSCVGAddSuccess));
        if (resultCallback != null) {
            Intent data = new Intent();
            if (registerType == DeviceRegisterType.HIK_CONNECT.getType()) {
                data.putExtra(EXTRA_MANUAL_METHOD, DeviceRegisterType.HIK_CONNECT.getName());
            } else {
                data.putExtra(EXTRA_MANUAL_METHOD, DeviceRegisterType.IP_DOMAIN.getName());
            }
            resultCallback.onResult(requestCode, RESULT_OK, data);
            resultCallback = null;
            finish();//离开manual界面
        }
    }


    @Override
    public void handleDetectInfos(DetectInfosViewModel detectInfos) {
        if (this.detectHelper != null) {
            this.detectHelper.showDetectInfos(detectInfos);
        }
    }

    @Override
    public void gotoRalmeNo(DetectInfosViewModel viewModel, LanDeviceUpgradePackAddressBean.AddressListBean addressListBean) {
        //存储 从检测结果中
        String deviceSerial = "";
        // With no detection model the serial stays empty and no credentials are saved.
        if (viewModel != null) {
            ConvergenceManager.getInstance().saveDeviceAccount(viewModel.getDeviceSerial(), viewModel.getUsername(), viewModel.getPassword());
            deviceSerial = viewModel.getDeviceSerial();
        }
        // An existing site device gets the detection info attached; otherwise a new model is built
        // with an empty name. Both paths open the upgrade screen with request code 1001 and finish
        // this one.
        SiteDeviceModel existSiteDeviceModel = ConvergenceManager.getInstance().getSiteDevice(siteId, deviceSerial);
        if (existSiteDeviceModel != null) {
            existSiteDeviceModel.setDetectInfosViewModel(viewModel);
            LanDeviceUpgradeActivity.start(ManualAddDeviceActivity.this, existSiteDeviceModel, addressListBean, 1001, true);
            finish();
        } else {
            SiteDeviceModel siteDeviceModel = new SiteDeviceModel();
            siteDeviceModel.setSiteId(siteId);
            siteDeviceModel.setDeviceSerial(deviceSerial);
            siteDeviceModel.setDeviceName("");
            siteDeviceModel.setDetectInfosViewModel(viewModel);

            LanDeviceUpgradeActivity.start(ManualAddDeviceActivity.this,
                    siteDeviceModel, addressListBean,
                    1001, true);
            finish();
        }
        // The detect dialog is dismissed only if it is still showing.
        if (this.detectHelper != null && this.detectHelper.isShowing()) {
            this.detectHelper.dismiss();
        }
    }

    /**
     * 检测设备类型
     */
    @Override
    public void handleDetectType(DeviceDetectType detectType
            , DetectInfosViewModel detectInfosViewModel, AddDeviceModel addDeviceModel) {
        if (this.detectHelper == null) return;
        // UNAVAILABLE devices are handed back to the presenter. Every other type goes to the
        // detect helper together with the logged-in user.
        switch (detectType) {
            case UNAVAILABLE:
                this.presenter.handleUnavailableDevice();
                break;
            default:
                this.detectHelper.handleDetectResult(detectInfosViewModel, LoginManager.getInstance().getUserInfo(), addDeviceModel);
                break;
        }
    }

    @Override
    public void onDetectFinished(DetectInfosViewModel detectInfos, boolean needReturnToAddResult) {
        // The callback is invoked with no data and cleared, and the screen finishes, before the
        // checks below decide whether to open the add-result screen.
        if (resultCallback != null) {
            resultCallback.onResult(requestCode, RESULT_OK, null);
            resultCallback = null;
            finish();
        }
        // The exits run in order: if the caller asked to return to the add result, if the current
        // site is delegated, or if the category has no result page, nothing more is opened.
        // Otherwise the result screen is started for the detected serial.
        if (needReturnToAddResult) {
            return;
        }

        if (SiteDetailActivity.currentSite != null && SiteDelegateState.isDelegated(SiteDetailActivity.currentSite.getDelegateState())) {
            return;
        }
        if (!DeviceCategoryUtils.supportsAddResult(detectInfos.getDeviceCategory())) {
            return;
        }

        Intent intent = new Intent(this, AddDeviceResultActivity.class)
                .putExtra(AddDeviceResultActivity.EXTRA_ADD_RESULT, true)
                .putExtra(AddDeviceResultActivity.EXTRA_DEVICE_SERIAL, detectInfos.getDeviceSerial());
        startActivity(intent);

    }

    @Override
    public void submitDetectInfos(DetectInfosViewModel detectInfos) {
        // Null detection info is dropped.
        if (detectInfos != null) {
            this.presenter.submitDetectInfos(detectInfos);
        }

    }

    private void setRegisterType(int type) {
        // Watchers fire during init before the views are bound, and this guard turns those calls
        // into no-ops.
        if (this.registerTypeText == null) {
            return;
        }
        // Stores the type and rebuilds the form and button state from the current field contents.
        // Because it runs after every edit, this is where the button's enabled state is decided.
        registerType = type;
        if (registerType == DeviceRegisterType.HIK_CONNECT.getType()) {
            registerTypeText.setText(getString(R.string.kOSCVGHikConnect));
            hikConnectLayout.setVisibility(View.VISIBLE);
            ipDomainLayout.setVisibility(View.GONE);
            ipDomainTipsLayout.setVisibility(View.GONE);
            String serialNo = serialNoEditText.getText().toString();
            String verifyCode = verifyCodeEditText.getText().toString();
            boolean emptyParam = TextUtils.isEmpty(serialNo) || TextUtils.isEmpty(verifyCode);
            // The button is enabled only when the serial has exactly 9 characters and the code has
            // 1 to 16. For example, serial "A1B2C3D4E" with code "ABCDEF" enables it, while an
            // 8-character serial does not.
            boolean verifyCodeLegal = verifyCode.length() >= 1 && verifyCode.length() <= 16;
            boolean snLegal = serialNo.length() == 9;
            addDeviceButton.setEnabled(!emptyParam && verifyCodeLegal && snLegal);
            currentSelectIv = hikConnectSelectIv;
        } else {
            registerTypeText.setText(getString(R.string.kOSCVGIPDomain));
            hikConnectLayout.setVisibility(View.GONE);
            ipDomainLayout.setVisibility(View.VISIBLE);
            // The tips banner appears on the IP/domain form until the user has closed it once.
            if (AppSettings.getInstance().isIpDomainTipsClosed()) {
                ipDomainTipsLayout.setVisibility(View.GONE);
            } else {
                ipDomainTipsLayout.setVisibility(View.VISIBLE);
            }
            String deviceName = Objects.requireNonNull(deviceNameEditText.getText()).toString();
            String deviceAddress = Objects.requireNonNull(deviceAddressEditText.getText()).toString();
            String devicePort = Objects.requireNonNull(devicePortEditText.getText()).toString();
            String deviceUserName = Objects.requireNonNull(deviceUserNameEditText.getText()).toString();
            String deviceUserPwd = Objects.requireNonNull(deviceUserPwdEditText.getText()).toString();
            // Enabled only when none of the five fields is empty; their content is not checked
            // here.
            boolean canAddIpDomain = !(TextUtils.isEmpty(deviceName)
                    || TextUtils.isEmpty(deviceAddress)
                    || TextUtils.isEmpty(devicePort)
                    || TextUtils.isEmpty(deviceUserName)
                    || TextUtils.isEmpty(deviceUserPwd));
            addDeviceButton.setEnabled(canAddIpDomain);
            currentSelectIv = ipDomainSelectIv;
        }
    }

    /**
     * 输入框内的光标自动定位到末尾。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // findFocus on an EditText returns the field only when it holds focus. So the caret moves
        // to the end of whichever of the two fields is focused, with the serial field checked
        // first.
        if (serialNoEditText != null) {
            EditText focusEditText = (EditText) serialNoEditText.findFocus();
            if (focusEditText != null) {
                final Editable editable = focusEditText.getText();
                Selection.setSelection(editable, editable.length());
                return;
            }
        }
        if (verifyCodeEditText != null) {
            EditText focusEditText = (EditText) verifyCodeEditText.findFocus();
            if (focusEditText != null) {
                final Editable editable = focusEditText.getText();
                Selection.setSelection(editable, editable.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so late responses do not reach a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setPackageOptionsEnabled(boolean onOff) {
        // Enables both option icons. When enabled, both start selected, so devices are added to
        // devops by default.
        hikConnectSelectIv.setEnabled(onOff);
        ipDomainSelectIv.setEnabled(onOff);
        if (onOff) {
            hikConnectSelectIv.setSelected(true);
            ipDomainSelectIv.setSelected(true);
        }
    }

    private boolean isAddToDevops() {
        // Without changeable packages the answer is always true. Otherwise it is the selected
        // state of the shown form's icon, or false if no icon is set.
        if (!packageChangeable) {
            return true;
        }
        boolean isAddToDevops = false;
        if (currentSelectIv != null) {
            isAddToDevops = currentSelectIv.isSelected();
        }
        return isAddToDevops;
    }


    /**
     * Validates one field. beforeTextChanged saves the old text, and afterTextChanged checks the
     * new text according to which field it is. If the text is rejected, the watcher restores the
     * saved text and moves the caret to the end.
     */
    private class InputLimitWatcher implements TextWatcher {
        private final EditText watchedEditText;

        private String lastText;

        /**
         * When false, the next afterTextChanged call is the one caused by restoring the old text.
         * That call resets the flag to true and returns without checking or calling
         * setRegisterType.
         */
        private boolean suppressCheck = true;

        InputLimitWatcher(EditText watchedEditText) {
            this.watchedEditText = watchedEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            // Disables the button whenever the field was empty before this edit. setRegisterType
            // at the end of afterTextChanged then recomputes the state.
            if (lastText.length() == 0) {
                addDeviceButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable toCheckAfterChanged) {
            /*跳过由恢复旧文本触发的一次校验*/
            if (!this.suppressCheck) {
                this.suppressCheck = true;
                return;
            }
            if (this.watchedEditText == serialNoEditText) {
                // The serial accepts only an empty value or letters and digits, up to 9
                // characters. Typing a tenth character or a '-' restores the previous text.
                if (!(TextUtils.isEmpty(toCheckAfterChanged.toString()) ||
                        toCheckAfterChanged.toString().matches("[a-zA-Z0-9]+"))
                        || toCheckAfterChanged.toString().length() > 9) {
                    this.suppressCheck = false;
                    this.watchedEditText.setText(lastText);
                    this.watchedEditText.setSelection(this.watchedEditText.length());
                }
            } else if (this.watchedEditText == verifyCodeEditText) {
                // The verification code follows the same rule with a 16-character limit.
                if (!(TextUtils.isEmpty(toCheckAfterChanged.toString()) ||
                        toCheckAfterChanged.toString().matches("[a-zA-Z0-9]+")) || toCheckAfterChanged.toString().length() > 16) {
                    this.suppressCheck = false;
                    this.watchedEditText.setText(lastText);
                    this.watchedEditText.setSelection(this.watchedEditText.length());
                }
            } else if (this.watchedEditText == devicePortEditText) {
                String numberString = toCheckAfterChanged.toString();
                // Empty or non-digit text is left alone, while digit text outside 1–65535 is
                // restored, such as "70000" or "0". A digit string too long for an int fails to
                // parse and becomes 0, so it is restored too.
                if (!TextUtils.isEmpty(numberString)) {
                    if (TextUtils.isDigitsOnly(numberString)) {
                        int port;
                        try {
                            port = Integer.parseInt(numberString);
                        } catch (NumberFormatException e) {
                            port = 0;
                        }
                        if (port < 1 || port > 65535) {
                            this.suppressCheck = false;
                            watchedEditText.setText(lastText);
                            this.watchedEditText.setSelection(this.watchedEditText.length());
                        }
                    }
                }
            } else if (this.watchedEditText == deviceAddressEditText) {
                if (!TextUtils.isEmpty(toCheckAfterChanged.toString())) {
                    toCheckAfterChanged.toString().matches("[a-zA-Z0-9]+");
                }

                // The address is checked only against a 64-character limit.
                if (toCheckAfterChanged.toString().length() > 64) {
                    this.suppressCheck = false;
                    watchedEditText.setText(lastText);
                    this.watchedEditText.setSelection(this.watchedEditText.length());
                }
            } else if (this.watchedEditText == deviceUserNameEditText) {
                // A user name longer than 32 characters is restored.
                boolean isLengthValid = toCheckAfterChanged.toString().length() > 32;
                if (isLengthValid) {
                    this.suppressCheck = false;
                    watchedEditText.setText(lastText);
                    this.watchedEditText.setSelection(this.watchedEditText.length());
                }

            } else if (this.watchedEditText == deviceUserPwdEditText) {
                // A password longer than 16 characters is restored.
                if (toCheckAfterChanged.toString().length() > 16) {
                    this.suppressCheck = false;
                    watchedEditText.setText(lastText);
                    this.watchedEditText.setSelection(this.watchedEditText.length());
                }
            }
            // Runs after every accepted edit, and after a rejected edit once the old text is
            // restored, so the add button reflects the current fields.
            setRegisterType(registerType);
        }
    }

}
