/*
 * Connects a web page's JavaScript calls to native device batch-configuration work. handleJsCall
 * dispatches each named action and parses its JSON params, which hold a "sequence" and a "data"
 * object. It then either answers at once or starts an RxJava request whose outcome goes back to
 * the page through a named callback on the DeviceBatchConfigActivity, posted with runOnUiThread
 * and tagged with the request's sequence. activeDevice and modifyNetConfig can be serialized
 * through two FIFO lists: a request runs only at the head, and the static success and error
 * handlers remove it and start the next one. SADP device changes reach the page through the
 * DeviceListener methods, which resend the whole device list tagged with the sequence saved by the
 * last startSadp call.
 */
package ezpm.batchconfig;

import android.text.TextUtils;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.flutter.callbacks.NavigationCallback2;
import ezpm.camera2.SwitchRunnable;
import ezpm.contract2.ViewContract;
import ezpm.devices.DeviceModelRegistry;
import app.torvarex.AppHelper;
import app.batchconfig.JsCallbackTask;
import app.log.Logger2;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import ezpm.sadp2.SadpPresenter;
import ezpm.sadp4.DeviceListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;
import app.ui.BaseView2;
import app.ui.Presenter;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;
import ezpm.util6.WakeLockHelper;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.serverfiles.configresource.WebRes;
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils;
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer;
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice;
import hik.business.os.convergence.feature.device.batchconfig.model.SADPDeviceBean;
import hik.business.os.convergence.feature.main.MainPageEventHandler;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.pm.business.hppfoundation.device.DeviceType;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel;
import hik.pm.business.sadp.sdk.model.StartSADPParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-page state: two request queues and the SADP reply sequence. Every reply path that
 * finds a ViewContract view casts it to DeviceBatchConfigActivity, so the attached view must be
 * that activity or the cast throws ClassCastException.
 */
public final class BatchConfigJsPresenter extends BasePresenter2 implements Presenter, DeviceListener {
    /**
     * Pending activeDevice param strings in arrival order, with index 0 the one in flight. It is
     * created lazily on the first queued call and kept afterwards, so an emptied queue stays
     * non-null.
     */
    public ArrayList activeDeviceQueue;
    /**
     * Pending modifyNetConfig param strings, kept the same way as activeDeviceQueue: created
     * lazily, head in flight, advanced only by processNextQueued.
     */
    public ArrayList modifyNetConfigQueue;
    /**
     * Sequence from the most recent startSadp request. Every device-list push from
     * notifySadpDevices reuses it, so a later startSadp retags all following pushes. It is null
     * until startSadp has run.
     */
    public String sequence;
    /**
     * Both model lists come from Arrays.asList, so they are fixed-size: reads work, but add or
     * remove throws UnsupportedOperationException.
     */
    public final List dvrModels = Arrays.asList("DS-7104HGHI-F1", "DS-7104HQHI-K1", "DS-7104HUHI-K1", "DS-7104HQHI-F1/N", "DS-7108HGHI-F1", "DS-7108HGHI-F1/N", "DS-7108HQHI-K1", "DS-7108HUHI-K1", "DS-7108HQHI-F1/N", "DS-7116HGHI-F1", "DS-7116HGHI-F1/N", "DS-7116HQHI-K1", "DS-7116HQHI-F1/N", "DS-7204HGHI-F1", "DS-7204HQHI-K1", "DS-7204HQHI-K1/E", "DS-7204HTHI-K1", "DS-7204HTHI-K2", "DS-7204HUHI-K1", "DS-7204HUHI-K1/E", "DS-7204HUHI-K2", "DS-7204HUHI-F1/S", "DS-7204HUHI-F2/S", "DS-7204HUHI-F1/N", "DS-7204HUHI-F2/N", "DS-7604HUHI-F1/N", "DS-7204HQHI-F1/N", "DS-7208HGHI-F1", "DS-7208HGHI-F1/N", "DS-7208HGHI-F1/NB", "DS-7208HGHI-F2", "DS-7208HQHI-K1", "DS-7208HQHI-K1/E", "DS-7208HQHI-K2", "DS-7208HTHI-K2", "DS-7208HUHI-K1", "DS-7208HUHI-K1/E", "DS-7208HUHI-K2", "DS-7208HUHI-F1/S", "DS-7208HUHI-F2/S", "DS-7208HUHI-F1/N", "DS-7208HUHI-F2/N", "DS-7208HQHI-F1/N", "DS-7208HQHI-F2/N", "DS-7216HGHI-F1", "DS-7216HGHI-F1/N", "DS-7216HGHI-F2", "DS-7216HGHI-K1", "DS-7216HGHI-K2", "DS-7216HQHI-K1", "DS-7216HQHI-K1/E", "DS-7216HQHI-K2", "DS-7216HQHI-K2(S)", "DS-7216HUHI-K2", "DS-7216HUHI-F2/S", "DS-7616HUHI-F2/N", "DS-7216HQHI-F1/N", "DS-7216HQHI-F2/N", "DS-7224HGHI-K2", "DS-7224HQHI-K2", "DS-7232HGHI-K2", "DS-7232HQHI-K2", "iDS-7204HQHI-K1/2S(B)", "iDS-7204HQHI-M1/FA", "iDS-7204HQHI-M1/S", "iDS-7204HUHI-K1/4S(B)", "iDS-7204HUHI-K2/4S(B)", "iDS-7204HUHI-M1/FA", "iDS-7204HUHI-M1/S", "iDS-7204HUHI-M2/FA", "iDS-7204HUHI-M2/S", "iDS-7208HQHI-K1/4S(B)", "iDS-7208HQHI-K2/4S(B)", "iDS-7208HQHI-M1/FA", "iDS-7208HQHI-M1/S", "iDS-7208HQHI-M2/FA", "iDS-7208HQHI-M2/S", "iDS-7208HUHI-K1/4S(B)", "iDS-7208HUHI-K2/4S(B)", "iDS-7208HUHI-M1/FA", "iDS-7208HUHI-M1/S", "iDS-7208HUHI-M2/FA", "iDS-7208HUHI-M2/S", "iDS-7216HQHI-K1/4S(B)", "iDS-7216HQHI-K2/4S(B)", "iDS-7216HQHI-M1/FA", "iDS-7216HQHI-M1/S", "iDS-7216HQHI-M2/FA", "iDS-7216HQHI-M2/S", "HWD-5104", "HWD-5104M", "HWD-5108", "HWD-5116", "HWD-5116M", "HWD-5116MH-G2", "HWD-5216MH-G2", "HWD-5224MH-G2", "HWD-5232MH-G2", "HWD-6104MH-G2", "HWD-6116MH-G2", "HWD-6216MH-G2", "HWD-6224MH-G2", "HWD-6232MH-G2", "HWD-7104MH-G2", "HWD-7216MH-G2", "DVR-104G-F1", "DVR-108G-F1", "DVR-116G-F1", "DVR-116G-K1", "DVR-204G-F1", "DVR-208G-F1", "DVR-216G-F1", "DVR-216G-K1", "DVR-216G-K2", "DVR-224G-K2", "DVR-232G-K2", "DVR-204Q-F1", "DVR-204Q-K1", "DVR-208Q-K1", "DVR-208Q-K2", "DVR-208Q-F1", "DVR-208Q-F2", "DVR-216Q-K1", "DVR-216Q-K2", "DVR-216Q-F1", "DVR-216Q-F2", "DVR-224Q-K2", "DVR-232Q-K2", "DVR-204U-K1", "DVR-208U-K1", "DVR-216U-K2");
    public final List nvrModels = Arrays.asList("iDS-7716NXI-I4/16P/X(B)", "iDS-7716NXI-I4/X(B)", "iDS-7732NXI-I4/16P/X(B)", "iDS-7732NXI-I4/X(B)", "iDS-9616NXI-I8/X(B)", "iDS-9632NXI-I8/X(B)", "DS-7608NI-I2", "DS-7616NI-I2", "DS-7632NI-I2", "DS-7608NI-I2/8P", "DS-7616NI-I2/16P", "DS-7632NI-I2/16P", "DS-7716NI-I4", "DS-7716NI-I4(B)", "DS-7732NI-I4", "DS-7732NI-I4(B)", "DS-7708NI-I4/8P", "DS-7716NI-I4/16P", "DS-7716NI-I4/16P(B)", "DS-7732NI-I4/16P", "DS-7732NI-I4/16P(B)", "DS-7732NI-I4/24P", "DS-9608NI-I8", "DS-9616NI-I8", "DS-9632NI-I8", "DS-9664NI-I8", "DS-9616NI-I16", "DS-9632NI-I16");

    /**
     * Wraps a payload as {"data": data, "sequence": sequence} and returns its text. A
     * JSONException is only printed, which can leave a partial object. With Android's org.json,
     * putting a null value removes the key, so a null data or sequence leaves that field out of
     * the reply.
     */
    public static String buildResponse(JSONObject data, String sequence) {
        JSONObject response = new JSONObject();
        try {
            response.put("data", data);
            response.put("sequence", sequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Dispatches one page request by exact action name; unknown names fall to default and are
     * ignored. enqueue matters only for activeDevice and modifyNetConfig. True adds params to that
     * action's queue and starts the request only if nothing else was pending. False runs it at
     * once, which is how processNextQueued starts the next queued entry. Branches that build an Rx
     * chain call bindAutoDispose on mView, so they need a non-null view.
     */
    public final void handleJsCall(String action, String params, boolean enqueue) {
        JSONObject eventData;
        ObservableSubscribeProxy subscribeProxy;
        // Starts false so that a screenLock request without a data object releases the wake lock
        // instead of acquiring it.
        boolean disableScreenLock = false;
        switch (action) {
            case "activeDevice":
                if (!enqueue) {
                    activeDevice(params);
                    return;
                }
                // Lazy creation means a queue that was never used stays null, which
                // processNextQueued treats as nothing to advance.
                if (this.activeDeviceQueue == null) {
                    this.activeDeviceQueue = new ArrayList();
                }
                this.activeDeviceQueue.add(params);
                // Size 1 means nothing else was pending, so this request starts now; otherwise it
                // waits for earlier entries. Example: calls A, B and C in a row start only A. B
                // starts when A's handler removes A, and C starts after B finishes.
                if (this.activeDeviceQueue.size() == 1) {
                    activeDevice(params);
                    return;
                }
                return;
            case "beginEvent":
            case "endEvent":
            case "logEvent":
                try {
                    JSONObject eventRequest = new JSONObject(params);
                    // Requires a "data" object that has an "eventId" key; any other shape is
                    // dropped without a reply to the page.
                    if (eventRequest.has("data") && (eventData = eventRequest.optJSONObject("data")) != null && eventData.has("eventId")) {
                        String eventId = eventData.optString("eventId", "");
                        HashMap attributes = null;
                        // Every attribute value is turned into text with optString, so numbers and
                        // booleans arrive as strings. A present but non-object attributes value
                        // leaves the map null.
                        if (eventData.has("attributes")) {
                            JSONObject attributesJson = eventData.optJSONObject("attributes");
                            if (attributesJson != null) {
                                attributes = new HashMap();
                                Iterator<String> keys = attributesJson.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    attributes.put(key, attributesJson.optString(key, ""));
                                }
                            }
                        }
                        // Attributes are parsed before this check, but an empty eventId reports
                        // nothing at all.
                        if (TextUtils.isEmpty(eventId)) {
                            return;
                        }
                        // The switch already matched the exact name, so these case-insensitive
                        // checks only choose among the three event actions. logEvent uses the
                        // attribute variant only when at least one attribute was parsed.
                        if ("beginEvent".equalsIgnoreCase(action)) {
                            FlurryReporter.beginEvent(eventId, attributes);
                            return;
                        } else if ("endEvent".equalsIgnoreCase(action)) {
                            FlurryReporter.endEvent(eventId, attributes);
                            return;
                        } else if (attributes == null || attributes.isEmpty()) {
                            FlurryReporter.logEvent(eventId);
                            return;
                        } else {
                            FlurryReporter.logEventWithAttributes(eventId, attributes);
                            return;
                        }
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "checkLogin":
                LocalDevice loginDevice = new LocalDevice();
                String loginSequence = "";
                try {
                    // Parse failures are printed, not answered. The LocalDevice keeps the fields
                    // set before the failing key (ip, port, userName, password in that order) and
                    // is still sent to checkLogin. The sequence stays empty if params were not
                    // JSON at all.
                    JSONObject loginRequest = new JSONObject(params);
                    loginSequence = loginRequest.optString("sequence", "");
                    JSONObject loginData = loginRequest.optJSONObject("data");
                    if (loginData != null) {
                        loginDevice.setIp(loginData.getString("ip"));
                        int port = loginData.getInt("port");
                        // Out-of-range ports fall back to the default HTTP port
                        if (port < 0 || port > 65535) {
                            port = 80;
                        }
                        loginDevice.setPort(port);
                        loginDevice.setUserName(loginData.getString("userName"));
                        loginDevice.setPassword(loginData.getString("password"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs the SDK login on the io scheduler and delivers the result on the main
                // thread. The AutoDispose scope from the view ends the subscription with it. The
                // second consumer receives errors, and both consumers carry this request's
                // sequence.
                subscribeProxy = (ObservableSubscribeProxy) HCNetSDKServer.INSTANCE.checkLogin(loginDevice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose());
                subscribeProxy.subscribe(new EzCallbackConsumer(this, loginSequence, 4), new EzCallbackConsumer(this, loginSequence, 5));
                return;
            case "configComplete":
                JSONArray completeArray = null;
                try {
                    JSONObject completeRequest = new JSONObject(params);
                    // A missing or non-array data value leaves completeArray null, and the code
                    // below turns that into an empty array, so the next screen receives a JSON
                    // array either way.
                    if (completeRequest.has("data")) {
                        completeArray = completeRequest.optJSONArray("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (this.mView instanceof ViewContract) {
                    if (completeArray == null) {
                        completeArray = new JSONArray();
                    }
                    ViewContract completeView = (ViewContract) this.mView;
                    String completeJson = completeArray.toString();
                    DeviceBatchConfigActivity completeActivity = (DeviceBatchConfigActivity) completeView;
                    // Stops when interceptNotInstaller returns true. This action sends no reply to
                    // the page on any path.
                    if (BusinessViewManager.interceptNotInstaller(completeActivity)) {
                        return;
                    }
                    FlurryReporter.logAnalysis(FlurryAnalysisEnum.ADD_DEVICE_NEED_SITE_SELECT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.BATCHCONFIG);
                    Logger2.debug("DeviceBatchConfigActivity", " sadp gotoBatchAddActivity json = " + completeJson);
                    // Hands the activity, the BatchAdd web resource and a runnable carrying the
                    // device array JSON to WebResUtils.launchOrDownload, after logging an
                    // analytics record for the add-device flow.
                    WebResUtils.launchOrDownload(completeActivity, WebRes.BatchAdd, new SwitchRunnable(26, completeActivity, completeJson));
                    return;
                }
                return;
            case "fetchEZCode":
                LocalDevice ezCodeDevice = new LocalDevice();
                String ezCodeSequence = "";
                try {
                    JSONObject ezCodeRequest = new JSONObject(params);
                    // Parsed like checkLogin, including the partial-device behavior when a key is
                    // missing, except that the port is used as given without the range check.
                    ezCodeSequence = ezCodeRequest.optString("sequence", "");
                    JSONObject ezCodeData = ezCodeRequest.optJSONObject("data");
                    if (ezCodeData != null) {
                        ezCodeDevice.setIp(ezCodeData.getString("ip"));
                        ezCodeDevice.setPort(ezCodeData.getInt("port"));
                        ezCodeDevice.setUserName(ezCodeData.getString("userName"));
                        ezCodeDevice.setPassword(ezCodeData.getString("password"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subscribeProxy = (ObservableSubscribeProxy) HCNetSDKServer.INSTANCE.fetchEZCode(ezCodeDevice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose());
                subscribeProxy.subscribe(new EzCallbackConsumer(this, ezCodeSequence, 1), new EzCallbackConsumer(this, ezCodeSequence, 2));
                return;
            case "getAppInfo":
                // Answers synchronously through getAppInfoCallback with the app name and the Wi-Fi
                // IP. Params that are not JSON throw before anything is sent, so the page gets no
                // reply.
                JSONObject appInfo = new JSONObject();
                try {
                    String appInfoSequence = new JSONObject(params).optString("sequence", "");
                    appInfo.put("appName", SystemUtils.getAppName());
                    appInfo.put("deviceIP", CommonUtils2.getWifiIpAddress());
                    sendCallback(appInfo, "getAppInfoCallback", appInfoSequence);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "getErrorMsg":
                JSONObject errorMsgResult = new JSONObject();
                try {
                    JSONObject errorMsgRequest = new JSONObject(params);
                    String errorMsgSequence = errorMsgRequest.optString("sequence", "");
                    JSONObject errorMsgData = errorMsgRequest.optJSONObject("data");
                    // Without a data object the reply carries an empty errorMsg. With data but no
                    // errorCode string, getString throws and no reply is sent. Otherwise the text
                    // comes from an ErrorInfo built from that code string.
                    if (errorMsgData != null) {
                        errorMsgResult.put("errorMsg", new ErrorInfo(errorMsgData.getString("errorCode")).getErrorMessage());
                    } else {
                        errorMsgResult.put("errorMsg", "");
                    }
                    sendCallback(errorMsgResult, "getErrorMsgCallback", errorMsgSequence);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "getUnusedIPList":
                // The defaults cover hosts 1 to 254, but once a data object exists, optInt returns
                // 0 for any missing key. A request with only count therefore passes 0 for both
                // bounds. Example: data {count: 5, minIPRange: 100, maxIPRange: 200} passes 5,
                // 100, 200 and the gateway IP to UnusedIpScan.
                String gatewayIp = CommonUtils2.getGatewayIp();
                String scanSequence = "";
                int minIPRange = 1;
                int count = 0;
                int maxIPRange = 254;
                try {
                    JSONObject scanRequest = new JSONObject(params);
                    scanSequence = scanRequest.optString("sequence", "");
                    JSONObject scanData = scanRequest.optJSONObject("data");
                    if (scanData != null) {
                        count = scanData.optInt("count");
                        minIPRange = scanData.optInt("minIPRange");
                        maxIPRange = scanData.optInt("maxIPRange");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing, zero or negative count ends the call with no scan and no reply.
                if (count <= 0) {
                    return;
                }
                // The scan is started and not awaited; handleJsCall returns at once, and any reply
                // to the page comes from UnusedIpScan using the saved scanSequence.
                new UnusedIpScan(this, minIPRange, maxIPRange, gatewayIp, count, 0, minIPRange, maxIPRange, scanSequence).start();
                return;
            case "go2Config":
                try {
                    // Builds a SiteDeviceModel from the page's device entry; without a data object
                    // nothing happens and no reply is sent. A missing httpPort becomes "0" and a
                    // missing userName becomes "admin".
                    JSONObject configData = new JSONObject(params).optJSONObject("data");
                    SiteDeviceModel siteDeviceModel = new SiteDeviceModel();
                    if (configData != null) {
                        siteDeviceModel.setIp(configData.optString("ip", ""));
                        siteDeviceModel.setPort(String.valueOf(configData.optInt("httpPort")));
                        siteDeviceModel.setDeviceName(configData.optString("userName", "admin"));
                        siteDeviceModel.setEnAuthenticatedPassword(configData.optString("password", ""));
                        int deviceEnumType = configData.optInt("deviceEnumType");
                        // The serial number is not part of the page data, so it is taken from the
                        // first SADP device whose IPv4 address equals the given IP. With no match
                        // the serial stays unset.
                        Iterator iterator = SadpServer.getInstance().getDevices().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            SADPDeviceModel sadpDevice = (SADPDeviceModel) iterator.next();
                            if (TextUtils.equals(siteDeviceModel.getIp(), sadpDevice.getIPV4Address())) {
                                siteDeviceModel.setDeviceSerial(sadpDevice.getSerialNo());
                                break;
                            }
                        }
                        siteDeviceModel.setAccessType(2);
                        SiteDeviceCategory siteDeviceCategory = SiteDeviceCategory.UNKNOWN;
                        // NVR and DVR both map to the NVR category and are told apart only by
                        // subtype. NONE, VIDEO_INTERCOM, ALARM_HOST and SWITCH get UNKNOWN, and
                        // any type not listed leaves the category unset.
                        switch (DeviceType.from(deviceEnumType)) {
                            case NONE:
                                siteDeviceModel.setDeviceCategory(siteDeviceCategory);
                                break;
                            case IPC:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.IPC);
                                break;
                            case NVR:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.NVR);
                                siteDeviceModel.setDeviceSubType(SiteDeviceSubType.NVR);
                                break;
                            case DVR:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.NVR);
                                siteDeviceModel.setDeviceSubType(SiteDeviceSubType.DVR);
                                break;
                            case BOX:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.StorageBox);
                                break;
                            case ACCESS_CONTROL:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.ACCESSCONTROL);
                                break;
                            case RADAR:
                                siteDeviceModel.setDeviceCategory(SiteDeviceCategory.Other);
                                siteDeviceModel.setDeviceSubType(SiteDeviceSubType.DEFLATING_RADAR);
                                break;
                            case VIDEO_INTERCOM:
                                siteDeviceModel.setDeviceCategory(siteDeviceCategory);
                                break;
                            case ALARM_HOST:
                                siteDeviceModel.setDeviceCategory(siteDeviceCategory);
                                break;
                            case SWITCH:
                                siteDeviceModel.setDeviceCategory(siteDeviceCategory);
                                break;
                            default:
                                break;
                        }
                        // startBatchConfig receives both the built model and the untouched data
                        // JSON. Without a ViewContract view the model is built and then discarded.
                        if (this.mView instanceof ViewContract) {
                            ViewContract configView = (ViewContract) this.mView;
                            String configJson = configData.toString();
                            ((DeviceBatchConfigActivity) configView).startBatchConfig(siteDeviceModel, configJson);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "go2Site":
                try {
                    JSONObject siteData = new JSONObject(params).optJSONObject("data");
                    if (siteData != null) {
                        siteData.optString("siteId", "");
                    }
                    if (!(this.mView instanceof ViewContract)) {
                        return;
                    }
                    // Closes the main Flutter stack first and then posts a NavigationCallback2
                    // event through MainPageEventHandler. No reply goes back to the page.
                    AppHelper.getInstance().finishMainFlutterStack();
                    MainPageEventHandler.postEvent(new NavigationCallback2(1));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "modifyNetConfig":
                // Same queue handling as activeDevice: queued entries start one at a time, and the
                // success and error handlers advance the queue.
                if (!enqueue) {
                    modifyNetConfig(params);
                    return;
                }
                if (this.modifyNetConfigQueue == null) {
                    this.modifyNetConfigQueue = new ArrayList();
                }
                this.modifyNetConfigQueue.add(params);
                if (this.modifyNetConfigQueue.size() == 1) {
                    modifyNetConfig(params);
                    return;
                }
                return;
            case "screenLock":
                try {
                    // Only a data object with disableScreenLock true acquires the wake lock.
                    // False, a missing key or a missing data object releases it.
                    JSONObject lockData = new JSONObject(params).optJSONObject("data");
                    if (lockData != null) {
                        disableScreenLock = lockData.optBoolean("disableScreenLock", false);
                    }
                    BaseView2 baseView = this.mView;
                    if (!(baseView instanceof ViewContract)) {
                        return;
                    }
                    DeviceBatchConfigActivity lockActivity = (DeviceBatchConfigActivity) ((ViewContract) baseView);
                    if (disableScreenLock) {
                        WakeLockHelper.acquireWakeLock(lockActivity);
                        return;
                    } else {
                        WakeLockHelper.releaseWakeLock(lockActivity);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case "setEZConfig":
                // Parsed like fetchEZCode. A failure on any key leaves the device partly filled,
                // and it is still passed to setEZConfig with the request's sequence.
                LocalDevice ezConfigDevice = new LocalDevice();
                String ezConfigSequence = "";
                try {
                    JSONObject ezConfigRequest = new JSONObject(params);
                    ezConfigSequence = ezConfigRequest.optString("sequence", "");
                    JSONObject ezConfigData = ezConfigRequest.optJSONObject("data");
                    if (ezConfigData != null) {
                        ezConfigDevice.setIp(ezConfigData.getString("ip"));
                        ezConfigDevice.setPort(ezConfigData.getInt("port"));
                        ezConfigDevice.setUserName(ezConfigData.getString("userName"));
                        ezConfigDevice.setPassword(ezConfigData.getString("password"));
                        ezConfigData.getBoolean("enable");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subscribeProxy = (ObservableSubscribeProxy) HCNetSDKServer.INSTANCE.setEZConfig(ezConfigDevice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose());
                subscribeProxy.subscribe(new EzCallbackConsumer(this, ezConfigSequence, 0), new EzCallbackConsumer(this, ezConfigSequence, 3));
                return;
            case "startSadp":
                // restart defaults to true. False pushes the current device list at once, before
                // the scan is started or refreshed, so the page gets known devices without waiting
                // for a change event.
                boolean restart = true;
                try {
                    JSONObject sadpRequest = new JSONObject(params);
                    // Stored in the field, not a local, which lets notifySadpDevices tag every
                    // later push with this sequence.
                    this.sequence = sadpRequest.optString("sequence", "");
                    JSONObject sadpData = sadpRequest.optJSONObject("data");
                    if (sadpData != null) {
                        restart = sadpData.optBoolean("restart", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!restart) {
                    notifySadpDevices();
                }
                // A first call starts SADP and later calls refresh it. This presenter is passed to
                // both the start parameters and refreshSadp. Both chains subscribe and observe on
                // io, so their consumers run off the main thread.
                if (!SadpServer.getInstance().started) {
                    Observable startObservable = Observable.just(new StartSADPParam(0, 15, this)).flatMap(new SadpPresenter(16));
                    Scheduler startScheduler = Schedulers.io();
                    ((ObservableSubscribeProxy) startObservable.subscribeOn(startScheduler).observeOn(startScheduler).as(this.mView.bindAutoDispose())).subscribe(new SadpPresenter(17), new SadpPresenter(11));
                    return;
                } else {
                    Observable refreshObservable = SadpServer.getInstance().refreshSadp(this);
                    Scheduler refreshScheduler = Schedulers.io();
                    ((ObservableSubscribeProxy) refreshObservable.subscribeOn(refreshScheduler).observeOn(refreshScheduler).as(this.mView.bindAutoDispose())).subscribe(new SadpPresenter(12), new SadpPresenter(13));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sends a static IPv4 configuration to the SADP device with the given MAC. When a data object
     * is present, DHCP is set off and missing port keys become 0 through optInt. With no attached
     * view nothing happens, and the queue is not advanced either.
     */
    public final void modifyNetConfig(String params) {
        String password = "";
        if (isViewAttached()) {
            SADPNetConfigModel netConfigModel = new SADPNetConfigModel();
            String requestSequence = "";
            String macAddress = "";
            try {
                JSONObject request = new JSONObject(params);
                requestSequence = request.optString("sequence", "");
                JSONObject data = request.optJSONObject("data");
                if (data != null) {
                    password = data.optString("password", "");
                    macAddress = data.optString("macAddress", "");
                    netConfigModel.setIpv4(data.optString("ipv4Address", ""));
                    netConfigModel.setIpv4Gateway(data.optString("ipv4Gateway", ""));
                    netConfigModel.setIpv4SubnetMask(data.optString("ipv4SubnetMask", ""));
                    netConfigModel.setPort(data.optInt("port"));
                    netConfigModel.setHttpPort(data.optInt("httpPort"));
                    netConfigModel.setDhcpEnable(Boolean.FALSE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty MAC, or one SadpServer does not find, gets no reply. The entry is dropped
            // from the queue and the next one starts. That start is a direct call, so a run of
            // such entries is handled by nested calls.
            if (!TextUtils.isEmpty(macAddress)) {
                SADPDeviceModel foundDevice = SadpServer.getInstance().findDeviceByMac(macAddress);
                // The password travels with the model into configNetwork. Both consumers carry the
                // sequence and the original params string, which processNextQueued needs to find
                // and remove this entry.
                if (foundDevice != null) {
                    ((ObservableSubscribeProxy) SadpServer.getInstance().configNetwork(netConfigModel, foundDevice, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose())).subscribe(new EzActionConsumer(this, requestSequence, params, 0), new EzActionConsumer(this, requestSequence, params, 1));
                    return;
                }
            }
            processNextQueued(this.modifyNetConfigQueue, "modifyNetConfig", params);
        }
    }

    /**
     * Each add, update or remove rebuilds and resends the full filtered list rather than a change,
     * so the page replaces its list on every push.
     */
    @Override
    public final void onDeviceAdd(SADPDeviceModel sadpDeviceModel) {
        notifySadpDevices();
    }

    @Override
    public final void onDeviceUpdate(SADPDeviceModel sadpDeviceModel) {
        notifySadpDevices();
    }

    @Override
    public final void onDeviceRemove(SADPDeviceModel sadpDeviceModel) {
        notifySadpDevices();
    }

    /**
     * Converts SADP devices into beans for the page and pushes them on startSadpCallback. Nothing
     * is built or sent unless the view is a ViewContract.
     */
    public final void notifySadpDevices() {
        if (this.mView instanceof ViewContract) {
            List<SADPDeviceModel> devices = SadpServer.getInstance().getDevices();
            ArrayList deviceBeans = new ArrayList();
            for (SADPDeviceModel sadpDeviceModel : devices) {
                // OBLATIX devices are left out of the list sent to the page.
                if (!sadpDeviceModel.isOBLATIXDevice()) {
                    SADPDeviceBean sadpDeviceBean = new SADPDeviceBean();
                    sadpDeviceBean.setDeviceType(sadpDeviceModel.getDeviceType());
                    sadpDeviceBean.setSerialNo(sadpDeviceModel.getSerialNo());
                    sadpDeviceBean.setIpv4Address(sadpDeviceModel.getIPV4Address());
                    sadpDeviceBean.setIpv4Gateway(sadpDeviceModel.getIPV4GateWay());
                    sadpDeviceBean.setIpv4SubnetMask(sadpDeviceModel.getIPV4SubnetMask());
                    sadpDeviceBean.setMacAddress(sadpDeviceModel.getMacAddress());
                    sadpDeviceBean.setPort(sadpDeviceModel.getPort());
                    sadpDeviceBean.setHttpPort(sadpDeviceModel.getHttpPort());
                    sadpDeviceBean.setActived(sadpDeviceModel.isActivated());
                    // Resolved type numbers above BOX's are replaced by NONE's, so the page sees
                    // no type beyond BOX. Example: a device resolving to the number one past BOX
                    // is sent with NONE's number. The subtype is resolved separately and sent as
                    // is.
                    int deviceEnumType = DeviceModelRegistry.resolveDeviceType(sadpDeviceModel.getDwDeviceType(), sadpDeviceModel.getDeviceType());
                    if (deviceEnumType > DeviceType.BOX.getType()) {
                        deviceEnumType = DeviceType.NONE.getType();
                    }
                    sadpDeviceBean.setDeviceEnumType(deviceEnumType);
                    sadpDeviceBean.setDeviceSubType(DeviceModelRegistry.resolveSubType(sadpDeviceModel.getDwDeviceType(), sadpDeviceModel.getDeviceType()));
                    sadpDeviceBean.setDHCPEnable(sadpDeviceModel.getDHCPEnable());
                    deviceBeans.add(sadpDeviceBean);
                }
            }
            // Gson writes the beans as text, which is reparsed into a JSONArray so that data is a
            // real nested array in the reply, not a quoted string.
            String json = GsonUtils.GSON.toJson(deviceBeans);
            try {
                JSONArray deviceArray = new JSONArray(json);
                JSONObject response = new JSONObject();
                response.put("data", deviceArray);
                // Before any startSadp call the field is null, and org.json then removes the key,
                // so the push has no sequence.
                response.put("sequence", this.sequence);
                if (this.mView instanceof ViewContract) {
                    String responseJson = response.toString();
                    ViewContract viewContract = (ViewContract) this.mView;
                    DeviceBatchConfigActivity deviceBatchConfigActivity = (DeviceBatchConfigActivity) viewContract;
                    // runOnUiThread runs the task at once when already on the main thread and
                    // posts it otherwise, so the callback reaches the page on the main thread
                    // whichever thread called this.
                    deviceBatchConfigActivity.runOnUiThread(new JsCallbackTask(deviceBatchConfigActivity, "startSadpCallback", responseJson, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the device by serial number and password, then runs two further SadpPresenter steps
     * before reporting. Missing keys become empty strings and are still sent. Without an attached
     * view nothing happens, and the queue is not advanced.
     */
    public final void activeDevice(String params) {
        String password = "";
        if (isViewAttached()) {
            String serialNo = "";
            String requestSequence = "";
            try {
                JSONObject request = new JSONObject(params);
                requestSequence = request.optString("sequence", "");
                JSONObject data = request.optJSONObject("data");
                if (data != null) {
                    serialNo = data.optString("serialNo", "");
                    password = data.optString("password", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ObservableSubscribeProxy) SadpServer.getInstance().queryDevice(password, serialNo).flatMap(new SadpPresenter(14)).flatMap(new SadpPresenter(15)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.mView.bindAutoDispose())).subscribe(new EzActionConsumer(this, requestSequence, params, 2), new EzActionConsumer(this, requestSequence, params, 3));
        }
    }

    /**
     * remove(Object) deletes the first entry equal to finished. Only when that entry was present
     * and others remain does the new head start, with enqueue false so it is not added again.
     * Example: with [A, B], finishing A leaves [B] and runs B. Finishing a string not in the list
     * changes nothing. Of two identical strings, only the first is removed.
     */
    public final void processNextQueued(ArrayList queue, String action, String finished) {
        if (queue != null) {
            if (queue.remove(finished) && !queue.isEmpty()) {
                handleJsCall(action, (String) queue.get(0), false);
            }
        }
    }

    /**
     * Builds {errorMode, errorCode, errorMsg, sequence} and posts it to the named page callback.
     * Success replies use it too, passing "0", which becomes errorCode 0. A leading SADP or NETSDK
     * prefix is cut off, and the rest is parsed only if all digits. A null or empty code string
     * leaves -1. Example: the SADP prefix followed by 2010 gives 2010, while letters after the
     * prefix give -1.
     */
    public final void sendErrorCallback(int type, String callback, String sequence, String errorCodeString, String errorMsg) {
        int errorCode = -1;

        // Without a ViewContract view nothing is sent; this guard also covers a null view.
        if (this.mView instanceof ViewContract) {
            JSONObject response = new JSONObject();

            try {
                response.put("errorMode", type);
                if (!TextUtils.isEmpty(errorCodeString)) {
                    if (errorCodeString.startsWith(ErrorType.SADP.getPrefixName())) {
                        errorCodeString = errorCodeString.substring(ErrorType.SADP.getPrefixName().length());
                    } else if (errorCodeString.startsWith(ErrorType.NETSDK.getPrefixName())) {
                        errorCodeString = errorCodeString.substring(ErrorType.NETSDK.getPrefixName().length());
                    }

                    if (TextUtils.isDigitsOnly(errorCodeString)) {
                        errorCode = Integer.parseInt(errorCodeString);
                    }
                }

                response.put("errorCode", errorCode);
                response.put("errorMsg", errorMsg);
                response.put("sequence", sequence);
                String responseJson = response.toString();
                DeviceBatchConfigActivity deviceBatchConfigActivity = (DeviceBatchConfigActivity) (ViewContract) this.mView;
                deviceBatchConfigActivity.runOnUiThread(new JsCallbackTask(deviceBatchConfigActivity, callback, responseJson, 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success replies in the {data, sequence} shape from buildResponse, posted to the named page
     * callback. Nothing is sent without a ViewContract view.
     */
    public final void sendCallback(JSONObject data, String callback, String sequence) {
        if (this.mView instanceof ViewContract) {
            String responseJson = BatchConfigJsPresenter.buildResponse(data, sequence);
            DeviceBatchConfigActivity deviceBatchConfigActivity = (DeviceBatchConfigActivity) (ViewContract) this.mView;
            deviceBatchConfigActivity.runOnUiThread(new JsCallbackTask(deviceBatchConfigActivity, callback, responseJson, 0));
        }
    }

    /**
     * Reports a failed network configuration on modifyNetConfigCallback and then advances the
     * modifyNetConfig queue. With no attached view, neither the report nor the queue step happens.
     */
    public static void onModifyNetConfigError(BatchConfigJsPresenter presenter, String sequence, String request, Throwable throwable) {
        if (presenter.isViewAttached()) {
            presenter.mView.hideLoading();
            // Any other throwable than an APIException is mapped and sent as a plain error reply.
            if (!(throwable instanceof APIException)) {
                // Non-API failures are mapped to an ErrorInfo, whose code string and message go
                // through the common error format.
                ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
                presenter.sendErrorCallback(1, "modifyNetConfigCallback", sequence, errorInfo.getErrorCodeString(), errorInfo.getErrorMessage());
                presenter.processNextQueued(presenter.modifyNetConfigQueue, "modifyNetConfig", request);
                return;
            }
            APIException apiException = (APIException) throwable;
            String errorCodeString = apiException.getErrorCodeString();
            String message = apiException.getMessage();
            Map<String, Object> exMessage = apiException.getExMessage();
            int surplusLockTime = -1;
            int retryLoginTime = -1;
            // An APIException with extra data is treated as a lock report. The first key is parsed
            // as the retry count and its Integer value as the remaining lock time, and both go
            // under errorDetail.lock. Example: extra data {"3": 120} gives retryLoginTime 3 and
            // surplusLockTime 120; with no entry both stay -1.
            if (exMessage != null && !exMessage.isEmpty()) {
                Iterator<String> iterator = exMessage.keySet().iterator();
                if (iterator.hasNext()) {
                    String key = iterator.next();
                    retryLoginTime = Integer.parseInt(key);
                    surplusLockTime = ((Integer) exMessage.get(key)).intValue();
                }
                if (presenter.mView instanceof ViewContract) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("errorMode", 1);
                        if (!TextUtils.isEmpty(errorCodeString)) {
                            // Only the SADP prefix is stripped on this path. A code with another
                            // prefix keeps it, fails the digit test and is sent as -1.
                            if (errorCodeString.startsWith(ErrorType.SADP.getPrefixName())) {
                                errorCodeString = errorCodeString.substring(ErrorType.SADP.getPrefixName().length());
                            }
                            if (TextUtils.isDigitsOnly(errorCodeString)) {
                                response.put("errorCode", Integer.parseInt(errorCodeString));
                            } else {
                                response.put("errorCode", -1);
                            }
                        } else {
                            response.put("errorCode", -1);
                        }
                        response.put("sequence", sequence);
                        JSONObject lock = new JSONObject();
                        lock.put("retryLoginTime", retryLoginTime);
                        lock.put("surplusLockTime", surplusLockTime);
                        JSONObject errorDetail = new JSONObject();
                        errorDetail.put("lock", lock);
                        response.put("errorDetail", errorDetail);
                        String responseJson = response.toString();
                        DeviceBatchConfigActivity deviceBatchConfigActivity = (DeviceBatchConfigActivity) (ViewContract) presenter.mView;
                        deviceBatchConfigActivity.runOnUiThread(new JsCallbackTask(deviceBatchConfigActivity, "modifyNetConfigCallback", responseJson, 0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (presenter.mView instanceof ViewContract) {
                // An APIException without extra data uses the common error format, with its own
                // code string and message.
                presenter.sendErrorCallback(1, "modifyNetConfigCallback", sequence, errorCodeString, message);
            }
            // The queue advances after both APIException branches, so a failure never blocks the
            // next request.
            presenter.processNextQueued(presenter.modifyNetConfigQueue, "modifyNetConfig", request);
        }
    }

    /**
     * Success is sent in the error format with code "0", so the page reads errorCode 0 on
     * activeDeviceCallback. The activeDevice queue then advances.
     */
    public static void onActiveDeviceSuccess(BatchConfigJsPresenter presenter, String sequence, String request) {
        if (presenter.isViewAttached()) {
            presenter.mView.hideLoading();
            presenter.sendErrorCallback(1, "activeDeviceCallback", sequence, "0", "");
            presenter.processNextQueued(presenter.activeDeviceQueue, "activeDevice", request);
        }
    }

    /**
     * Any failure is mapped to an ErrorInfo and reported on activeDeviceCallback. The activeDevice
     * queue then advances, as on success.
     */
    public static void onActiveDeviceError(BatchConfigJsPresenter presenter, String sequence, String request, Throwable throwable) {
        if (presenter.isViewAttached()) {
            presenter.mView.hideLoading();
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
            presenter.sendErrorCallback(1, "activeDeviceCallback", sequence, errorInfo.getErrorCodeString(), errorInfo.getErrorMessage());
            presenter.processNextQueued(presenter.activeDeviceQueue, "activeDevice", request);
        }
    }

    /**
     * Reported as errorCode 0 on modifyNetConfigCallback in the error format, then the
     * modifyNetConfig queue advances.
     */
    public static void onModifyNetConfigSuccess(BatchConfigJsPresenter presenter, String sequence, String request) {
        if (presenter.isViewAttached()) {
            presenter.mView.hideLoading();
            presenter.sendErrorCallback(1, "modifyNetConfigCallback", sequence, "0", "");
            presenter.processNextQueued(presenter.modifyNetConfigQueue, "modifyNetConfig", request);
        }
    }

    /**
     * Uses errorMode 2 and checkLoginCallback. It neither checks isViewAttached nor hides loading,
     * and each reply path sends nothing when the view is not a ViewContract. No queue is involved.
     */
    public static void onCheckLoginError(BatchConfigJsPresenter presenter, String sequence, Throwable throwable) {
        if (throwable instanceof APIException) {
            APIException apiException = (APIException) throwable;
            String errorCodeString = apiException.getErrorCodeString();
            String message = apiException.getMessage();
            Map<String, Object> exMessage = apiException.getExMessage();
            int surplusLockTime = -1;
            int retryLoginTime = -1;
            // Same lock report as onModifyNetConfigError: the first extra-data key is the retry
            // count and its Integer value the remaining lock time, and both stay -1 without an
            // entry.
            if (exMessage != null && !exMessage.isEmpty()) {
                Iterator<String> iterator = exMessage.keySet().iterator();
                if (iterator.hasNext()) {
                    String key = iterator.next();
                    retryLoginTime = Integer.parseInt(key);
                    surplusLockTime = ((Integer) exMessage.get(key)).intValue();
                }
                if (presenter.mView instanceof ViewContract) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("errorMode", 2);
                        if (!TextUtils.isEmpty(errorCodeString)) {
                            // Only the NETSDK prefix is stripped here. Any other non-digit code is
                            // sent as -1.
                            if (errorCodeString.startsWith(ErrorType.NETSDK.getPrefixName())) {
                                errorCodeString = errorCodeString.substring(ErrorType.NETSDK.getPrefixName().length());
                            }
                            if (TextUtils.isDigitsOnly(errorCodeString)) {
                                response.put("errorCode", Integer.parseInt(errorCodeString));
                            } else {
                                response.put("errorCode", -1);
                            }
                        } else {
                            response.put("errorCode", -1);
                        }
                        response.put("sequence", sequence);
                        JSONObject lock = new JSONObject();
                        lock.put("retryLoginTime", retryLoginTime);
                        lock.put("surplusLockTime", surplusLockTime);
                        JSONObject errorDetail = new JSONObject();
                        errorDetail.put("lock", lock);
                        response.put("errorDetail", errorDetail);
                        String responseJson = response.toString();
                        DeviceBatchConfigActivity deviceBatchConfigActivity = (DeviceBatchConfigActivity) (ViewContract) presenter.mView;
                        deviceBatchConfigActivity.runOnUiThread(new JsCallbackTask(deviceBatchConfigActivity, "checkLoginCallback", responseJson, 0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                presenter.sendErrorCallback(2, "checkLoginCallback", sequence, errorCodeString, message);
            }
        } else {
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
            presenter.sendErrorCallback(2, "checkLoginCallback", sequence, errorInfo.getErrorCodeString(), errorInfo.getErrorMessage());
        }
    }

}
