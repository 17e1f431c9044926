/*
 * Runs the phone side of AP-mode network setup for a device. The SSID and password of the device's
 * hotspot are derived from ApConfigInfo, WifiConnectManager joins that hotspot, and once the phone
 * is on it, the subclass's searchDevice takes over. After activation, configWifiAfterActive picks
 * one of four paths: portal auth, ISAPI wireless config through DeviceConfigManager, immediate
 * success for NVR, or fetching the device's security parameters and then pushing the encrypted
 * router credentials. Every UI change goes through emit, and all Rx work is tracked in
 * compositeDisposable so that onDestroy can stop both events and pending requests.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo

import com.google.common.base.Optional

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

import hik.common.os.confignetwork.DeviceConfigManager
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.ap.http.ApConfigReq
import hik.common.os.deviceaccess.base.ap.http.ApWifiConfigResp
import hik.common.os.deviceaccess.base.ap.http.ApWifiListResp
import hik.common.os.deviceaccess.base.ap.http.PortalAuthRequestBean
import hik.common.os.deviceaccess.base.ap.utils.ApConfigUtil
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.common.utils.ApConfigDataCacheUtil
import hik.common.os.deviceaccess.base.common.utils.SadpSearchHelper
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectManager
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectorBizListener
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.commondownload.utils.JsonUtils as DeviceAccessJsonUtils
import hik.common.os.deviceaccess.base.unionlib.utils.WifiBizUtil
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

import okhttp3.Response
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Subclasses supply device discovery and activation; this base class owns hotspot switching, Wi-Fi
 * provisioning and the event stream. trySwitchWifi must run before the SSID and password helpers
 * are trusted, because it copies the mode flags they read.
 */
abstract class BaseApConnectUseCase(
    /**
     * 配置入口数据
     */
    val apConfigInfo: ApConfigInfo,
    /**
     *  配置页面状态回调
     *  */

    private val eventCallback: (NewApConnectDeviceWifiEvent) -> Unit
) {

    /**
     * Receives every subscription made through subscribeAsync and setWirelessConfig. It is
     * disposed only in onDestroy, and a disposed CompositeDisposable immediately disposes anything
     * added later.
     */
    private val compositeDisposable = CompositeDisposable()
    // 是否是SMB设备的Portal AP模式
    var isSMBPortalApModel = false
    // 是否是热红外AP模式
    private var isThermalApMode = false
    // 热点名前缀，取自配置信息的tap
    var tap: String = ""

    /**
     * Must be set before configWifiAfterActive is called. While it is null, that method only logs
     * and clears the AP listeners, and no provisioning request is made.
     */
    var mApDeviceInfo: ApDeviceInfo? = null

    /**
     * Goes from false to true only in onDestroy and is never reset, so a cleared use case stays
     * silent for good.
     */
    var isCleared = false
        private set

    companion object {
        const val TAG = "BaseApConnectUseCase"

    }


    abstract fun searchDevice()

    abstract fun activateDeviceAuto(defaultPassword: String)

    abstract fun stopSearchDevice()


    /**
     * Single exit for all UI events. Rx callbacks or Wi-Fi results that arrive after onDestroy are
     * dropped here instead of reaching the page callback.
     */
    fun emit(event: NewApConnectDeviceWifiEvent) {
        if (!isCleared) {
            eventCallback(event)
        }
    }

    /**
     * 创建设备激活默认密码
     */
    open fun getActivateDeviceDefaultPassword(apConfigInfo: ApConfigInfo): String {
        // For example, verifyCode "ABCDEF" gives "HikABCDEF". Subclasses may override this to use
        // another scheme.
        return "Hik${apConfigInfo.verifyCode}"
    }

    /**
     * isCleared is set before disposing, so any emission raced in during teardown is already
     * filtered by emit. SadpSearchHelper is also told to stop.
     */
    open fun onDestroy() {
        isCleared = true
        compositeDisposable.dispose()
        SadpSearchHelper.onDestroy()
    }


    /**
     * Recomputes the SSID with the same rules used to join, so the check matches what
     * trySwitchWifi asked for. A mismatch shows the change-failed dialog and resets instead of
     * searching.
     */
    open fun startConfigProcess(verifyCode: String, context: Context) {

        val ssid = buildApSSID(verifyCode)

        if (WifiBizUtil.isCurrentTheWifi(context, ssid)) {
            searchDevice()
        } else {
            emit(NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog)
            resetStatus()
        }
    }


    /**
     * 尝试自动切换wifi
     */
    open fun trySwitchWifi(
        verifyCode: String,
        context: Context,
        pWifiPwd: String?,
        resultCallback: ((Boolean) -> Unit)?,
        wifiPwdCallback: (String, String) -> Unit,
    ) {


        // These copies must precede buildApSSID and buildApPwd below, since both branch on the
        // fields rather than on apConfigInfo directly.
        isSMBPortalApModel = apConfigInfo.isSmbDevice
        tap = apConfigInfo.tap
        isThermalApMode = apConfigInfo.isThermalApMode
        val ssid = buildApSSID(verifyCode)

        // Only a null pWifiPwd falls back to the derived password; any non-null caller value is
        // used as given.
        val pwd = pWifiPwd ?: buildApPwd(verifyCode)

        // The credentials are reported before the connection attempt, so the caller has them even
        // if joining fails.
        wifiPwdCallback(ssid, pwd)

        // Event logging throughout this class happens only when the purpose is DEVICE_ADD; other
        // purposes run the same flow without logging.
        if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val netConfigType =
                if (isSMBPortalApModel) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE
            EventLog.event(
                190011,
                DeviceAddEventExtraInfo(apConfigInfo.deviceSN, apConfigInfo.deviceType, netConfigType.eventLogName).toMapWithInfo()
            )
        }


        // onStarted, onSuccess and onFailure are empty, so the whole outcome is handled in
        // onFinished.
        WifiConnectManager.connectTargetAp(
            context,
            ssid, pwd,
            object : WifiConnectorBizListener {
                override fun onStarted(ssid: String?) {
                }

                override fun onSuccess(wifiInfo: WifiInfo?) {
                }

                override fun onFinished(isSuccessed: Boolean, errorCode: Int) {
                    // The caller hears the raw result first, before logging and before this class
                    // decides how to continue.
                    resultCallback?.invoke(isSuccessed)
                    LogUtil.d(TAG, "switch wifi:" + errorCode)

                    if (isSuccessed) {
                        if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            val netConfigType =
                                if (isSMBPortalApModel) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE
                            EventLog.event(
                                190012,
                                DeviceAddEventExtraInfo(apConfigInfo.deviceSN, apConfigInfo.deviceType, netConfigType.eventLogName).toMapWithInfo()
                            )
                            AddDeviceChainLogHelper.logConnectAPResult(true)
                        }
                    } else {
                        if (apConfigInfo.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            val netConfigType =
                                if (isSMBPortalApModel) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE
                            EventLog.event(
                                190013,
                                hashMapOf(
                                    "serial" to apConfigInfo.deviceSN,
                                    "deviceModel" to (apConfigInfo.deviceType ?: ""),
                                    "netConfigType" to netConfigType.eventLogName,
                                    "errorCode" to errorCode.toString()
                                )
                            )
                            AddDeviceChainLogHelper.logConnectAPResult(false, errorCode.toString())
                        }
                    }

                    // Only a failure with errorCode 6 stops here. Any other result, including
                    // failures with other codes, continues to startConfigProcess, which checks the
                    // current Wi-Fi itself. For example, a failure with code 3 still reaches
                    // startConfigProcess, and that method then shows the dialog if the phone is
                    // not on the AP.
                    if (!isSuccessed && errorCode == 6) {
                        emit(NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog)
                        resetStatus()
                    } else {
                        // Existing network-change listeners are cleared first, so the optimizer's
                        // listener is the only one left for the AP session; configWifiAfterActive
                        // later clears it again.
                        DeviceAccessApOptimizer.initDeviceAp(ssid)
                        DeviceAccessNetworkManager.instance.apply {
                            clearOnChangeListener()
                            registerOnChangeListener(DeviceAccessApOptimizer.networkChangeListener)
                        }
                        startConfigProcess(verifyCode, context)
                    }
                }

                override fun onFailure() {
                }

            })
    }

    open fun resetStatus() {}

    /**
     * The first matching branch wins, so order decides overlapping cases. With deviceSN
     * "D12345678", WIFI_NVR gives "NVRD12345678", and tap "HAP2" gives "HAP2_5678". A serial
     * shorter than four characters is used whole by takeLast.
     */
    private fun buildApSSID(verifyCode: String): String {
        return when {
            apConfigInfo.apConfigType == AP_TYPE.WIFI_NVR -> {
                "NVR${apConfigInfo.deviceSN}"
            }

            apConfigInfo.tap == "HAP2" -> {
                "${tap}_${
                    apConfigInfo.deviceSN.runCatching {
                        takeLast(4)
                    }.getOrDefault(apConfigInfo.deviceSN)
                }"
            }

            apConfigInfo.tap == "HAP1" -> {
                "${tap}_${
                    apConfigInfo.deviceSN.runCatching {
                        takeLast(4)
                    }.getOrDefault(apConfigInfo.deviceSN)
                }"
            }

            // The portal form is skipped for HIK_ISAPI_NO_VERIFY_CODE. Such a device gets
            // "HM-AP_<verifyCode>" if the thermal flag is set, otherwise "AP_<serial>".
            isSMBPortalApModel && apConfigInfo.apConfigType != AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> {
                "HAP_${verifyCode}"
            }

            isThermalApMode -> {
                "HM-AP_${verifyCode}"
            }

            apConfigInfo.apConfigType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> {
                "AP_${apConfigInfo.deviceSN}"
            }

            // The SSID is built from verifyCode even though buildApPwd takes the password from the
            // serial in this case.
            apConfigInfo.serialAsApPwd -> {
                /*使用串号作为ap热点密码的情况，ap热点名用verifyCode计算*/
                "HAP_${verifyCode}"
            }

            else -> {
                "HAP_${apConfigInfo.deviceSN}"
            }
        }
    }

    /**
     * Branch order mirrors buildApSSID, but there is no WIFI_NVR case, so NVR and plain ISAPI
     * devices get "AP" + verifyCode unless an earlier flag matches.
     */
    private fun buildApPwd(verifyCode: String): String {
        return when {
            apConfigInfo.tap == "HAP2" -> {
                apConfigInfo.randomCode
            }

            apConfigInfo.tap == "HAP1" -> {
                apConfigInfo.randomCode
            }

            isSMBPortalApModel && apConfigInfo.apConfigType != AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE -> {
                // Drops the first serial character: "D12345678" becomes "12345678". deviceSN must
                // hold at least one character.
                apConfigInfo.deviceSN.substring(1)
            }

            isThermalApMode -> {
                apConfigInfo.deviceSN.substring(1)
            }

            apConfigInfo.serialAsApPwd -> {
                apConfigInfo.deviceSN.substring(1)
            }
            else -> {
                "AP$verifyCode"
            }
        }
    }


    /**
     * Reads the process-wide ApBootBlock.apConfigInfo rather than the constructor's apConfigInfo
     * for logging and for the verify code, so that global must be populated by now.
     */
    open fun configWifiAfterActive(context: Context) {

        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190076,
                DeviceAddEventExtraInfo(mApDeviceInfo?.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
            )
        }
        // Ends the AP session state set up by trySwitchWifi before any provisioning request is
        // sent.
        DeviceAccessApOptimizer.resetDeviceAp()
        DeviceAccessNetworkManager.instance.clearOnChangeListener()
        mApDeviceInfo?.let {
            // The verify code is copied onto the device info before any branch runs.
            it.verifyCode = ApBootBlock.apConfigInfo?.verifyCode
            if (isSMBPortalApModel) {
                // Portal auth ignores security info, so an empty SecurityInfo is passed.
                configWifi(it, ApWifiListResp.SecurityInfo(), context)
            } else {
                if (it.apConfigType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) {
                    // The ISAPI path uses the fixed IP and admin password from the constructor
                    // config, not mApDeviceInfo.
                    setWirelessConfig()
                } else if (it.apConfigType == AP_TYPE.WIFI_NVR) {
                    // NVR devices are reported as configured without any request.
                    emit(NewApConnectDeviceWifiEvent.WifiConfigSuccess)
                } else {
                    // Other types need the device's salt, iterations and challenge first;
                    // configWifi runs only from the success callback.
                    getWifiListFromDevice(it, context) { securityInfo ->
                        configWifi(it, securityInfo, context)
                    }
                }
            }
        }


    }

    /**
     * Wraps the blocking request in an Observable so it runs on the io scheduler. putWifi and
     * putWifiPortalAuth return Any?: null or an Exception becomes onError, and a Response is
     * parsed into ApWifiConfigResp.
     */
    private fun configWifi(
        apDeviceInfo: ApDeviceInfo,
        securityInfo: ApWifiListResp.SecurityInfo,
        context: Context
    ) {
        val rx1 = Observable.create<ApWifiConfigResp> { subscriber ->
            val result: Any?
            if (isSMBPortalApModel) {
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190020,
                        DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_PORTAL.eventLogName).toMapWithInfo()
                    )
                }
                result = putWifiPortalAuth(apDeviceInfo)
            } else {
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190020,
                        DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
                    )
                }
                result = putWifi(apDeviceInfo, securityInfo)
            }
            // A missing IPv4 address shows up as a null result and ends as a message-less
            // Exception.
            if (result == null) {
                subscriber.onError(Exception())
            } else if (result is Exception) {
                subscriber.onError(result)
            } else if (result is Response) {
                // Reading the body consumes it, so the string is read once and reused for the log
                // and the parse.
                val responseString = result.body?.string()
                LogUtil.d(TAG, "configWifi() Response:" + responseString)
                val apWifiConfigResp = DeviceAccessJsonUtils.formJson(responseString, ApWifiConfigResp::class.java)
                if (apWifiConfigResp != null) {
                    subscriber.onNext(apWifiConfigResp)
                } else {
                    subscriber.onError(Exception())
                }
            }
            // After an earlier onError the emitter ignores this call. A result that is neither
            // null, an Exception nor a Response emits nothing and just completes.
            subscriber.onComplete()
        }


        // Any exception thrown inside create, including the non-null assertion in putWifi, arrives
        // at onError here.
        subscribeAsync(rx1, object : DisposableObserver<ApWifiConfigResp>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                LogUtil.d(TAG, "configWifi() error response:" + DeviceAccessJsonUtils.toJson(e))
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190022,
                        hashMapOf(
                            "serial" to apDeviceInfo.deviceSerialNo,
                            "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?: ""),
                            "netConfigType" to (if (isSMBPortalApModel) NetConfigType.AP_PORTAL else NetConfigType.AP_MODE).eventLogName,
                            "errorCode" to (e.message.toString())
                        )
                    )
                }
                // resetStatus runs before the toast and the dialog dismissal, so the page is reset
                // by the time the failure is shown.
                resetStatus()
                emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_operational_fail))
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
            }

            override fun onNext(apWifiConfigResp: ApWifiConfigResp) {
                // The waiting dialog opened by getWifiListFromDevice is dismissed first, whatever
                // the outcome.
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                // Only statusCode 1 counts as success; every other value takes the failure branch.
                if (apWifiConfigResp.statusCode == 1) {
                    if (isSMBPortalApModel) {
                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190021,
                                DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_PORTAL.eventLogName).toMapWithInfo()
                            )
                        }
                    } else {
                        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190021,
                                DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
                            )
                        }
                    }
                    emit(NewApConnectDeviceWifiEvent.WifiConfigSuccess)
                } else {
                    if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                        EventLog.event(
                            190022,
                            hashMapOf(
                                "serial" to apDeviceInfo.deviceSerialNo,
                                "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?: ""),
                                "netConfigType" to if (isSMBPortalApModel) NetConfigType.AP_PORTAL.eventLogName else NetConfigType.AP_MODE.eventLogName,
                                "errorCode" to apWifiConfigResp.errorCode.toString()
                            )
                        )
                    }
                    resetStatus()

                    // A statusCode of 4 with any errorCode except 1073774603 shows the verify-code
                    // error and returns without WifiConfigFailed. For example, statusCode 4 with
                    // errorCode 5 emits only ShowErrorVerifyCode. A statusCode of 4 with that one
                    // errorCode, or any other statusCode, emits WifiConfigFailed with both codes.
                    when (apWifiConfigResp.statusCode) {
                        4 -> {
                            if (apWifiConfigResp.errorCode != 1073774603) {
                                emit(NewApConnectDeviceWifiEvent.ShowErrorVerifyCode)
                                return
                            }
                        }

                    }
                    emit(
                        NewApConnectDeviceWifiEvent.WifiConfigFailed(
                            apWifiConfigResp.statusCode,
                            apWifiConfigResp.errorCode
                        )
                    )
                }
            }

        })
    }

    /**
     * Returns null when the device has no IPv4 address, an Exception when encryption fails, and
     * otherwise whatever APHttpClient.setWifi returns. configWifi interprets each case.
     */
    private fun putWifi(apDeviceInfo: ApDeviceInfo, securityInfo: ApWifiListResp.SecurityInfo): Any? {
        val configInfo = ApBootBlock.apConfigInfo!!
        val verifyCode = configInfo.verifyCode
        val ipV4Address = apDeviceInfo.ipV4Address
        if (ipV4Address.isNullOrBlank()) {
            return null
        }
        // Router credentials come from the shared cache. The SSID is sent as stored, while the
        // password is replaced below by the encrypted value.
        val (wifiSSId, password) = ApConfigDataCacheUtil.getWiFiInfo()
        val req = ApConfigReq()
        // Encryption combines the verify code with the salt, iterations and challenge returned by
        // the device's Wi-Fi list.
        val encryptInfo = ApConfigUtil.getAuthorizationAndPassword(
            verifyCode,
            securityInfo.salt,
            wifiSSId,
            password,
            securityInfo.iterations,
            securityInfo.challenge
        ) ?: return Exception()
        req.authorization = encryptInfo.authorization
        val wifiInfo = ApConfigReq.WifiInfo()
        req.WifiInfo = wifiInfo
        wifiInfo.ssid = wifiSSId
        wifiInfo.password = encryptInfo.password
        return APHttpClient.setWifi(DeviceAccessJsonUtils.toJson(req), ipV4Address, apDeviceInfo.httpPort, encryptInfo)
    }

    /**
     * Portal auth sends the cached SSID and password in the bean, with no verify code or device
     * security parameters involved.
     */
    private fun putWifiPortalAuth(apDeviceInfo: ApDeviceInfo): Any? {
        val ipV4Address = apDeviceInfo.ipV4Address
        if (ipV4Address.isNullOrBlank()) {
            return null
        }
        val wiFiInfo = ApConfigDataCacheUtil.getWiFiInfo()
        val bean = PortalAuthRequestBean(wiFiInfo.wifiSSId, wiFiInfo.password)
        return APHttpClient.setWifiPortalAuth(DeviceAccessJsonUtils.toJson(bean), ipV4Address, apDeviceInfo.httpPort)
    }

    /**
     * 获取设备wifi 列表
     * @param apDeviceInfo 设备
     * @param successCallback 操作成功回调
     */
    open fun getWifiListFromDevice(
        apDeviceInfo: ApDeviceInfo,
        context: Context,
        successCallback: (ApWifiListResp.SecurityInfo) -> Unit
    ) {

        // The event is logged before the IP check, so it is recorded even when no request is sent.
        if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190080,
                DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
            )
        }


        // With no IPv4 address this logs, resets and shows a failure toast, then returns. No
        // waiting dialog is shown.
        val deviceIP = apDeviceInfo.ipV4Address
        if (deviceIP.isNullOrBlank()) {
            LogUtil.e(TAG, "sadp Search Device IP is blank!!!")
            resetStatus()
            emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_kNetDvrErrorNetworkConnectFail))
            return
        }
        // The dialog is shown only once a request will be made. Every failure path below dismisses
        // it; on success it stays open until configWifi's observer dismisses it.
        emit(NewApConnectDeviceWifiEvent.ShowWaitingDialog())
        // A null response is thrown, so network-level failure reaches onError, which additionally
        // shows the change-failed dialog.
        val rx1 = Observable.create<Response> {
            val response = APHttpClient.getWifiList(deviceIP, apDeviceInfo.httpPort)
            if (response == null) {
                throw Exception()
            } else {
                it.onNext(response)
            }
            it.onComplete()
        }.map { response ->
            try {
                val responseString = response.body?.string() ?: ""
                if (responseString.isNotBlank()) {
                    Optional.fromNullable(
                        DeviceAccessJsonUtils.formJson(
                            responseString,
                            ApWifiListResp::class.java
                        )
                    )
                } else {
                    Optional.absent<ApWifiListResp>()
                }
            } catch (ex: Exception) {
                Optional.absent<ApWifiListResp>()
            }
        }
        subscribeAsync(rx1, object : DisposableObserver<Optional<ApWifiListResp>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                resetStatus()
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_kNetDvrErrorNetworkConnectFail))
                emit(NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog)
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190082,
                        DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
                    )
                }
            }

            // Success requires all three: a parsed response, non-null SecurityInfo and statusCode
            // 1. Anything else falls through to the shared failure handling below.
            override fun onNext(apWifiListRespOptional: Optional<ApWifiListResp>) {
                if (apWifiListRespOptional.isPresent) {
                    val optional = apWifiListRespOptional.get().SecurityInfo
                    if (optional != null) {
                        if (apWifiListRespOptional.get().statusCode == 1) {
                            val secruityInfo = apWifiListRespOptional.get().SecurityInfo
                            // The provisioning request is started before the success event is
                            // logged.
                            successCallback(secruityInfo)
                            if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                                EventLog.event(
                                    190081,
                                    DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
                                )
                                return
                            } else {
                                return
                            }
                        }
                    }
                }

                // This path is taken for absent, incomplete or non-1 responses. It resets and
                // toasts but, unlike onError, does not show the change-failed dialog.
                if (ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190082,
                        DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.eventLogName).toMapWithInfo()
                    )
                }

                resetStatus()
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_kNetDvrErrorNetworkConnectFail))

            }

        })
    }

    /**
     * doOnSubscribe registers each subscription with compositeDisposable, which is how onDestroy
     * cancels in-flight work. Work runs on io and results arrive on the main thread by default.
     * With no observer, errors go to RxJava's global error handler.
     */
    fun <T> subscribeAsync(
        observable: Observable<T>, observer: Observer<T>? = null,
        observableScheduler: Scheduler = Schedulers.io(),
        subscriberScheduler: Scheduler = AndroidSchedulers.mainThread()
    ) {
        val r = observable
            .subscribeOn(observableScheduler)
            .observeOn(subscriberScheduler)
            .doOnSubscribe { d -> compositeDisposable.add(d) }

        if (observer != null) r.subscribe(observer) else r.subscribe()
    }


    /**
     * Uses the first configured fixed IP entry or falls back to IPC_1, and also falls back to
     * IPC_1's ip when that entry has none. No waiting dialog is involved on this path.
     */
    @SuppressLint("CheckResult")
    fun setWirelessConfig() {
        val fixedIP = apConfigInfo.fixedIP
        val first = fixedIP?.ipPorts?.get(0) ?: FIXED_IP.IP_PORT.IPC_1
        val ip = first.ip ?: FIXED_IP.IP_PORT.IPC_1.ip
        val port = first.port

        compositeDisposable.add(DeviceConfigManager.startWifiConfig(
            ip!!,
            port,
            ApConfigDataCacheUtil.getWiFiInfo().wifiSSId,
            ApConfigDataCacheUtil.getWiFiInfo().password,
            apConfigInfo.adminPwd
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isSuccess ->
                    if (isSuccess == true) {
                        // Only an exact true counts as success; false and null both take the
                        // failure branch.
                        emit(NewApConnectDeviceWifiEvent.WifiConfigSuccess)
                    } else {
                        resetStatus()
                        emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_kNetDvrErrorNetworkConnectFail))
                        emit(NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog)
                    }
                }, { throwable ->
                    resetStatus()
                    emit(NewApConnectDeviceWifiEvent.ShowToastRes(R.string.hc_public_kNetDvrErrorNetworkConnectFail))
                    emit(NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog)
                }))
    }


}
