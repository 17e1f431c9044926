/*
 * Lets the user turn DDNS on or off for one device and edit its domain, port mapping mode, ports
 * and device credentials. The launching intent supplies the device serial, site id, current on/off
 * state and a status code that decides whether a warning banner is shown. If a serial is present,
 * the presenter is asked for the stored config, which comes back through onConfigLoaded and fills
 * the form. The mode popup, the switch and the load all write the shared automaticMapping flag and
 * the two port pairs, and refreshPortFields redraws the port inputs from them. Save validates the
 * form, builds a HikddnsConfigBean and hands it to the presenter; adjustTitlePadding then reports
 * success and returns the on/off state to the caller.
 */
package hik.business.os.convergence.ddns;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.HikddnsConfigBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.ddns.contract.view.HikDdnsConfigView;
import hik.business.os.convergence.ddns.presenter.HikDdnsConfigPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.me.about.AboutWebActivity;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.OptionPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ddns配置页面
 *
 * @class HikDdnsConfigActivity
 */
public class HikDdnsConfigActivity extends BaseMvpActivity<HikDdnsConfigPresenter>
        implements View.OnClickListener, HUISwitch.OnCheckedChangeListener, HikDdnsConfigView {

    private TextView doubtTv;
    private LinearLayout doubtLayout;
    private RelativeLayout ddnsSwitchLayout;
    private HUISwitch ddnsSwitch;
    private LinearLayout configParamsLayout;
    private ClearEditText deviceDomainTv;
    private LinearLayout portMappingModeLayout;
    private TextView portMappingModeTv;
    private LinearLayout serverPortLayout;
    private ClearEditText serverPortTv;
    private LinearLayout httpPortLayout;
    private ClearEditText httpPortTv;
    private ClearEditText userNameTv;
    private ClearEditText passwordTv;
    private ImageView passwordVisibleIv;
    private TextView saveTv;
    private LinearLayout tipsLayout;
    private TextView errorTipsTv;
    private OptionPopupWindow modePopup;
    private final List<String> deviceModeItems = new ArrayList<String>();

    /**
     * Mirrors the switch state; it is the value returned to the caller as "isConfigured" when the
     * activity finishes after a save.
     */
    private boolean configured = false;
    /**
     * True when the popup or the loaded config selects automatic mapping; it decides which port
     * pair is shown, whether the port inputs are editable, and whether ports are sent on save.
     */
    private boolean automaticMapping = false;
    private boolean passwordVisible = false;
    private String deviceSerial = "";
    private String siteId = "";
    /**
     * Ports reported for automatic mapping, shown read-only in that mode and never written into
     * the save bean.
     */
    private int autoCmdPort = 0;
    private int autoHttpPort = 0;
    /**
     * Ports for manual mapping as loaded from the config; in manual mode the values sent on save
     * are read back from the inputs instead.
     */
    private int cmdPort = 0;
    private int httpPort = 0;

    /**
     * Remembers whether the status code asked for the banner, so updateConfigVisibility can show
     * it again when the switch is turned back on.
     */
    private boolean showTips = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_config_ddns;
    }

    @Override
    public void init() {
        // The presenter is created and attached before the views are bound, so its callbacks can
        // reach this view.
        this.presenter = new HikDdnsConfigPresenter();
        this.presenter.attachView(this);
        createLoadingDialog();

        doubtLayout = findViewById(R.id.configureDoubtLayout);
        doubtTv = findViewById(R.id.configDoubtTv);

        ddnsSwitchLayout = findViewById(R.id.ddnsSwitchLayout);
        ddnsSwitch = findViewById(R.id.ddnsSwitch);

        configParamsLayout = findViewById(R.id.configParamsLayout);
        deviceDomainTv = findViewById(R.id.deviceDomainTv);

        portMappingModeLayout = findViewById(R.id.portMappingModeLayout);
        portMappingModeTv = findViewById(R.id.portMappingModeTv);
        serverPortLayout = findViewById(R.id.serverPortLayout);
        serverPortTv = findViewById(R.id.serverPortTv);
        httpPortLayout = findViewById(R.id.httpPortLayout);
        httpPortTv = findViewById(R.id.httpPortTv);

        userNameTv = findViewById(R.id.userNameTv);
        passwordTv = findViewById(R.id.passwordTv);
        passwordVisibleIv = findViewById(R.id.passwordVisibleIv);

        saveTv = findViewById(R.id.saveTv);

        tipsLayout = findViewById(R.id.tips_layout);
        errorTipsTv = findViewById(R.id.error_tips);

        // Listeners are registered before initData, so the switch listener is already in place
        // when initData sets the switch from the intent.
        doubtLayout.setOnClickListener(this);
        portMappingModeTv.setOnClickListener(this);
        passwordVisibleIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        ddnsSwitch.setOnCheckedChangeListener(this);
        initData();
    }

    /**
     * Sets up the title bar text and back button.
     */
    private void createLoadingDialog() {
        RelativeLayout titleLayout = findViewById(R.id.hi_portal_title_layout);
        TextView titleTv = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(getString(R.string.kOSCVGConfigDDNS));

        ImageView backIv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backIv.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initData() {
        // Both port inputs get their own watcher, which reverts out-of-range values typed in
        // manual mode.
        httpPortTv.addTextChangedListener(new PortRangeWatcher(httpPortTv));
        serverPortTv.addTextChangedListener(new PortRangeWatcher(serverPortTv));

        Intent intent = getIntent();
        if (intent != null) {
            deviceSerial = intent.getStringExtra("deviceSerial");
            siteId = intent.getStringExtra("siteId");
            configured = intent.getBooleanExtra("isConfigured", false);
            int dipStatus = intent.getIntExtra("dipStatus", 0);
            // Only status codes 3 to 6 show the banner, with its text looked up through a
            // temporary SiteDeviceModel; any other value, including the default 0, hides it.
            if (dipStatus == 3
                    || dipStatus == 4
                    || dipStatus == 5
                    || dipStatus == 6) {
                tipsLayout.setVisibility(View.VISIBLE);
                SiteDeviceModel deviceModel = new SiteDeviceModel();
                deviceModel.setDipStatus(dipStatus);
                errorTipsTv.setText(deviceModel.getTipsByDipStatus());
                showTips = true;
            } else {
                tipsLayout.setVisibility(View.GONE);
                showTips = false;
            }

            ddnsSwitch.setChecked(configured);

            // With an empty serial the form is never loaded and the port fields keep their initial
            // values.
            if (!TextUtils.isEmpty(deviceSerial)) {
                updateConfigVisibility();
                refreshPortFields();
                presenter.loadDdnsConfig(deviceSerial);
            }

            // The callback gets the chosen row index: 0 is manual, 1 is automatic, matching the
            // order in getModeItems.
            modePopup = new OptionPopupWindow<>(this,
                    index -> {
                        automaticMapping = index == getAutoMappingMode();
                        refreshPortFields();
                    },
                    getString(R.string.kOSCVGSelectDeviceMode), getModeItems());
            refreshPortFields();

            passwordVisibleIv.setBackgroundResource(R.drawable.login_password_invisible_selector);
            passwordTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }


    private void updateConfigVisibility() {
        // INVISIBLE rather than GONE keeps the space of the hidden parameter block in the layout.
        configParamsLayout.setVisibility(configured ? View.VISIBLE : View.INVISIBLE);
        ddnsSwitchLayout.setBackground(configured ? getDrawable(R.drawable.bottom_line_bg) : null);
        // The banner appears only when DDNS is on and the status code asked for it; turning DDNS
        // off always hides it.
        if (configured) {
            if (showTips) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    private void refreshPortFields() {
        // In automatic mode the port inputs are disabled and show the ports reported for automatic
        // mapping; in manual mode they are editable and show the manual pair.
        setViewEnabled(serverPortTv, !automaticMapping);
        setViewEnabled(httpPortTv, !automaticMapping);
        portMappingModeTv.setText(automaticMapping ? R.string.kOSCVGAutomaticMapping : R.string.kOSCVGManualMapping);
        if (automaticMapping) {
            serverPortTv.setText(String.valueOf(autoCmdPort));
            httpPortTv.setText(String.valueOf(autoHttpPort));
        } else {
            serverPortTv.setText(String.valueOf(cmdPort));
            httpPortTv.setText(String.valueOf(httpPort));
        }
    }

    private List<String> getModeItems() {
        // Filled only once, on first use; the list order defines the popup indexes, so manual must
        // stay first and automatic second.
        if (deviceModeItems.size() == 0) {
            deviceModeItems.add(getString(R.string.kOSCVGManualMapping));
            deviceModeItems.add(getString(R.string.kOSCVGAutomaticMapping));
        }
        return deviceModeItems;
    }

    private int getMappingModeIndex() {
        // Maps the flag to a popup row so the popup opens with the current mode selected.
        return automaticMapping ? 1 : 0;
    }

    private int getAutoMappingMode() {
        return 1;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Every failure reported through this callback is also logged as a DDNS failure event.
        showError(errorInfo);
        FlurryReporter.logEvent(FlurryAnalysisEnum.DDNS_FAILED);
    }


    @Override
    public void onClick(View v) {
        // Taps that DensityUtils.isFastClick() reports as too quick are ignored, so a double tap
        // cannot send two saves.
        if (DensityUtils.isFastClick()) {
            return;
        }
        if (v == doubtLayout) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.DDNS_PORT_SETUP_TIP_FUNCTION);
            AboutWebActivity.start(this,
                    getString(R.string.kOSCVGHowConfigurePort),
              CloudRetrofitClient.getInstance().getCacheUrl() + "html/portConfigureDesc/portConfigureDesc.html");
        } else if (v == portMappingModeTv) {
            // Focus is moved off any port input before the popup opens, and the soft keyboard is
            // hidden so the popup is not covered.
            View oldFocus = getRootView().findFocus();
            if (oldFocus != null) {
                oldFocus.clearFocus();
            }
            portMappingModeTv.requestFocus();
            modePopup.setSelectedPosition(getMappingModeIndex());
            DensityUtils.hideSoftInput(portMappingModeTv);
            if(ScreenUtils.hasNavigationBar(this)){
                // 全面屏手机，需要加上虚拟按键的高度
                modePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(this));
            }else{
                modePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            }
        } else if (v == passwordVisibleIv) {
            // Switches between plain and masked text and flips the eye icon; passwordVisible is
            // toggled only after the view has been updated.
            if (!passwordVisible) {
                passwordVisibleIv.setBackgroundResource(R.drawable.login_password_visible_selector);
                passwordTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordVisibleIv.setBackgroundResource(R.drawable.login_password_invisible_selector);
                passwordTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
            String psw = Objects.requireNonNull(passwordTv.getText()).toString();
            // Changing the transformation method can reset the cursor, so it is moved back to the
            // end of any non-empty password.
            if (!TextUtils.isEmpty(psw)) {
                passwordTv.setSelection(psw.length());
            }
        } else if (v == saveTv) {
            HikddnsConfigBean bean = new HikddnsConfigBean();
            bean.setDeviceSerial(deviceSerial);
            // When the switch is on, the checks run in this order: domain, ports in manual mode,
            // user name, password. The first failure shows a toast and returns without saving.
            if (ddnsSwitch.isChecked()) {
                //保存并开启
                FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_DDNS);
                bean.setStatus(1);
                String domain = Objects.requireNonNull(deviceDomainTv.getText()).toString();
                if (TextUtils.isEmpty(domain)) {
                    ToastUtils.showToast(this, getString(R.string.kOSCVGPleaseEnterDeviceDomain));
                    return;
                }
                // A domain equal to the device serial skips the format check. Otherwise it needs
                // at least 6 characters, must start with a lowercase letter, end with a lowercase
                // letter or digit, and may use hyphens in between; the pattern allows at most 32
                // characters. For example, "cam-01" passes, while "Cam01x" (uppercase) and "ab12"
                // (too short) are rejected.
                if(!TextUtils.equals(domain, deviceSerial) && (domain.length() < 6 || !domain.matches("^[a-z][0-9a-z\\-]{0,30}[0-9a-z]$") ) ) {
                    ToastUtils.showToastRes(this, R.string.kOSCVGDDNSDomainRegexTips);
                    return;
                }
                bean.setDomain(domain);

                if(!automaticMapping) {
                    // 手动映射模式下，端口号取页面输入值
                    String serverPort = Objects.requireNonNull(serverPortTv.getText()).toString();
                    String httpPort = Objects.requireNonNull(httpPortTv.getText()).toString();
                    if(TextUtils.isEmpty(serverPort)) {
                        ToastUtils.showToast(this, getString(R.string.kOSCVGPleaseEnterServicePort));
                        return;
                    }
                    if(TextUtils.isEmpty(httpPort)) {
                        ToastUtils.showToast(this, getString(R.string.kOSCVGPleaseEnterHttpPort));
                        return;
                    }
                    // In automatic mode these setters are skipped, so no ports go into the bean.
                    bean.setCmdPort(Integer.parseInt(serverPort));
                    bean.setHttpPort(Integer.parseInt(httpPort));
                }

                // The saved mode code is the inverse of the popup index: manual is sent as 1 and
                // automatic as 0, matching the decoding in onConfigLoaded.
                bean.setUpnpMappingMode(!automaticMapping ? 1 : 0);
                String username = Objects.requireNonNull(userNameTv.getText()).toString();
                if(TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(this, getString(R.string.kOSCVGPleaseEnterUserName));
                    return;
                }
                bean.setUsername(username);
                String devicePwd = Objects.requireNonNull(passwordTv.getText()).toString();
                if(TextUtils.isEmpty(devicePwd)) {
                    ToastUtils.showToast(this, getString(R.string.kOSCVGPleaseEnterDevicePwd));
                    return;
                }
                bean.setPassword(devicePwd);

            } else {
                //保存， 关闭
                FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_DDNS);
                // Turning DDNS off sends only the serial and status 0; domain, ports and
                // credentials are left unset.
                bean.setStatus(0);
            }
            FlurryReporter.logEvent(FlurryAnalysisEnum.MODIFY_DDNS_STATUS);
            this.presenter.saveDdnsConfig(deviceSerial, bean, siteId);
        }
    }

    @Override
    public void onCheckedChanged(HUISwitch buttonView, boolean isChecked) {
        configParamsLayout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        ddnsSwitchLayout.setBackground(isChecked ? getDrawable(R.drawable.bottom_line_bg) : null);
        // configured must be updated before updateConfigVisibility, which reads it to decide
        // whether the banner is shown.
        configured = isChecked;
        updateConfigVisibility();
        if(!configured) {
            ToastUtils.showToastRes(this, R.string.kOSCVGDDNSConfigClosed);
        }
    }



    @Override
    public void onConfigLoaded(HikddnsConfigBean config) {
        // A null config leaves the form as initialised from the intent.
        if (config != null) {
            ddnsSwitch.setChecked(config.getStatus() == 1);
            deviceDomainTv.setText(config.getDomain());
            // A stored mode of 0 means automatic. Both port pairs are cached, so changing the mode
            // in the popup swaps the shown ports without another load.
            automaticMapping = config.getUpnpMappingMode() == 0;
            autoCmdPort = config.getAutoCmdPort();
            autoHttpPort = config.getAutoHttpPort();
            cmdPort = config.getCmdPort();
            httpPort = config.getHttpPort();
            userNameTv.setText(config.getUsername());
            passwordTv.setText(config.getPassword());
            refreshPortFields();
        }
    }

    @Override
    public void adjustTitlePadding() {
        // Shows the save-success toast, returns RESULT_OK with the current on/off state under
        // "isConfigured", and closes the activity.
        showSuccessToast(getString(R.string.kOSCVGDDNSConfigSucceeded));
        Intent intent = new Intent();
        intent.putExtra("isConfigured", configured);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reverts a port input to its previous text when the value leaves 1..65535 in manual mapping mode.
     */
    private class PortRangeWatcher implements TextWatcher {

        /**
         * Despite its name, true means "validate the next change". It is set false just before a
         * revert so that the watcher skips the change caused by its own setText call, then
         * switches back to true.
         */
        private boolean ignoreChange = true;
        private String str;
        private final EditText editText;
        PortRangeWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text from before each edit, so a rejected value can be replaced with it.
            str = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This is the reentrant call caused by the revert's setText; the flag is reset and
            // that change is not checked.
            if(!ignoreChange) {
                ignoreChange = true;
                return;
            }
            // Checks only apply in manual mode. Empty text and text that is not digits only are
            // left as they are, so clearing a field is allowed.
            if(!automaticMapping && (editText == httpPortTv || editText == serverPortTv) ) {
                String num = s.toString();
                if (!TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num) ){
                    int value;
                    try {
                        value = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        // Beyond the int range, so treated as out of range.
                        value = -1;
                    }
                    // For example, typing "70000" or "0" restores the previous text; a digit
                    // string too long for an int becomes -1 and is reverted the same way. The
                    // cursor is then moved to the end of the restored text.
                    if(value < 1 || value > 65535) {
                        ignoreChange = false;
                        editText.setText(str);
                        editText.setSelection(editText.length());
                    }
                }
            }
        }
    }

}
