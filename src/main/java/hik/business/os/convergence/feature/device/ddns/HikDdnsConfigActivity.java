/*
 * Lets the user turn DDNS on or off for one device and edit its domain, port mapping mode, ports
 * and login, then passes the result to a DdnsPresenter. initView binds the views and reads the
 * device serial, site id, configured flag and dip status from the launching Intent. When a serial
 * is present, it also asks the presenter for the current config. The switch, the mapping mode
 * popup and the port edits stay in step through mConfigured and mAutomaticMapping. On save,
 * onClick checks the inputs in a fixed order, stops with a toast at the first failure, and
 * otherwise fills a HikddnsConfigBean for saveDdnsConfig.
 */
package hik.business.os.convergence.feature.device.ddns;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;
import ezpm.textinput.ConfigTextWatcher;
import app.bias.CallbackRouter;
import app.webviewbridge.CallbackDispatcher;
import app.callback6.ResultHandler2;
import app.wrappers.TypeSelectPopup;
import ezpm.ddns2.DdnsPresenter;
import app.ui.BaseView2;
import app.media.loader.ActionClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.me.about.AboutWebActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Objects;

public class HikDdnsConfigActivity extends BaseMvpActivity<DdnsPresenter> implements View.OnClickListener, HUISwitch.OnCheckedChangeListener, BaseView2 {
    public static CallbackDispatcher sCallback;
    /**
     * Picks which pair of port values updatePortFields shows and whether the port edits are
     * enabled; false means manual mapping.
     */
    public boolean mAutomaticMapping = false;
    /**
     * Shown in the port edits while automatic mapping is selected; both automatic ports start at
     * 0.
     */
    public int mAutoServerPort = 0;
    public int mAutoHttpPort = 0;
    public TextView mConfigDoubtText;
    public LinearLayout mConfigParamsLayout;
    /**
     * Mirrors the DDNS switch: seeded from the isConfigured extra and updated in onCheckedChanged,
     * then read by updateConfigVisibility.
     */
    public boolean mConfigured = false;
    public ClearEditText mDeviceDomainEdit;
    public String mDeviceSerial = "";
    public ImageView mHintCloseIcon;
    public ConstraintLayout mInfoHintLayout;
    public HUISwitch mDdnsSwitch;
    public RelativeLayout mDdnsSwitchLayout;
    public ClearEditText mHttpPortEdit;
    /**
     * Popup entries, where index 0 is manual and index 1 is automatic, matching the index passed
     * to populateItems in onClick.
     */
    public final ArrayList<String> mMappingModes = new ArrayList<>();
    public int mManualHttpPort = 0;
    public int mManualServerPort = 0;
    public ClearEditText mPasswordEdit;
    public boolean mPasswordVisible = false;
    public ImageView mPasswordVisibleIcon;
    public TypeSelectPopup mPortMappingModePopup;
    public TextView mPortMappingModeText;
    public String mSiteId = "";
    public TextView mSaveText;
    public ClearEditText mServerPortEdit;
    /**
     * Remembers whether the dip status produced a tip, so updateConfigVisibility can show the tip
     * again when DDNS is switched back on.
     */
    public boolean mShowTips = false;
    public LinearLayout mTipsLayout;
    public TextView mErrorTipsText;
    public ClearEditText mUserNameEdit;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_config_ddns;
    }

    @Override
    public final void initView() {
        // The presenter starts with no pending subscriptions and is attached before any query, so
        // queryDdns later in this method has a view to report to.
        DdnsPresenter ddnsPresenter = new DdnsPresenter();
        ddnsPresenter.disposableInit = null;
        ddnsPresenter.disposableSave = null;
        this.mPresenter = ddnsPresenter;
        ddnsPresenter.attachView(this);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.hi_portal_title_layout);
        ((TextView) titleLayout.findViewById(R.id.hi_portal_title_text)).setText(getString(R.string.kOSCVGConfigDDNS));
        ((ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image)).setOnClickListener(new ActionClickListener(this, 28));
        this.mInfoHintLayout = (ConstraintLayout) findViewById(R.id.info_hint);
        this.mHintCloseIcon = (ImageView) findViewById(R.id.iv_right_icon);
        this.mConfigDoubtText = (TextView) findViewById(R.id.configDoubtTv);
        this.mDdnsSwitchLayout = (RelativeLayout) findViewById(R.id.ddnsSwitchLayout);
        this.mDdnsSwitch = (HUISwitch) findViewById(R.id.ddnsSwitch);
        this.mConfigParamsLayout = (LinearLayout) findViewById(R.id.configParamsLayout);
        this.mDeviceDomainEdit = (ClearEditText) findViewById(R.id.deviceDomainTv);
        LinearLayout portMappingModeLayout = (LinearLayout) findViewById(R.id.portMappingModeLayout);
        this.mPortMappingModeText = (TextView) findViewById(R.id.portMappingModeTv);
        LinearLayout serverPortLayout = (LinearLayout) findViewById(R.id.serverPortLayout);
        this.mServerPortEdit = (ClearEditText) findViewById(R.id.serverPortTv);
        LinearLayout httpPortLayout = (LinearLayout) findViewById(R.id.httpPortLayout);
        this.mHttpPortEdit = (ClearEditText) findViewById(R.id.httpPortTv);
        this.mUserNameEdit = (ClearEditText) findViewById(R.id.userNameTv);
        this.mPasswordEdit = (ClearEditText) findViewById(R.id.passwordTv);
        this.mPasswordVisibleIcon = (ImageView) findViewById(R.id.passwordVisibleIv);
        this.mSaveText = (TextView) findViewById(R.id.saveTv);
        this.mTipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        this.mErrorTipsText = (TextView) findViewById(R.id.error_tips);
        this.mConfigDoubtText.setOnClickListener(this);
        this.mHintCloseIcon.setOnClickListener(this);
        this.mPortMappingModeText.setOnClickListener(this);
        this.mPasswordVisibleIcon.setOnClickListener(this);
        this.mSaveText.setOnClickListener(this);
        this.mDdnsSwitch.setOnCheckedChangeListener(this);
        ClearEditText httpPortEdit = this.mHttpPortEdit;
        httpPortEdit.addTextChangedListener(new ConfigTextWatcher(this, httpPortEdit, 7));
        ClearEditText serverPortEdit = this.mServerPortEdit;
        serverPortEdit.addTextChangedListener(new ConfigTextWatcher(this, serverPortEdit, 7));
        // Setup that depends on the launch data, including the popup and password masking, runs
        // only when an Intent is present.
        Intent intent = getIntent();
        if (intent != null) {
            this.mDeviceSerial = intent.getStringExtra("deviceSerial");
            this.mSiteId = intent.getStringExtra("siteId");
            this.mConfigured = intent.getBooleanExtra("isConfigured", false);
            int dipStatus = intent.getIntExtra("dipStatus", 0);
            // Dip statuses 3 to 7 come with a tip to show
            if (dipStatus == 3 || dipStatus == 4 || dipStatus == 5 || dipStatus == 6 || dipStatus == 7) {
                // Visibility 0 is VISIBLE and 8 is GONE.
                this.mTipsLayout.setVisibility(0);
                SiteDeviceModel siteDeviceModel = new SiteDeviceModel();
                siteDeviceModel.setDipStatus(dipStatus);
                this.mErrorTipsText.setText(siteDeviceModel.getTipsByDipStatus());
                this.mShowTips = true;
            } else {
                this.mTipsLayout.setVisibility(8);
                this.mShowTips = false;
            }
            this.mDdnsSwitch.setChecked(this.mConfigured);
            // The first field refresh and the query are skipped for a null or empty serial, since
            // there is no device to ask about.
            if (!TextUtils.isEmpty(this.mDeviceSerial)) {
                updateConfigVisibility();
                updatePortFields();
                this.mPresenter.queryDdns(this.mDeviceSerial);
            }
            CallbackRouter callbackRouter = new CallbackRouter(this, 20);
            String title = getString(R.string.kOSCVGSelectDeviceMode);
            ArrayList<String> mappingModes = this.mMappingModes;
            // Filling only an empty list keeps the two entries from being added twice if initView
            // runs again on the same instance.
            if (mappingModes.size() == 0) {
                mappingModes.add(getString(R.string.kOSCVGManualMapping));
                mappingModes.add(getString(R.string.kOSCVGAutomaticMapping));
            }
            this.mPortMappingModePopup = new TypeSelectPopup(this, callbackRouter, title, mappingModes);
            updatePortFields();
            // The password starts masked, which matches mPasswordVisible starting as false.
            this.mPasswordVisibleIcon.setBackgroundResource(R.drawable.login_password_invisible_selector);
            this.mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that SystemUtils.isFastClick flags are dropped, so a quick double tap does not,
        // for example, submit Save twice.
        if (!SystemUtils.isFastClick()) {
            if (view == this.mConfigDoubtText) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DDNS_PORT_SETUP_TIP_FUNCTION);
                String title = getString(R.string.kOSCVGHowConfigurePort);
                // The help page URL is the cloud client's cached base URL plus a fixed path.
                String url = CloudRetrofitClient.getInstance().getCacheUrl() + "html/portConfigureDesc/portConfigureDesc.html";
                ResultHandler2.openAboutWeb(this, title, url);
            } else if (view == this.mHintCloseIcon) {
                this.mInfoHintLayout.setVisibility(8);
            } else if (view == this.mPortMappingModeText) {
                // Focus moves from any edit to the mode text and the keyboard is hidden before the
                // bottom popup opens.
                View focusedView = getRootView().findFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                this.mPortMappingModeText.requestFocus();
                // Preselects the current mode: 1 for automatic, 0 for manual.
                this.mPortMappingModePopup.populateItems(this.mAutomaticMapping ? 1 : 0);
                SystemUtils.hideKeyboard(this.mPortMappingModeText);
                // When the real screen height differs from the usable height, the popup is lifted
                // by the navigation bar height; 80 is Gravity.BOTTOM.
                if (SystemUtils.getRealScreenHeight() != SystemUtils.getScreenHeight()) {
                    this.mPortMappingModePopup.showAtLocation(getRootView(), 80, 0, CommonUtils2.getNavigationBarHeight());
                } else {
                    this.mPortMappingModePopup.showAtLocation(getRootView(), 80, 0, 0);
                }
            } else if (view == this.mPasswordVisibleIcon) {
                if (!this.mPasswordVisible) {
                    this.mPasswordVisibleIcon.setBackgroundResource(R.drawable.login_password_visible_selector);
                    this.mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    this.mPasswordVisibleIcon.setBackgroundResource(R.drawable.login_password_invisible_selector);
                    this.mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The flag flips only after the icon and transformation have been chosen from its
                // old value.
                this.mPasswordVisible = !this.mPasswordVisible;
                // Putting the caret at the end of the text keeps it after the last character once
                // the transformation changes; an empty field needs no selection.
                String password = Objects.requireNonNull(this.mPasswordEdit.getText()).toString();
                if (!TextUtils.isEmpty(password)) {
                    this.mPasswordEdit.setSelection(password.length());
                }
            } else if (view == this.mSaveText) {
                HikddnsConfigBean hikddnsConfigBean = new HikddnsConfigBean();
                hikddnsConfigBean.setDeviceSerial(this.mDeviceSerial);
                // With DDNS on, the inputs are checked in the order domain, ports, user name,
                // password, and the first empty or invalid one shows a toast and returns without
                // saving.
                if (this.mDdnsSwitch.isChecked()) {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.ENABLE_DDNS);
                    hikddnsConfigBean.setStatus(1);
                    String domain = Objects.requireNonNull(this.mDeviceDomainEdit.getText()).toString();
                    if (TextUtils.isEmpty(domain)) {
                        CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseEnterDeviceDomain));
                        return;
                    }
                    // Unless it equals the serial, the domain needs 6 to 32 lowercase letters, digits or '-',
                    // starting with a letter and not ending with '-'
                    if (!TextUtils.equals(domain, this.mDeviceSerial) && (domain.length() < 6 || !domain.matches("^[a-z][0-9a-z\\-]{0,30}[0-9a-z]$"))) {
                        CommonUtils2.showToastRes(this, R.string.kOSCVGDDNSDomainRegexTips);
                        return;
                    }
                    hikddnsConfigBean.setDomain(domain);
                    // Ports are read and sent only in manual mode; in automatic mode the bean's
                    // port values are left unset.
                    if (!this.mAutomaticMapping) {
                        String serverPort = Objects.requireNonNull(this.mServerPortEdit.getText()).toString();
                        String httpPort = Objects.requireNonNull(this.mHttpPortEdit.getText()).toString();
                        if (TextUtils.isEmpty(serverPort)) {
                            CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseEnterServicePort));
                            return;
                        } else if (TextUtils.isEmpty(httpPort)) {
                            CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseEnterHttpPort));
                            return;
                        } else {
                            hikddnsConfigBean.setCmdPort(Integer.parseInt(serverPort));
                            hikddnsConfigBean.setHttpPort(Integer.parseInt(httpPort));
                        }
                    }
                    // The values run against the flag: manual mapping sends 1 and automatic
                    // mapping sends 0.
                    hikddnsConfigBean.setUpnpMappingMode(!this.mAutomaticMapping ? 1 : 0);
                    String userName = Objects.requireNonNull(this.mUserNameEdit.getText()).toString();
                    if (TextUtils.isEmpty(userName)) {
                        CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseEnterUserName));
                        return;
                    }
                    hikddnsConfigBean.setUsername(userName);
                    String password = Objects.requireNonNull(this.mPasswordEdit.getText()).toString();
                    if (TextUtils.isEmpty(password)) {
                        CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseEnterDevicePwd));
                        return;
                    }
                    hikddnsConfigBean.setPassword(password);
                } else {
                    // With DDNS off, only the serial and status 0 are sent, and no input is
                    // checked.
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.DISABLE_DDNS);
                    hikddnsConfigBean.setStatus(0);
                }
                FlurryReporter.logEventKey(FlurryAnalysisEnum.MODIFY_DDNS_STATUS);
                this.mPresenter.saveDdnsConfig(this.mDeviceSerial, hikddnsConfigBean, this.mSiteId);
            }
        }
    }

    /**
     * Hides the config params with INVISIBLE (4), which keeps their space in the layout. The tip
     * reappears only when DDNS is on and mShowTips was set, and it is always hidden when DDNS is
     * off.
     */
    public final void updateConfigVisibility() {
        this.mConfigParamsLayout.setVisibility(this.mConfigured ? 0 : 4);
        this.mDdnsSwitchLayout.setBackgroundResource(this.mConfigured ? R.drawable.bottom_line_bg : 0);
        if (this.mConfigured) {
            if (this.mShowTips) {
                this.mTipsLayout.setVisibility(0);
            }
        } else {
            this.mTipsLayout.setVisibility(8);
        }
    }

    /**
     * In automatic mode the port edits are disabled and show the automatic pair; in manual mode
     * they are enabled and show the manual pair. Either way, setText overwrites whatever is in the
     * edits.
     */
    public final void updatePortFields() {
        setEnable(this.mServerPortEdit, !this.mAutomaticMapping);
        setEnable(this.mHttpPortEdit, !this.mAutomaticMapping);
        this.mPortMappingModeText.setText(this.mAutomaticMapping ? R.string.kOSCVGAutomaticMapping : R.string.kOSCVGManualMapping);
        if (this.mAutomaticMapping) {
            this.mServerPortEdit.setText(String.valueOf(this.mAutoServerPort));
            this.mHttpPortEdit.setText(String.valueOf(this.mAutoHttpPort));
            return;
        }
        this.mServerPortEdit.setText(String.valueOf(this.mManualServerPort));
        this.mHttpPortEdit.setText(String.valueOf(this.mManualHttpPort));
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DDNS_FAILED);
    }

    @Override
    public final void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked) {
        LinearLayout linearLayout = this.mConfigParamsLayout;
        linearLayout.setVisibility(isChecked ? 0 : 4);
        this.mDdnsSwitchLayout.setBackground(isChecked ? getDrawable(R.drawable.bottom_line_bg) : null);
        this.mConfigured = isChecked;
        updateConfigVisibility();
        if (!this.mConfigured) {
            CommonUtils2.showToastRes(this, R.string.kOSCVGDDNSConfigClosed);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        sCallback = null;
    }
}
