/*
 * Provisions a device's Wi-Fi through the device's own access point. trySwitchWifi builds the
 * hotspot SSID and password, passes them to its callback and asks WifiConnectManager to join that
 * hotspot. Its callback runs startConfigProcess, which confirms the phone is on that SSID and then
 * runs tryCheckIp. tryCheckIp and configWifi each run blocking HCNetSDK logins on the RxJava io
 * scheduler while the process is bound to a Wi-Fi network, then handle results on the main thread,
 * unbinding first. A passed reachability check chains into configWifi, which reads the device's
 * wireless settings, writes the cached SSID, key and MAC into them and sends them back. Results
 * reach the caller only through emit, which stops forwarding once onDestroy has run.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.text.TextUtils

import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.INT_PTR
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import com.hikvision.netsdk.NET_DVR_WIFI_CFG
import com.hikvision.wifi.configuration.BaseUtil

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.utils.ApConfigDataCacheUtil
import hik.common.os.deviceaccess.base.common.utils.SadpSearchHelper
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectManager
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectorBizListener
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.CancelApConnect
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.CheckIpFailed
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.DismissWaitingDialog
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.ShowWaitingDialog
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.ShowWifiChangeFailedDialog
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiEvent.WifiConfigSuccess
import hik.common.os.deviceaccess.wificonfig.ap.utils.ApConfigInfoHelper

import java.util.Arrays
import java.util.Locale

/**
 * eventCallback receives every UI event; events from the observers arrive on the main thread
 * because subscribeAsync observes there.
 */
class YsApConnectWifiUseCase(private val eventCallback: (YsApConnectWifiEvent) -> Unit) {

    companion object {
        val TAG: String? = YsApConnectWifiUseCase::class.simpleName
        /**
         * Upper bound for tryCheckIp's retry loop, measured from before the first bind. With a
         * one-second sleep after each failed pass, at most about twenty passes fit, and fewer when
         * logins are slow.
         */
        const val TIMEOUT_TOTAL = 20000 // 总超时时间（毫秒）

        // 错误码
        const val ERROR_DVR_NO_ERROR = 330000
        /**
         * These codes match getHCNetSdkException's sum of ERROR_DVR_NO_ERROR and the SDK error, so
         * this one stands for SDK error 1. tryCheckIp treats it and ERROR_DVR_PARAMETER_ERROR as
         * proof that the device answered.
         */
        const val ERROR_DVR_PASSWORD_ERROR = 330001
        const val ERROR_DVR_NETWORK_FAIL_CONNECT = 330007
        const val ERROR_DVR_NETWORK_RECV_TIMEOUT = 330010
        const val ERROR_DVR_PARAMETER_ERROR = 330017
    }

    /**
     * Set only by onDestroy; once it is true, emit drops every event, so late background results
     * never reach a destroyed screen.
     */
    private var isCleared = false // 是否已清理
    /**
     * Holds the Disposable of each chain started by subscribeAsync, so onDestroy can cancel them
     * all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    // 绑定设备Wi-Fi连接到当前设备
    private fun bindDeviceWifi(context: Context) {
        // Binds the whole process to the first network reporting TYPE_WIFI, so the SDK's traffic
        // to the device goes over the hotspot. If no network matches, nothing is bound. Exceptions
        // are logged and swallowed, so callers carry on unbound, and the finally log also runs
        // after the early return.
        LogUtil.e(TAG, "bindDeviceWifi start")
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkArray = connectivityManager.allNetworks
            networkArray.forEach { network ->
                connectivityManager.getNetworkInfo(network)?.let {
                    if (it.type == ConnectivityManager.TYPE_WIFI) {
                        LogUtil.e(
                            TAG,
                            "bindProcessToNetwork:$it,current wifi ssid:${BaseUtil.getWifiSSID(context)}"
                        )
                        // The boolean result is only logged; the return that follows stops at the
                        // first Wi-Fi network even when binding failed.
                        val result = connectivityManager.bindProcessToNetwork(network)
                        LogUtil.e(TAG, "bindDeviceWifi end bindProcessToNetwork result:$result")
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, e.message)
        } finally {
            LogUtil.e(TAG, "bindDeviceWifi end")
        }
    }

    // 配置设备Wi-Fi
    private fun configWifi(context: Context) {
        // Reads the router BSSID, the cached SSID and password, and the verification code before
        // the chain starts; the callable works on these captured values, and wifiPsw may be
        // replaced inside it.
        val mac = AddDeviceDataInstance.instance.wifiBSSID
        val info = ApConfigDataCacheUtil.getWiFiInfo()
        var wifiPsw = AddDeviceDataInstance.instance.veriCode
        val (name, pwd) = info
        // Encoded as UTF-8 so the later copy into the fixed sEssid field works on bytes; a
        // non-ASCII name takes more bytes than it has characters.
        val ssid = name.toByteArray(charset = Charsets.UTF_8)
        val struDeviceInfoV40 = NET_DVR_DEVICEINFO_V30()
        var userName = "admin"
        // 绑定设备Wi-Fi后登录设备并下发Wi-Fi配置
        val observer = Observable.fromCallable {
            // Runs on the io thread. Binding comes first so the login below reaches the device
            // over its hotspot; both observer callbacks unbind afterwards.
            bindDeviceWifi(context)
            if (TextUtils.isEmpty(wifiPsw)) {
                // An empty verification code falls back to a fixed default before the first login.
                wifiPsw = "smile"
            }
            // NET_SDK登录设备，入参设备IP地址、设备端口、设备登录用户名、设备登录密码、设备信息结构体
            var lUserID = HCNetSDK.getInstance()
                .NET_DVR_Login_V30(
                    "192.168.8.1",
                    8e3.toInt(), userName,
                    wifiPsw,
                    struDeviceInfoV40
                )
            // On -1, retries once with the alternate user and a credential derived from the same
            // password: the MD5 string's characters 8 to 23, lowercased, so a 32-character hex
            // digest yields its middle 16 characters.
            if (lUserID == -1) {
                // 尝试其他用户登录
                userName = "EZ_LOCAL_USER"
                val md5 = MD5Util.md5Crypto(wifiPsw)
                wifiPsw = md5.substring(8, 24).lowercase(Locale.ROOT)
                lUserID = HCNetSDK.getInstance()
                    .NET_DVR_Login_V30(
                        "192.168.8.1",
                        8e3.toInt(), userName,
                        wifiPsw,
                        struDeviceInfoV40
                    )
            }
            // 登录失败
            if (lUserID < 0) {
                // Both logins failed, so no session is open and no logout is needed; the exception
                // carries the SDK's last error to onError.
                throw getHCNetSdkException()
            }
            LogUtil.d(TAG, "configWifi() NET_DVR_Login is Successful!")
            // A session is open from here on; the finally logs it out after success and after any
            // exception from the read or the write.
            try {
            //获取网络配置
            val mStruWirlessSever = NET_DVR_WIFI_CFG()
            // Reads the current structure first, so fields this code doesn't set go back with the
            // device's own values.
            if (!HCNetSDK.getInstance()
                    .NET_DVR_GetDVRConfig(
                        lUserID,
                        307,
                        -1,
                        mStruWirlessSever
                    )
            ) {
                // 抛出异常，转到onError
                throw getHCNetSdkException()
            }
            LogUtil.e(TAG, "NET_DVR_GetDVRConfig get network config is Successful!")
            mStruWirlessSever.dwMode = 0

            // ssid
            Arrays.fill(mStruWirlessSever.sEssid, 0.toByte())
            // The field was zeroed first, so a shorter new SSID leaves none of the old bytes
            // behind; a name longer than the field is cut to the field's length.
            System.arraycopy(
                ssid, 0,
                mStruWirlessSever.sEssid, 0,
                if (ssid.size > mStruWirlessSever.sEssid.size)
                    mStruWirlessSever.sEssid.size else ssid.size
            )

            // 密码
            if (TextUtils.isEmpty(pwd)) {
                // An empty router password sets security 0 and leaves the key buffer as read;
                // otherwise 4 is set and the key bytes and their length are written.
                mStruWirlessSever.dwSecurity = 0
            } else {
                mStruWirlessSever.dwSecurity = 4
                val password = pwd.toByteArray(charset = Charsets.UTF_8)
                // Zeroed first so a shorter key leaves no trailing bytes of the previous key.
                Arrays.fill(mStruWirlessSever.wpa_psk.sKeyInfo, 0.toByte())
                System.arraycopy(
                    password, 0,
                    mStruWirlessSever.wpa_psk.sKeyInfo, 0, password.size
                )
                // Length in UTF-8 bytes, not characters.
                mStruWirlessSever.wpa_psk.dwKeyLength = password.size
            }

            // mac
            LogUtil.d(TAG,"mac:$mac")
            // The BSSID goes into the Ethernet MAC field only when one is known; otherwise the
            // value read from the device stays.
            if (!TextUtils.isEmpty(mac)) {
                val macBytes: ByteArray = getMacBytes(mac)
                System.arraycopy(
                    macBytes, 0, mStruWirlessSever.struEtherNet.byMACAddr, 0,
                    macBytes.size
                )
            }

            // 设置无线配置
            val result = HCNetSDK.getInstance()
                .NET_DVR_SetDVRConfig(
                    lUserID,
                    306, -1, mStruWirlessSever
                )
            // A rejected write also goes to onError, after the finally has logged out.
            if (!result) {
                throw getHCNetSdkException()
            }
            } finally {
                // 释放资源
                HCNetSDK.getInstance().NET_DVR_Logout_V30(lUserID)
            }
            // Reached only when login, read and write all succeeded, so onNext gets a single true.
            true
        }
        // 配网结果处理
        val subscriber = object : DisposableObserver<Boolean>() {
            // Clears the process binding, then hides the dialog. Only a BaseException, meaning an
            // SDK error, produces CheckIpFailed, so any other exception ends with just the dialog
            // dismissed.
            override fun onError(e: Throwable) {
                // 解绑设备Wi-Fi
                unbindDeviceWifi(context)
                // 重置状态
                resetStatus()
                // 关闭加载框
                emit(DismissWaitingDialog)
                LogUtil.e(TAG, "config network failed")
                if (e is BaseException) {
                    // 通知配网失败
                    emit(CheckIpFailed(e.errorCode, e.resultDes))
                }
            }

            // Runs on the main thread after a successful write.
            override fun onNext(t: Boolean) {
                // 解绑设备Wi-Fi
                unbindDeviceWifi(context)
                // 关闭加载框
                emit(DismissWaitingDialog)
                LogUtil.e(TAG, "config network success")
                // 通知配网成功
                emit(WifiConfigSuccess)
            }

            // fromCallable completes right after its single item, so nothing more happens here.
            override fun onComplete() {
            }
        }
        // Starts the chain: work runs on io, and these callbacks run on the main thread.
        subscribeAsync(observer, subscriber)
    }

    /**
     * 执行事件
     */
    internal fun emit(event: YsApConnectWifiEvent) {
        // Events after onDestroy are dropped, not delivered.
        if (!isCleared) {
            eventCallback(event)
        }
    }

    // region 业务工具配网

    // 获取HCNetSDK异常
    private fun getHCNetSdkException(): BaseException {
        // Builds the error as 330000 plus the SDK's last error, so SDK error 7 becomes 330007,
        // ERROR_DVR_NETWORK_FAIL_CONNECT. The message comes from NET_DVR_GetErrorMsg, which
        // receives the raw error through an INT_PTR.
        val err = HCNetSDK.getInstance().NET_DVR_GetLastError()
        val iPtr = INT_PTR()
        iPtr.iValue = err
        val errorMsg = HCNetSDK.getInstance().NET_DVR_GetErrorMsg(iPtr)
        val code = ERROR_DVR_NO_ERROR + err
        LogUtil.e(TAG, "NET_DVR_Login is failed!Err:$code,errorMsg:$errorMsg")
        return BaseException(errorMsg, ERROR_DVR_NO_ERROR + err)
    }

    /**
     * Parses a colon-separated hex MAC into six bytes; dropLastWhile discards empty pieces after a
     * trailing colon. For example, AA:BB:CC:DD:EE:FF gives six bytes, with 0xAA stored as the
     * signed byte -86. Fewer than six parts leave the remaining bytes at 0.
     */
    private fun getMacBytes(mac: String): ByteArray {
        val result = ByteArray(6)
        val split: Array<String> = mac.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i = 0
        for (s in split) {
            result[i] = s.toInt(radix = 16).toByte()
            i++
        }
        return result
    }

    /**
     * 异步执行
     */
    private fun <T> subscribeAsync(observable: Observable<T>, subscriber: Observer<in T>) {
        // doOnSubscribe registers each chain's Disposable in compositeDisposable, which onDestroy
        // disposes.
        val mainThread = AndroidSchedulers.mainThread()
        val io = Schedulers.io()
        observable
            .subscribeOn(io)
            .observeOn(mainThread)
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribe(subscriber)
    }

    // 解除绑定wifi
    private fun unbindDeviceWifi(context: Context) {
        // Undoes bindDeviceWifi; every observer callback calls this first, so later app traffic is
        // no longer forced onto the hotspot.
        val con = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 如果参数指定为null,那么系统将会自动选择网络来执行包含Internet连接的请求
        con.bindProcessToNetwork(null)
        LogUtil.e(TAG, "unbindDeviceWifi")
    }

    // endregion

    /**
     * 页面销毁
     */
    fun onDestroy() {
        // Sets the flag before disposing, so nothing emitted during teardown reaches the callback.
        // It then disposes every chain registered by subscribeAsync and calls
        // SadpSearchHelper.onDestroy.
        isCleared = true
        compositeDisposable.dispose()
        SadpSearchHelper.onDestroy()
    }

    /**
     * 重置初始化
     */
    fun resetStatus() {

    }

    /**
     * 开始配网过程
     */
    fun startConfigProcess(deviceSerialNo: String, verifyCode: String, context: Context) {
        // Device type and categories come from the shared AddDeviceDataInstance, not from
        // parameters, so they must be set before this runs.
        val deviceType = AddDeviceDataInstance.instance.deviceType
        val category = AddDeviceDataInstance.instance.addDeviceType
        val subCategory = AddDeviceDataInstance.instance.deviceSubCategory
        // Takes only the first component, the same one trySwitchWifi uses as the SSID prefix, so
        // the expected SSID matches the hotspot it tried to join.
        val (secondPart) = ApConfigInfoHelper.getWifiPrefixInfo(
            deviceSerialNo,
            deviceType,
            category,
            subCategory
        )
        val ssid = "${secondPart}${deviceSerialNo}"
        val currWifiSsid = BaseUtil.getWifiSSID(context)
        // Continues only if the phone is on that hotspot. For example, after a failed connect
        // whose code isn't 6, the SSIDs usually differ and the change-failed dialog is shown
        // instead.
        if (TextUtils.equals(currWifiSsid, ssid)) {
            tryCheckIp(deviceSerialNo, verifyCode, context)
        } else {
            resetStatus()
            emit(ShowWifiChangeFailedDialog)
        }
    }

    // 循环尝试登录设备，检测设备是否可达
    fun tryCheckIp(deviceSerialNo: String, verifyCode: String, context: Context) {
        // The login password is AddDeviceDataInstance.veriCode, not the verifyCode argument; it is
        // captured here and replaced by a default inside the callable when empty.
        var wifiPsw = AddDeviceDataInstance.instance.veriCode
        val observer: Observable<Boolean> = Observable.fromCallable {
            if (TextUtils.isEmpty(wifiPsw)) {
                wifiPsw = "smile"
            }
            // Timing starts before binding, so bind time counts toward TIMEOUT_TOTAL.
            val startTime = System.currentTimeMillis()
            // 循环尝试，直到成功或超时
            var lastError = BaseException(ERROR_DVR_NO_ERROR)
            bindDeviceWifi(context)
            // Declared outside the loop and reset to the admin credentials at the start of each
            // pass.
            var password = wifiPsw
            var userName = "admin"
            // Each pass tries admin first, then the alternate user. The loop ends on a successful
            // login, an accepted error, an interrupt or the timeout.
            while (System.currentTimeMillis() - startTime < TIMEOUT_TOTAL) {
                password = wifiPsw
                userName = "admin"
                // 使用NET_DVR_Login_V30登录设备
                val deviceInfo = NET_DVR_DEVICEINFO_V30()
                var iLogID = HCNetSDK.getInstance()
                    .NET_DVR_Login_V30(
                            "192.168.8.1",
                        8e3.toInt(), userName,
                        password, deviceInfo
                    )
                LogUtil.d(TAG, "while()1 NET_DVR_Login_V30 =>$iLogID")

                // 尝试用其他用户名登录，否则循环
                if (iLogID == -1) {
                    // Hashes the plain password restored at the top of this pass, so the hash is
                    // never applied twice.
                    val pwd = MD5Util.md5Crypto(password)
                    password = pwd.substring(8, 24).lowercase(Locale.ROOT)
                    userName = "EZ_LOCAL_USER"
                    iLogID = HCNetSDK.getInstance()
                        .NET_DVR_Login_V30(
                            "192.168.8.1",
                            8e3.toInt(), userName,
                            password, deviceInfo
                        )
                }
                LogUtil.d(TAG, "while()2 NET_DVR_Login_V30 =>$iLogID")
                LogUtil.d(TAG,"userName=>${userName}")
                LogUtil.d(TAG,"iLogID=>${iLogID}")

                // The session only proves reachability and is closed at once.
                if (iLogID >= 0) {
                    // 登录成功，登出并返回true
                    HCNetSDK.getInstance().NET_DVR_Logout_V30(iLogID)
                    LogUtil.e(TAG, "tryCheckIp NET_DVR_Logout_V30")
                    return@fromCallable true
                }

                // 记录错误，捕获特定错误
                lastError = getHCNetSdkException()
                LogUtil.d(TAG, "while()2 lastError<0:$lastError")
                // A password or parameter error still means the device answered on the hotspot, so
                // the check passes. Any other error, such as 330007 or 330010, sleeps a second and
                // retries.
                if (lastError.errorCode == ERROR_DVR_PASSWORD_ERROR
                    || lastError.errorCode == ERROR_DVR_PARAMETER_ERROR
                ) {
                    // 配网成功标准，返回true
                    LogUtil.e(TAG, "tryCheckIp NET_DVR_Login success")
                    return@fromCallable true
                }

                // 配网错误标准，休眠继续
                try {
                    // An interrupt ends the check without a result.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    return@fromCallable false
                }
                LogUtil.e(TAG, "NET_DVR_Login is end once")
            }

            // 超时，抛出最后一次错误
            throw lastError
        }
        // Shown on the calling thread before the chain starts; either observer callback dismisses
        // it. On timeout the callable throws the last recorded error.
        emit(ShowWaitingDialog)
        // 检测结果处理
        val subscriber = object : DisposableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // 解绑设备Wi-Fi
                unbindDeviceWifi(context)
                // 关闭加载框
                emit(DismissWaitingDialog)
                // The callable returns false only when interrupted; a true result starts configWifi,
                // which binds Wi-Fi again on its own background chain.
                if (t) {
                    configWifi(context)
                }
            }

            // Reached on timeout, which carries the last SDK error, or on any other exception;
            // only BaseException leads to CheckIpFailed.
            override fun onError(e: Throwable) {
                // 解绑设备Wi-Fi
                unbindDeviceWifi(context)
                // 重置状态
                resetStatus()
                // 关闭加载框
                emit(DismissWaitingDialog)
                if (e is BaseException) {
                    // 通知配置验证失败
                    emit(CheckIpFailed(e.errorCode, e.resultDes))
                }
            }

            override fun onComplete() {

            }
        }
        subscribeAsync(observer, subscriber)
    }

    /**
     *  尝试配网
     */
    fun trySwitchWifi(
        deviceSerialNo: String,
        verifyCode: String,
        context: Context,
        wifiPwdCallback: (String, String) -> Unit // 设置Wi-Fi密码
    ) {
        val deviceType = AddDeviceDataInstance.instance.deviceType
        val category = AddDeviceDataInstance.instance.addDeviceType
        val subCategory = AddDeviceDataInstance.instance.deviceSubCategory
        // Both prefixes are used: the SSID is ssidPrefix plus the serial, and the password is
        // pwdPrefix plus verifyCode. For example, prefixes P and Q with serial 123 and code ABC
        // give P123 and QABC.
        val (ssidPrefix, pwdPrefix) = ApConfigInfoHelper.getWifiPrefixInfo(
            deviceSerialNo,
            deviceType,
            category,
            subCategory
        )
        val ssid = "${ssidPrefix}${deviceSerialNo}"
        val password = "${pwdPrefix}${verifyCode}"

        // 设置Wi-Fi密码
        wifiPwdCallback.invoke(ssid, password)
        // 数据埋点：连接AP热点 - 开始(190011)
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            // The start event is logged only when the purpose is DEVICE_ADD; the success and
            // failure events below follow the same rule.
            EventLog.event(
                190011,
                DeviceAddEventExtraInfo(
                    serial = deviceSerialNo,
                    deviceModel = deviceType,
                    netConfigType = NetConfigType.YS_AP_MODE.eventLogName
                ).toMapWithInfo()
            )
        }
        // 连接设备AP热点，完成后开始配网过程
        WifiConnectManager.connectTargetAp(
            context,
            ssid, // ssid
            password, // 密码
            object : WifiConnectorBizListener {
                // Logs the outcome first, then decides whether provisioning continues.
                override fun onFinished(isSuccessed: Boolean, errorCode: Int) {
                    LogUtil.d("ApConnectDeviceWifi", "switch wifi:$errorCode")
                    if (isSuccessed) {
                        // 数据埋点：连接AP热点 - 成功(190012)
                        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            EventLog.event(
                                190012,
                                DeviceAddEventExtraInfo(
                                    serial = deviceSerialNo,
                                    deviceModel = deviceType,
                                    netConfigType = NetConfigType.YS_AP_MODE.eventLogName
                                ).toMapWithInfo()
                            )
                            AddDeviceChainLogHelper.logConnectAPResult(true)
                        }
                    } else {
                        // 数据埋点：连接AP热点 - 失败(190013)
                        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                            val args = hashMapOf<String, String>()
                            args["serial"] = deviceSerialNo
                            // deviceType may be null, so an empty string is stored in that case.
                            args["deviceModel"] = deviceType ?: ""
                            args["netConfigType"] = NetConfigType.YS_AP_MODE.eventLogName
                            args["errorCode"] = errorCode.toString()
                            EventLog.event(190013, args)
                            AddDeviceChainLogHelper.logConnectAPResult(false, errorCode.toString())
                        }
                    }

                    // A failure with errorCode 6 is the only outcome that stops with
                    // CancelApConnect. Success and every other failure go to startConfigProcess,
                    // whose SSID check decides whether to go on.
                    if (isSuccessed || errorCode != 6) {
                        // 开始配网过程
                        startConfigProcess(deviceSerialNo = deviceSerialNo, verifyCode = verifyCode, context)
                    } else {
                        emit(CancelApConnect)
                    }
                }

                // Only onFinished drives the flow; this callback and the two below do nothing.
                override fun onStarted(ssid: String?) {
                }

                override fun onSuccess(info: WifiInfo?) {
                }

                override fun onFailure() {
                }
            }
        )
    }

}
