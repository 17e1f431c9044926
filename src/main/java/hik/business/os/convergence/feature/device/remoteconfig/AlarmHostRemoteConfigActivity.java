/*
 * Opens a web-based remote configuration page for an alarm host and picks how to reach the device
 * from the static configType and the device's access type. The paths are cloud OBLATIX with a site
 * token, OBLATIX V2 with device credentials, DDNS, IP/domain, or a LAN search. initView starts one
 * path. The presenter's view callbacks fill in hikDdnsConfigModel, ipDomainDeviceModel or
 * sadpDeviceModel, and loginDevice reads that same field for the access type. showDialogTip (LAN)
 * and showConfirmPrompt (V2) repoint webView.webViewClient, load the page and switch to landscape.
 * The static siteDeviceModel must be set before launch, and onDestroy stops polling, detaches the
 * presenter and ends the usage timer.
 */
package hik.business.os.convergence.feature.device.remoteconfig;

import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.accountui.ClickActionHandler;
import ezpm.devicecontract.DeviceCallbacks;
import ezpm.ddns.RemoteConfigPresenter2;
import ezpm.dialog10.DialogBuilder;
import app.device.dispatch.ActivityBackListener;
import app.device.dispatch.ClearEditTextLocker;
import app.device.dispatch.DialogCancelListener;
import app.device.dispatch.DispatchHandler;
import app.device.dispatch.TextFieldConfigurator;
import app.device.dispatch.ValuesAdapter;
import app.device.server.DeviceServer;
import app.ui.ActivityOrientationListener;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;
import ezpm.util6.WakeLockHelper;
import app.webview2.CallbackDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.CountDownProgress;
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.ProxyInfo;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.remoteconfig.RemoteConfigWebView;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient;
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel;
import hik.business.os.remoteconfig.model.ViewType;
import hik.common.os.isapiclient.param.ISAPIRequestParam;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN;
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain;
import hik.common.os.isapiclient.param.ParamExtras;
import hik.common.os.isapiclient.request.ISAPIRequestFactory;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AlarmHostRemoteConfigActivity extends BaseMvpActivity<RemoteConfigPresenter2> implements DeviceCallbacks {
    /**
     * Static, so it must be set before this activity starts; initView closes the screen when it is
     * missing, as after a recreation. It stays set after the activity finishes.
     */
    public static SiteDeviceModel siteDeviceModel;
    /**
     * Static, so initView can switch it to OBLATIX_V2 and the value carries over to later instances.
     * Each branch of initView and the flurry timers read it.
     */
    public static RemoteConfigWebViewClient.ConfigType configType;

    /**
     * initView appends "?lan=" plus the server language, for example "de" gives "?lan=de". Every
     * loadPage call passes the result.
     */
    public String baseUrl = "";
    /**
     * Decoded OBLATIX site token, read only by the V1 branch of initView.
     */
    public String accessToken;
    public String areaDomain;
    /**
     * Built from siteDeviceModel in initView. Every branch that configures webView.webViewClient
     * passes it on.
     */
    public RemoteConfigDeviceModel remoteConfigDeviceModel;
    /**
     * Set by showDdnsConfig. For access type 1, loginDevice does nothing while it is null, and
     * showDialogTip reads its address and port.
     */
    public HikDdnsConfigModel hikDdnsConfigModel;
    /**
     * Set by showIpDomainDevice before loginDevice reads its address and port for access type 2.
     */
    public IPDomainDeviceModel ipDomainDeviceModel;
    /**
     * Set to true after each loadPage call.
     */
    public boolean remoteConfigStarted = false;
    /**
     * Can still be null when initView closes early, so onBackPressed and showSadpDevice check it.
     */
    public RemoteConfigWebView webView;
    /**
     * Set by showDeviceAdded. loginDevice and showDialogTip use its IPv4 address and HTTP port for
     * access types other than 1 and 2.
     */
    public SADPDeviceModel sadpDeviceModel;
    public LinearLayout sadpSearchLayout;
    /**
     * showTaskId updates it once per tick of the search countdown.
     */
    public CountDownProgress sadpSearchProgress;
    public boolean isRequesting = false;
    /**
     * Enabled at the end of initView and disabled in onDestroy. The early returns in initView
     * leave it null.
     */
    public ActivityOrientationListener orientationListener;
    /**
     * Caps text input at 16 characters.
     */
    public final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(16);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_remote_config_alarm_device;
    }

    /**
     * Chooses the connection path. The OBLATIX V1 branch loads the page right away; every other
     * branch waits for a presenter callback or for credentials.
     */
    @Override
    public final void initView() {
        // Nothing can be configured without the static device, for example after a recreation.
        // webView is still null here, so onBackPressed only finishes.
        if (siteDeviceModel == null) {
            onBackPressed();
            return;
        }
        String language = SystemUtils.getServerLanguage();
        // The page is never asked for Chinese, so "zh" is sent as "en".
        if ("zh".equals(language)) {
            language = "en";
        }

        baseUrl = baseUrl + "?lan=" + language;
        // The presenter is created and attached here, and onDestroy detaches it, so callbacks
        // reach this instance only while it lives.
        mPresenter = new RemoteConfigPresenter2();
        mPresenter.attachView(this);
        remoteConfigDeviceModel = RemoteConfigPresenter2.convertToRemoteConfigModel(siteDeviceModel);

        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView title = titleBar.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGAlarmHostDeviceConfig));
        ImageView back = titleBar.findViewById(R.id.hi_portal_title_left_image);
        back.setOnClickListener(new ActivityBackListener(this));

        ImageView rotation = titleBar.findViewById(R.id.hi_portal_title_right_image);
        rotation.setVisibility(View.VISIBLE);
        rotation.setImageResource(R.drawable.ic_icon_rotating_screen_n);
        // The right-hand title image is shown and gets its own click handler.
        rotation.setOnClickListener(new ClickActionHandler(this, 5));

        // Every path configures webView.webViewClient before it loads the page, so this lookup
        // must come first.
        webView = (RemoteConfigWebView) findViewById(R.id.web_view);
        sadpSearchLayout = findViewById(R.id.sadp_search_layout);
        sadpSearchProgress = findViewById(R.id.sadp_search_progress);

        String serial = siteDeviceModel.getDeviceSerial();
        // Access type 1 is DDNS, 2 is IP/domain, anything else is found by SADP search
        if (configType == RemoteConfigWebViewClient.ConfigType.OBLATIX) {
            sadpSearchLayout.setVisibility(View.GONE);
            // In OBLATIX mode, DDNS and IP/domain devices are still loaded by serial, and the
            // search layout stays hidden.
            if (siteDeviceModel.getAccessType() == 1) {
                mPresenter.loadHikDdnsConfig(serial);
            } else if (siteDeviceModel.getAccessType() == 2) {
                mPresenter.loadIpDomainInfo(serial);
            } else {
                SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(
                        siteDeviceModel.getSiteId());
                // Without the site or its OBLATIX info there is no token or domain, so the screen
                // closes. The early return also skips the orientation listener, the JS callback
                // and the usage timer set up at the end of this method.
                if (siteModel == null) {
                    onBackPressed();
                    return;
                }

                OblatixInfoBean oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteModel.getId());
                if (oblatixInfo == null) {
                    onBackPressed();
                    return;
                }

                accessToken = oblatixInfo.getDecodeAccessToken();
                areaDomain = oblatixInfo.getAreaDomain();

                if (siteDeviceModel.isAuthenticationEnable()) {
                    // This overwrites the static field, so the dialog and timers below treat the
                    // session as OBLATIX V2.
                    configType = RemoteConfigWebViewClient.ConfigType.OBLATIX_V2;
                    String username = siteDeviceModel.getEnRemoteConfigUserName();
                    String password = RepositoryManager.getInstance().getCacheDevicePassword(
                            serial, username);
                    // A cached password logs in at once. Otherwise the user name decides: an empty
                    // name or any name other than "installer" and "manufacturer" opens the forced
                    // credential dialog. For example, "installer" with no cached password goes to
                    // checkEnAccount.
                    if (TextUtils.isEmpty(password)) {
                        if (TextUtils.isEmpty(username) || (!username.equals("installer") && !username.equals("manufacturer"))) {
                            showCredentialDialog(username, true);
                        } else {
                            mPresenter.checkEnAccount(siteDeviceModel.getDeviceSerial(), username);
                        }
                    } else {
                        loginByAccount(username, password);
                    }
                } else {
                    // The V1 token path needs no device password. ISAPI calls go through the area
                    // domain, for example domain D gives "D/api/hikvision/".
                    RemoteConfigWebViewClient controller = webView.webViewClient;
                    controller.setConfigType(RemoteConfigWebViewClient.ConfigType.OBLATIX);
                    controller.setDeviceIp(areaDomain + "/api/hikvision/");
                    controller.setDeviceModel(remoteConfigDeviceModel);
                    controller.areaDomain = areaDomain;
                    ISAPIRequestParam_Oblatix oblatixParam = new ISAPIRequestParam_Oblatix(areaDomain, serial, accessToken);
                    // The "devIndex" extra is added only when the device has an index, so the
                    // parameter is rebuilt with the extras.
                    if (!TextUtils.isEmpty(remoteConfigDeviceModel.getDeviceIndex())) {
                        HashMap<String, String> extras = new HashMap<>();
                        extras.put("devIndex", remoteConfigDeviceModel.getDeviceIndex());
                        oblatixParam = new ISAPIRequestParam_Oblatix(areaDomain, serial, accessToken,
                                new ParamExtras(extras));
                    }
                    // The ISAPI request is built from the token parameter, and its replies go to
                    // the controller's requestCallback.
                    controller.isapiProtocol = ISAPIRequestFactory.getInstance().getISAPIRequest(oblatixParam,
                            controller.requestCallback);
                    webView.loadPage(ViewType.AlarmHost, baseUrl);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    remoteConfigStarted = true;
                }
            }
        } else {
            // Outside OBLATIX, type 2 is checked before type 1. Each access type still gets the
            // same loader as in the OBLATIX branch.
            if (siteDeviceModel.getAccessType() == 2) {
                mPresenter.loadIpDomainInfo(serial);
            } else if (siteDeviceModel.getAccessType() == 1) {
                mPresenter.loadHikDdnsConfig(serial);
            } else {
                // Outside OBLATIX, unknown access types need the device found on the LAN first. A
                // 30-second countdown runs alongside, and dismissLoading ends it.
                sadpSearchLayout.setVisibility(View.VISIBLE);
                // startPolling starts the SADP search and the countdown together (the search's
                // startSadpSearch(serial) and startCountDown() in one presenter call).
                mPresenter.startPolling(serial);
            }
        }

        // This setup runs on every path except the early returns above.
        orientationListener = new ActivityOrientationListener(this, this, 1);
        orientationListener.enable();
        RemoteConfigWebViewClient configController = webView.webViewClient;
        // The JS callback is attached only when the web view has a client.
        if (configController != null) {
            configController.jsCallback = new DispatchHandler(this, 0);
        }

        // Starts the usage timer that onDestroy ends. showDialogTip may restart it for non-LAN
        // sessions.
        FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME,
                Collections.singletonMap(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST));
    }

    @Override
    public final void showDeviceList(ArrayList deviceList) {}

    @Override
    public final void showDeviceAdded(SADPDeviceModel deviceModel) {
        WakeLockHelper.releaseWakeLock(this);
        sadpSearchLayout.setVisibility(View.GONE);
        sadpDeviceModel = deviceModel;
        String username = "admin";
        String password = RepositoryManager.getInstance().getCacheDevicePassword(
                siteDeviceModel.getDeviceSerial(), username);
        if (TextUtils.isEmpty(password)) {
            showCredentialDialog(username, false);
        } else {
            loginDevice(username, password);
        }
    }

    @Override
    public final void showSadpDevice(SADPDeviceModel model) {
        if (webView == null) {
            return;
        }

        if (TextUtils.equals(siteDeviceModel.getDeviceSerial(), model.getSerialNo())
                || TextUtils.equals(siteDeviceModel.getIp(), model.getIPV4Address())) {
            String address = model.getIPV4Address();
            int port = model.getHttpPort();
            RemoteConfigWebViewClient controller = webView.webViewClient;
            if (controller != null && controller.isapiProtocol != null) {
                ISAPIRequestParam requestParam = controller.isapiParam;
                if (requestParam != null) {
                    // Address and port change on the existing parameter object, and updateParam
                    // then pushes it to the protocol.
                    requestParam.setAddress(address);
                    controller.isapiParam.setPort(port);
                    controller.isapiProtocol.updateParam(controller.isapiParam);
                }
            }
        }
    }

    @Override
    public final void setSwitchState(String username, boolean switchState) {
        if (switchState) {
            showSweetError(getString(R.string.kOSCVGErrorSADPSDK2024));
            RepositoryManager.getInstance().cacheDeviceAccountInfo(
                    siteDeviceModel.getDeviceSerial(), username, "");
            showCredentialDialog(username, true);
        } else {
            showSweetError(getString(R.string.kOSCVGEnCertificateFailed));
            finish();
        }
    }

    @Override
    public final void showSuccessTip(String username) {
        showCredentialDialog(username, true);
    }

    @Override
    public final void showErrorTip(String error) {
        showOSCVGToast(error);
        onBackPressed();
    }

    @Override
    public final void showDialogTip(String username, String password) {
        if (configType == RemoteConfigWebViewClient.ConfigType.LOCAL) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.LAN_DEVICE_CONFIGURATION_USAGE_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST));
        } else {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST));
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME,
                    Collections.singletonMap(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST));
        }

        // The credentials are cached first, so later sessions skip the dialog.
        RepositoryManager.getInstance().cacheDeviceAccountInfo(siteDeviceModel.getDeviceSerial(),
                username, password);
        SiteModel site = RepositoryManager.getInstance().getSiteDataById(siteDeviceModel.getSiteId());
        // Time sync runs only when the site requests it and the device is not yet synced.
        boolean timeSync = site != null && site.isTimeSync() && !siteDeviceModel.isTimeSync();
        String address;
        int port;
        // The address comes from the source that matches the access type. The DDNS model and the
        // SADP model must already be set for types 1 and others.
        if (siteDeviceModel.getAccessType() == 1) {
            address = hikDdnsConfigModel.getDeviceIp();
            port = hikDdnsConfigModel.getHttpPort();
        } else if (siteDeviceModel.getAccessType() == 2) {
            address = siteDeviceModel.getIp();
            String portStr = siteDeviceModel.getPort();
            // A non-numeric or empty port falls back to 80, for example "8080" gives 8080 while ""
            // or "80a" gives 80.
            if (!TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr)) {
                port = Integer.parseInt(portStr);
            } else {
                port = 80;
            }
        } else {
            address = sadpDeviceModel.getIPV4Address();
            port = sadpDeviceModel.getHttpPort();
        }

        RemoteConfigWebViewClient controller = webView.webViewClient;
        controller.setConfigType(RemoteConfigWebViewClient.ConfigType.LOCAL);
        controller.setLocalHost("http://" + address + ":" + port + "/");
        controller.defaultHost = address + ":" + port;
        // The static user name is the one that logged in.
        RemoteConfigWebViewClient.defaultUsername = username;
        controller.setDeviceModel(remoteConfigDeviceModel);
        // The parameter is kept on the controller so showSadpDevice can later change its address
        // and port.
        controller.isapiParam = new ISAPIRequestParam_IPDomain(address, port, username, password);
        controller.isapiProtocol = ISAPIRequestFactory.getInstance().getISAPIRequest(controller.isapiParam,
                controller.requestCallback);
        webView.loadPage(ViewType.AlarmHost, baseUrl);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        remoteConfigStarted = true;

        // Time sync uses the same device URL and credentials as the page.
        if (timeSync) {
            String deviceUrl = "http://" + address + ":" + port + "/";
            DeviceServer.getInstance().applyTimeSync(siteDeviceModel, deviceUrl, username, password);
        }
    }

    @Override
    public final void showTaskId(Long id) {
        int progress = (int) (id.longValue() * 100.0f / 30);
        String time = String.format(Locale.ENGLISH, "%ds", id);
        sadpSearchProgress.setProgressAndText(progress, time);
        if (id.longValue() == 30) {
            WakeLockHelper.acquireWakeLock(this);
        } else if (id.longValue() == 0) {
            WakeLockHelper.releaseWakeLock(this);
        }
    }

    @Override
    public final void dismissLoading() {
        showSweetError(getString(R.string.kOSCVGDeviceSadpSearchTimeout));
        finish();
    }

    @Override
    public final void showError3(ErrorInfo error) {
        if (error == null || ErrorMapper.isIgnorableCode(error.getErrorCodeString())) {
            return;
        }

        showCredentialDialog("", false);
        showError(error);
    }

    @Override
    public final void onBackPressed() {
        if (webView != null) {
            webView.release();
        }
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.stopPolling();
            mPresenter.detachView();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }

        WakeLockHelper.releaseWakeLock(this);

        Map params = Collections.singletonMap(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME.getKey(),
                FlurryReporter.toParams(params));
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonUtils2.showToast(this, errorInfo.getErrorMessage());
    }

    @Override
    public final void showConfirmPrompt(String serialNumber, String password) {
        RepositoryManager.getInstance().cacheDeviceAccountInfo(siteDeviceModel.getDeviceSerial(),
                serialNumber, password);
        RepositoryManager.getInstance().updateSiteDeviceInfo(siteDeviceModel.getSiteId(),
                siteDeviceModel);
        mPresenter.saveDevicePassword(siteDeviceModel.getDeviceSerial(), password, siteDeviceModel.getSiteId());
        OblatixInfoBean authInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(
                siteDeviceModel.getSiteId());
        String domain = authInfo == null ? "" : authInfo.getAreaDomain();
        // A missing area domain falls back to the fixed OBLATIX endpoint. A missing token stays an
        // empty string.
        domain = TextUtils.isEmpty(domain) ? "https://iusopen.ezvizlife.com" : domain;
        // A missing OBLATIX record gives an empty token and domain, and the domain then falls back
        // as above.
        String token = authInfo == null ? "" : authInfo.getDecodeAccessToken();

        RemoteConfigWebViewClient controller = webView.webViewClient;
        controller.setConfigType(RemoteConfigWebViewClient.ConfigType.OBLATIX_V2);
        // V2 sets a base URL ending in "/api/hikvision/v2/", while V1 in initView sets a device IP
        // instead.
        controller.setBaseUrl(domain + "/api/hikvision/v2/");
        controller.setDeviceModel(remoteConfigDeviceModel);
        controller.areaDomain = domain;
        ISAPIRequestParam_OblatixEN enParam = new ISAPIRequestParam_OblatixEN(domain,
                siteDeviceModel.getDeviceSerial(), token, serialNumber, password);
        controller.isapiProtocol = ISAPIRequestFactory.getInstance().getISAPIRequest(enParam,
                controller.requestCallback);
        webView.loadPage(ViewType.AlarmHost, baseUrl);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        remoteConfigStarted = true;

        SiteModel site = RepositoryManager.getInstance().getSiteDataById(siteDeviceModel.getSiteId());
        // For OBLATIX V2, time sync gets no device URL or password, only the user name.
        if (site != null && site.isTimeSync() && !siteDeviceModel.isTimeSync()) {
            DeviceServer.getInstance().applyTimeSync(siteDeviceModel, "", serialNumber, "");
        }
    }

    @Override
    public final void showDdnsConfig(HikDdnsConfigModel model) {
        hikDdnsConfigModel = model;
        loginDevice(model.getUsername(), model.getPassword());
    }

    @Override
    public final void showProxyInfo(ProxyInfo proxyInfo) {
    }

    @Override
    public final void showIpDomainDevice(IPDomainDeviceModel ipDomainDeviceModel) {
        this.ipDomainDeviceModel = ipDomainDeviceModel;
        ipDomainDeviceModel.setDevicePort(siteDeviceModel.getPort());
        this.ipDomainDeviceModel.setDeviceName(siteDeviceModel.getDeviceName());
        String ipAddress = siteDeviceModel.getIp();
        if (!CommonUtils2.isValidIpAddress(ipAddress)) {
            String parseHostIp = siteDeviceModel.getParseHostIP();
            if (!TextUtils.isEmpty(parseHostIp)) {
                ipAddress = parseHostIp;
            }
        }
        this.ipDomainDeviceModel.setDeviceAddress(ipAddress);
        RepositoryManager.getInstance().cacheIPDomainDeviceInfo(siteDeviceModel.getDeviceSerial(),
                this.ipDomainDeviceModel);
        loginDevice(ipDomainDeviceModel.getDeviceUserName(),
                ipDomainDeviceModel.getDeviceUserPassword());
    }

    /**
     * Sends a login over the path that matches the access type, and does nothing if
     * siteDeviceModel is null. For type 2, a valid IP gets a direct command (port fallback 80, as
     * in showDialogTip) and anything else is treated as a domain.
     */
    public final void loginDevice(String userName, String password) {
        if (siteDeviceModel != null) {
            if (siteDeviceModel.getAccessType() == 1) {
                if (hikDdnsConfigModel != null) {
                    mPresenter.sendDeviceCommand(hikDdnsConfigModel.getDeviceIp(),
                            hikDdnsConfigModel.getHttpPort(), userName, password, false);
                }
            } else if (siteDeviceModel.getAccessType() == 2) {
                String address = ipDomainDeviceModel.getDeviceAddress();
                if (CommonUtils2.isValidIpAddress(address)) {
                    String portStr = ipDomainDeviceModel.getDeviceHttpPort();
                    int port;
                    if (TextUtils.isEmpty(portStr) || !TextUtils.isDigitsOnly(portStr)) {
                        port = 80;
                    } else {
                        port = Integer.parseInt(portStr);
                    }

                    mPresenter.sendDeviceCommand(address, port, userName, password, false);
                } else {
                    mPresenter.loginDeviceByDomain(address, userName, password);
                }
            } else {
                mPresenter.sendDeviceCommand(sadpDeviceModel.getIPV4Address(),
                        sadpDeviceModel.getHttpPort(), userName, password, false);
            }
        }
    }

    /**
     * The serialNumber parameter is sent as the account user name next to the device serial.
     * initView passes the user name here.
     */
    public final void loginByAccount(String serialNumber, String password) {
        mPresenter.loginOblatixDevice(siteDeviceModel.getDeviceSerial(), serialNumber, password);
    }

    /**
     * Asks for a user name and password. For non-LAN sessions it first ends the success timer,
     * which showDialogTip starts.
     */
    public final void showCredentialDialog(String serialNumber, boolean force) {
        if (configType != RemoteConfigWebViewClient.ConfigType.LOCAL) {
            FlurryReporter.endTimer(FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME);
        }
        // This holds the prompt text, used as header text and as the password field's placeholder.
        String password = getString(R.string.kOSCVGEnterDevicePwd);
        // An unforced dialog always prefills "admin", whatever name was passed.
        serialNumber = force ? serialNumber : "admin";
        DialogBuilder builder = new DialogBuilder();
        // CommonDialog's header mode (1: icon only, 0: title text) and content variant (4: text and
        // inputs, 2: inputs only); the title text is the builder's hint, the content text its title.
        builder.mode = force ? 1 : 0;
        builder.variant = force ? 4 : 2;
        // A forced dialog puts the prompt in the title; an unforced one puts it in the hint.
        builder.title = force ? password : "";
        builder.hint = !force ? password : "";
        builder.addEntry(getString(R.string.kOSCVGUserName),
                serialNumber, getString(R.string.kOSCVGEnterUserName), new ClearEditTextLocker(force));
        builder.addEntry(getString(R.string.kOSCVGPassword), "", password,
                new TextFieldConfigurator(this, 0));
        builder.button = getString(R.string.kOSCVGOK);
        // The force flag is passed to the listener that receives the entered values.
        builder.dismissListener = new ValuesAdapter(this, force);
        // cancelable shows CommonDialog's close button.
        builder.cancelable = true;
        builder.negativeListener = new CallbackDispatcher(this, 4);
        builder.showPositive = false;
        builder.cancelListener = new DialogCancelListener(this, 0);
        builder.buildCommonDialog().show(getSupportFragmentManager(), "");
    }
}
