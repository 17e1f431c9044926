/*
 * Hosts a web page, served from a local address, that configures one site device remotely, with a
 * presenter doing the network work. A caller sets the device and config type through start().
 * init() then picks how to reach the device: a DDNS record, a domain record, a cloud token or a
 * SADP search on the LAN. Each load callback stores its model in a field and calls login().
 * onPasswordReady() later reads the same field, chosen by the same access type, to point the page
 * at the device. Errors, timeouts, dialog cancel and the web back key all leave through
 * createLoadingDialog(), which releases the web view and finishes.
 */
package hik.business.os.convergence.device.remoteconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.videogo.util.LocalInfo;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.remoteconfig.contract.RemoteConfigContract;
import hik.business.os.convergence.device.remoteconfig.presenter.RemoteConfigPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.LoadingDialogUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.CountDownProgress;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.Locale;

public class IPCRemoteConfigActivity extends BaseMvpActivity<RemoteConfigPresenter> implements RemoteConfigJsBridge.JsBridgeCallback, RemoteConfigContract.RemoteConfigView {

    private RemoteConfigWebView webView;
    private LinearLayout sadpSearchLayout;
    private CountDownProgress sadpSearchProgress;
    /**
     * Local page address. init() appends a "?lan=" suffix once per instance, and both the cloud
     * path and onPasswordReady() load the suffixed URL.
     */
    private String webUrl = "http://127.0.0.1:1024/ipc/webs/#/home/config";
    private SADPDeviceModel sadpDevice;
    private HikDdnsConfigModel ddnsConfig;
    private IPDomainDeviceModel domainDevice;
    /**
     * Only login() changes this, so it holds the user name of the latest device login attempt.
     * Before any attempt it stays "admin".
     */
    private String loginUserName = "admin";
    /**
     * These are static so start() can pass them to init() without an Intent. init() closes the
     * screen when siteDevice is missing, as after a recreation without start(). A second start() overwrites them
     * for any instance still open.
     */
    private static RemoteConfigWebViewClient.ConfigType configType;
    private static SiteDeviceModel siteDevice;

    /**
     * Caps the password field of the dialog at 16 characters. Every dialog this instance shows
     * shares this one filter.
     */
    InputFilter passwordFilter = new InputFilter.LengthFilter(16);

    /**
     * The statics must be set before startActivity, because the new instance reads them in init().
     */
    public static void start(Context context, SiteDeviceModel device, RemoteConfigWebViewClient.ConfigType type) {
        IPCRemoteConfigActivity.configType = type;
        IPCRemoteConfigActivity.siteDevice = device;
        context.startActivity(new Intent(context, IPCRemoteConfigActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_remote_config_ipc;
    }

    /**
     * Undoes init(): it detaches and releases the presenter, ends the timed event and turns remote
     * config mode off. The presenter is null when init() finished early for a missing siteDevice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME_IPC);
        LoginManager.getInstance().setRemoteConfigMode(false);
    }

    @Override
    public void init() {
        // Without a device nothing can be reached, so the screen closes before remote config mode
        // or the presenter is set up.
        if (siteDevice == null) {
            finish();
            return;
        }
        LoginManager.getInstance().setRemoteConfigMode(true);
        String language = DensityUtils.getLanguage();
        // A "zh" language is sent to the page as "en", and every other code passes through
        // unchanged, so "fr" gives "?lan=fr".
        if ("zh".equals(language)) {
            language = "en";
        }
        webUrl += ("?lan=" + language);
        // The presenter must be attached before any load below, since its results come back
        // through this view's callbacks.
        presenter = new RemoteConfigPresenter();
        presenter.attachView(this);
        hideTitleBar();
        webView = findViewById(R.id.web_view);
        sadpSearchLayout = findViewById(R.id.sadp_search_layout);
        sadpSearchProgress = findViewById(R.id.sadp_search_progress);

        // There are four paths. OBLATIX with access type 1 loads the DDNS config. Other OBLATIX
        // devices load the page at once with the cloud token. Non-OBLATIX with access type 2 loads
        // the domain record. All the rest run a SADP search with the countdown shown.
        String deviceSerial = siteDevice.getDeviceSerial();
        if (configType == RemoteConfigWebViewClient.ConfigType.OBLATIX) {
            sadpSearchLayout.setVisibility(View.GONE);
            if(siteDevice.getAccessType() == 1) {
                presenter.loadDdnsConfig(deviceSerial);
            } else {
                // The cloud path skips login() and the password step. The page gets the current
                // access token and server address directly.
                String token = LocalInfo.getInstance().getEZAccesstoken().getAccessToken();
                String servAddr = LocalInfo.getInstance().getServAddr();
                webView.loadConfig(webUrl, token, deviceSerial, servAddr, siteDevice);
            }
        } else {
            if (siteDevice.getAccessType() == 2) {
                presenter.loadDomainDevice(deviceSerial);
            } else {
                sadpSearchLayout.setVisibility(View.VISIBLE);
                presenter.startSadpSearch(deviceSerial);
            }
        }
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME_IPC);
        lockPortrait();
        //将JsBridge以"app"为名注册到网页中
        RemoteConfigJsBridge bridge = new RemoteConfigJsBridge(this);
        // Calls from the page reach onValuesReceived and onStateChanged on this activity, and both
        // do nothing here.
        webView.addJavascriptInterface(bridge, "app");

        // The web view's back key is the way out, not the activity's. It releases the web view and
        // finishes.
        webView.setLoadListener(new RemoteConfigWebViewClient.BackKeyListener() {
            @Override
            public void onBackPressed() {
                createLoadingDialog();
            }
        });
    }

    private void hideTitleBar() {
        RelativeLayout mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Shows no dialog. It releases the web view if init() created one, then finishes the screen.
     */
    @Override
    public void createLoadingDialog() {
        if (webView != null) {
            webView.release();
        }
        finish();
    }

    @Override
    public void onValuesReceived(String[] values) {

    }

    @Override
    public void onStateChanged(boolean state) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
        createLoadingDialog();
    }

    /**
     * System back presses are ignored, so the user leaves only through the page's back key or by
     * closing a dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Asks for a user name, prefilled with "admin", and a password. Confirm validates them, calls
     * login() and dismisses the dialog. Close or cancel ends the whole screen, since the device
     * can't be reached without credentials.
     */
    void showPasswordDialog() {
        new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(2)
                .setTitle(getString(R.string.kOSCVGEnterDevicePwd))
                .addKeyword(getString(R.string.kOSCVGUserName), "admin", getString(R.string.kOSCVGEnterUserName),
                        new CommonDialog.InputValidator() {
                            @Override
                            public void doStrict(ClearEditText et) {
                                et.setClearIconVisible(false);
                            }
                        })
                .addKeyword(getString(R.string.kOSCVGPassword), "", getString(R.string.kOSCVGEnterDevicePwd),
                        new CommonDialog.InputValidator() {
                            @Override
                            public void doStrict(ClearEditText et) {
                                // Masks the input, caps it at 16 characters and blocks long-press
                                // and selection actions, so the typed password can't be copied
                                // out.
                                et.addFilters(passwordFilter);
                                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                et.setLongClickable(false);
                                et.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                            }
                        })
                .setButtonText(getString(R.string.kOSCVGOK))
                .setInputConfirmListener(new CommonDialog.OnInputConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog, String... content) {
                        // Acts only when both fields come back. An empty field shows a toast and
                        // keeps the dialog open for another try.
                        if (content.length == 2) {
                            String userName = content[0];
                            String password = content[1];

                            if (TextUtils.isEmpty(userName)) {
                                ToastUtils.showToast(IPCRemoteConfigActivity.this, getString(R.string.kOSCVGPleaseEnterUserName));
                                return;
                            }

                            if (TextUtils.isEmpty(password)) {
                                ToastUtils.showToast(IPCRemoteConfigActivity.this, getString(R.string.kOSCVGPleaseEnterDevicePwd));
                                return;
                            }

                            // Both values are trimmed before use, so " admin " logs in as "admin".
                            login(userName.trim(), password.trim());
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelable(true)
                .setCloseListener(new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        createLoadingDialog();
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back-key cancel also closes the screen. Taps outside the dialog are
                        // ignored because cancel on touch outside is off.
                        createLoadingDialog();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Runs when SADP finds the device. It hides the countdown and keeps the found device for
     * login() and onPasswordReady(). It then logs in as "admin" with the password stored for this
     * serial, asking the user only when none is stored.
     */
    @Override
    public void onSadpDeviceFound(SADPDeviceModel deviceModel) {
        LoadingDialogUtils.dismiss(IPCRemoteConfigActivity.this);
        sadpSearchLayout.setVisibility(View.GONE);
        sadpDevice = deviceModel;
        String password = ConvergenceManager.getInstance().getDevicePassword(siteDevice.getDeviceSerial());
        if (TextUtils.isEmpty(password)) {
            showPasswordDialog();
        } else {
            login("admin", password);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes the screen, whatever the request code. For
        // request 100 the password is read back from the store by serial.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    onPasswordReady(ConvergenceManager.getInstance().getDevicePassword(siteDevice.getDeviceSerial()));
                default:
                    break;
            }
        } else {
            createLoadingDialog();
        }
    }

    /**
     * Sends credentials to the address that matches the access type: the DDNS record for 1, the
     * domain record for 2 and the SADP result otherwise. Nothing is sent while the DDNS or SADP
     * model is still null. The domain path needs domainDevice set by onDomainDeviceLoaded().
     */
    private void login(String userName, String password) {
        if (siteDevice == null) {
            return;
        }
        // Recorded before the request, so onPasswordReady() loads the page with the same user
        // name.
        loginUserName = userName;
        if (siteDevice.getAccessType() == 1) {
            if (ddnsConfig != null) {
                presenter.loginDevice(ddnsConfig.getDeviceIp(), ddnsConfig.getHttpPort(), userName, password);
            }
        } else if (siteDevice.getAccessType() == 2) {
            String devAddress = domainDevice.getDeviceAddress();
            String devPort = domainDevice.getDeviceHttpPort();
            // Falls back to 80 when the port string is empty or not all digits, so "8080" gives
            // 8080 while "" or "80a" gives 80. A digit string beyond int range makes parseInt
            // throw.
            int port = 80;
            if (!TextUtils.isEmpty(devPort) && TextUtils.isDigitsOnly(devPort)) {
                port = Integer.parseInt(devPort);
            }
            presenter.loginDevice(devAddress, port, userName, password);
        } else {
            if (sadpDevice != null) {
                presenter.loginDevice(sadpDevice.getIPV4Address(), sadpDevice.getHttpPort(), userName, password);
            }
        }
    }

    /**
     * Runs when the SADP search times out. It shows a toast and closes the screen.
     */
    @Override
    public void adjustTitlePadding() {
        showErrorToast(getString(R.string.kOSCVGDeviceSadpSearchTimeout));
        createLoadingDialog();
    }

    /**
     * Logs in with the credentials carried in the DDNS record itself, not stored or typed ones.
     */
    @Override
    public void onDdnsConfigLoaded(HikDdnsConfigModel ddnsConfig) {
        this.ddnsConfig = ddnsConfig;
        login(this.ddnsConfig.getUsername(), this.ddnsConfig.getPassword());
    }

    /**
     * Overwrites the record's port, name and address with the site device's own values, then logs
     * in with the record's credentials.
     */
    @Override
    public void onDomainDeviceLoaded(IPDomainDeviceModel deviceModel) {
        this.domainDevice = deviceModel;
        this.domainDevice.setDevicePort(siteDevice.getPort());
        this.domainDevice.setDeviceName(siteDevice.getDeviceName());
        String devIp = siteDevice.getIp();
        // When the site address is a host name rather than an IP literal, the resolved host IP
        // replaces it if one exists. Otherwise the host name stays as the address.
        if (!NetworkUtils.isIpAddress(devIp)) {
            String parseIp = siteDevice.getParseHostIP();
            if (!TextUtils.isEmpty(parseIp)) {
                devIp = parseIp;
            }
        }
        domainDevice.setDeviceAddress(devIp);
        login(deviceModel.getDeviceUserName(), deviceModel.getDeviceUserPassword());
    }

    @Override
    public void onSearchCountdown(Long countdown) {
        // Progress is the remaining share in percent, truncated. With a SEARCH_SECONDS of 60, a
        // countdown of 45 gives (int)(45 * 100 / 60) = 75 and the label "45s".
        sadpSearchProgress.setProgress((int) (countdown * 100f / RemoteConfigPresenter.SEARCH_SECONDS),
                String.format(Locale.ENGLISH, "%ds", countdown));
        // The first tick, at the full count, shows the loading dialog, and the tick at zero
        // dismisses it. onSadpDeviceFound() may dismiss it sooner.
        if (countdown == RemoteConfigPresenter.SEARCH_SECONDS) {
            LoadingDialogUtils.show(IPCRemoteConfigActivity.this);
        } else if (countdown == 0) {
            LoadingDialogUtils.dismiss(IPCRemoteConfigActivity.this);
        }
    }

    /**
     * Saves the password under the device serial, so a later SADP search can log in without the
     * dialog. It then loads the page pointed at the device.
     */
    @Override
    public void onPasswordReady(final String password) {
        ConvergenceManager.getInstance().saveDevicePassword(siteDevice.getDeviceSerial(), password);
        //非本地时间同步
        SiteModel site = ConvergenceManager.getInstance().getSite(siteDevice.getSiteId());
        // Manual sync runs only when the site exists, the site has time sync on and the device's
        // own flag is off.
        boolean isManualTimeSync = site != null && site.isTimeSync() && !siteDevice.isTimeSync();
        String deviceIp;
        int httpPort;
        // Picks the address and port by the same access-type rule as login(), so the model for
        // that type must already be set.
        if (siteDevice.getAccessType() == 1) {
            deviceIp = ddnsConfig.getDeviceIp();
            httpPort = ddnsConfig.getHttpPort();
        } else if (siteDevice.getAccessType() == 2) {
            deviceIp = domainDevice.getDeviceAddress();
            if (!TextUtils.isEmpty(domainDevice.getDeviceHttpPort()) && TextUtils.isDigitsOnly(domainDevice.getDeviceHttpPort())) {
                httpPort = Integer.parseInt(domainDevice.getDeviceHttpPort());
            } else {
                httpPort = 80;
            }
        } else {
            deviceIp = sadpDevice.getIPV4Address();
            httpPort = sadpDevice.getHttpPort();
        }
        // The page logs in with the user name of the last device login.
        webView.loadConfigWithPort(webUrl, deviceIp, httpPort, loginUserName, password, siteDevice);
        if (isManualTimeSync) {
            String deviceUrl = "http://" + deviceIp + ":" + httpPort + "/";
            DeviceIpResolver.getInstance().syncDeviceTime(siteDevice, deviceUrl, loginUserName, password);
        }
    }

    /**
     * For any error except the code "LAP001004", this shows the error and reopens the password
     * dialog so the user can retry. That code and a null error cause no visible change.
     */
    @Override
    public void onLoginFailed(ErrorInfo error) {
        if (error != null && !error.getErrorCodeString().equals("LAP001004")) {
            showError(error);
            showPasswordDialog();
        }
    }
}
