/*
 * Logs in to devices through the native network SDK over JNA, reads and writes one device setting,
 * and reboots or restores devices. Each public Observable method wraps a private subscribe
 * function inside Observable.create, so the native calls run only when someone subscribes, and
 * again on every subscription. reboot and reset run directly and throw on failure. Each login path
 * fills a NET_DVR_USER_LOGIN_INFO by copying the ip, user name and password bytes, cut to the
 * field size by getMinLength, then writes the struct and calls NET_DVR_Login_V40. When an SDK call
 * fails, its NET_DVR_GetLastError code is wrapped in an APIException.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

import android.annotation.SuppressLint

import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.ptr.IntByReference

import ezpm.device3.DeviceApiClient
import ezpm.util6.DeviceTypeUtils
import app.log.Logger2
import ezpm.router.BannerUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType

object HCNetSDKServer {

    private const val TAG = "HCNetSDKServer"

    /**
     * Port that makes checkLogin try TLS first; also the fallback TLS port when no positive
     * sdkOverTLSPort is given.
     */
    private const val DEFAULT_SDK_OVER_TLS_PORT = 8443

    /**
     * Emits true once and completes if either login mode succeeds; otherwise ends with an
     * APIException.
     */
    fun checkLogin(device: LocalDevice): Observable<Boolean> {
        return Observable.create<Boolean> { emitter -> subscribeCheckLogin(device, emitter) }
    }

    private fun subscribeCheckLogin(device: LocalDevice, emitter: ObservableEmitter<Boolean>) {
        // The TLS choice is a guess from the port. Port 8443 tries TLS first and then plain login
        // on 8443; port 8000 tries plain first and then TLS on 8000, because doLogin always keeps
        // device.port.
        val sdkOverTLS = device.port == DEFAULT_SDK_OVER_TLS_PORT
        val (iUserId, struDeviceInfoV40) = doLogin(device, sdkOverTLS)
        if (iUserId < 0) {
            // The error code is read straight after the first attempt, so the error reported is
            // the one from the first mode, not from the retry.
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            val (iNewUserId, _) = doLogin(device, !sdkOverTLS)
            if (iNewUserId < 0) {
                val extendinfo = HashMap<String, Any>()
                // This is the device info from the first attempt; the retry's info is thrown away
                // through the underscore.
                struDeviceInfoV40.read()
                if (struDeviceInfoV40.bySupportLock.toInt() == 1) {
                    // The key is the retry count as text and the value is the remaining lock time,
                    // so byRetryLoginTime 3 with dwSurplusLockTime 120 gives {"3": 120}.
                    extendinfo[struDeviceInfoV40.byRetryLoginTime.toString()] = struDeviceInfoV40.dwSurplusLockTime
                }
                emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK, extendinfo))
                return
            }
        }
        emitter.onNext(true)
        emitter.onComplete()
    }

    /**
     * A probe login. It returns the user ID and the filled device-info struct, and never leaves a
     * session open.
     */
    private fun doLogin(
        device: LocalDevice, bSdkOverTLS: Boolean
    ): Pair<Int, HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40> {
        val login = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO()
        val deviceIp = device.ip
        // The copy length is the smaller of the two sizes, so a long address is cut short instead
        // of overrunning the field. A 20-byte source into a 16-byte field copies 16 bytes.
        val addressLen = getMinLength(login.sDeviceAddress, deviceIp.toByteArray())
        System.arraycopy(deviceIp.toByteArray(), 0, login.sDeviceAddress, 0, addressLen)
        login.wPort = device.port.toShort()
        val nameLen = getMinLength(login.sUserName, device.userName.toByteArray())
        System.arraycopy(device.userName.toByteArray(), 0, login.sUserName, 0, nameLen)
        val pwdLen = getMinLength(login.sPassword, device.password.toByteArray())
        System.arraycopy(device.password.toByteArray(), 0, login.sPassword, 0, pwdLen)
        // Only the https flag changes here. The port stays device.port, while loginByV40 switches
        // to a TLS port.
        if (bSdkOverTLS) {
            login.byHttps = 2
        }
        login.write()
        val deviceInfo = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40()
        val iUserId = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(login, deviceInfo)
        // A session opened here is closed at once, because checkLogin only looks at the sign
        // of the ID.
        if (iUserId >= 0) {
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(iUserId)
        }
        return Pair(iUserId, deviceInfo)
    }

    /**
     * Emits a LoginDeviceResult with the device's character encoding on success, or an
     * APIException with the lock details when supported.
     */
    private fun subscribeLoginDevice(
        deviceIP: String, isSdkOverTLS: Boolean, sdkOverTLSPort: Int,
        port: Int, username: String, password: String, deviceMainType: Int,
        httpPort: Int, emitter: ObservableEmitter<LoginDeviceResult>
    ) {
        val struLoginInfo = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO()
        val addressLen =
            getMinLength(struLoginInfo.sDeviceAddress, deviceIP.toByteArray())
        System.arraycopy(deviceIP.toByteArray(), 0, struLoginInfo.sDeviceAddress, 0, addressLen)
        // With TLS and sdkOverTLSPort 9443, port 9443 is used; with TLS and 0, port 8443; without
        // TLS, the given port.
        struLoginInfo.wPort =
            if (isSdkOverTLS) {
                if (sdkOverTLSPort > 0) sdkOverTLSPort.toShort()
                else DEFAULT_SDK_OVER_TLS_PORT.toShort()
            } else port.toShort()
        val nameLen = getMinLength(struLoginInfo.sUserName, username.toByteArray())
        System.arraycopy(username.toByteArray(), 0, struLoginInfo.sUserName, 0, nameLen)
        val pwdLen = getMinLength(struLoginInfo.sPassword, password.toByteArray())
        System.arraycopy(password.toByteArray(), 0, struLoginInfo.sPassword, 0, pwdLen)
        if (isSdkOverTLS) {
            struLoginInfo.byHttps = 2
        }
        struLoginInfo.write()
        val struDeviceInfoV40 = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40()
        var iUserId = HCNetSDKJNAInstance.getInstance()
            .NET_DVR_Login_V40(struLoginInfo, struDeviceInfoV40)
        // 门禁设备登录返回错误码7时，改用HTTP端口及ISAPI登录模式重试
        if (iUserId < 0 && deviceMainType == DeviceMainType.AccessControl.value) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            if (sdkErrCode == 7) {
                // Under TLS the retry keeps the TLS port and changes only the login mode; httpPort
                // is used only without TLS.
                struLoginInfo.wPort =
                    if (isSdkOverTLS){ if (sdkOverTLSPort > 0) sdkOverTLSPort.toShort() else DEFAULT_SDK_OVER_TLS_PORT.toShort() }
                    else httpPort.toShort()
                struLoginInfo.byLoginMode = 1
                if (isSdkOverTLS) {
                    struLoginInfo.byHttps = 2
                }
                // Fields were changed after the first write, so the struct is written again before
                // the second login call.
                struLoginInfo.write()
                Logger2.debug("本地密码管理", "登录失败 iUserId $iUserId 参数 $deviceIP $port $username $httpPort $deviceMainType" + " 尝试使用isapi登  录")
                iUserId = HCNetSDKJNAInstance.getInstance()
                    .NET_DVR_Login_V40(struLoginInfo, struDeviceInfoV40)
            }
        }
        // Reached when the first attempt fails and no retry applies, or when the retry fails too.
        if (iUserId < 0) {
            val extendinfo = HashMap<String, Any>()
            struDeviceInfoV40.read()
            if (struDeviceInfoV40.bySupportLock.toInt() == 1) {
                extendinfo[struDeviceInfoV40.byRetryLoginTime.toString()] =
                    struDeviceInfoV40.dwSurplusLockTime
                Logger2.debug("本地密码管理",
                    "登录失败 iUserId $iUserId 参数 $deviceIP $port $username $httpPort $deviceMainType " +  "retryLoginTime: ${struDeviceInfoV40.byRetryLoginTime} ,surplusLockTime: ${struDeviceInfoV40.dwSurplusLockTime}")
            }
            // This code comes from the last login attempt made.
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK, extendinfo))
            return
        }
        // The session is closed at once; only the encoding value read below is kept.
        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(iUserId)
        Logger2.debug("本地密码管理",
            "登录成功 iUserId $iUserId 参数 $deviceIP $port $username $httpPort $deviceMainType")
        // Reads the native output into the struct's fields before byCharEncodeType is used.
        struDeviceInfoV40.read()
        // The mask turns the signed byte into 0 to 255, so a raw byte of -1 becomes 255.
        val charEncodeType = struDeviceInfoV40.byCharEncodeType.toInt() and 0xFF
        emitter.onNext(LoginDeviceResult(charEncodeType))
        emitter.onComplete()
    }

    /**
     * With the default arguments this is a plain login on port, with the httpPort retry still open
     * to access control devices.
     */
    fun loginDevice(
        ip: String,
        port: Int,
        username: String,
        password: String,
        httpPort: Int,
        mainType: Int,
        useSdkOverTLS: Boolean = false,
        sdkOverTLSPort: Int = 0
    ): Observable<LoginDeviceResult> {
        return Observable.create<LoginDeviceResult> { emitter ->
            subscribeLoginDevice(
                ip, useSdkOverTLS, sdkOverTLSPort, port, username, password, mainType, httpPort, emitter
            )
        }
    }

    fun loginByV40(
        device: LocalDevice, struDeviceInfoV40: HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40
    ): Int {
        // Plain login on device.port, with no TLS.
        return loginByV40(device, struDeviceInfoV40, false, 0)
    }

    /**
     * Returns the raw SDK user ID and does not log out, so a non-negative ID is a live session the
     * caller must close. A negative ID means failure, and the code is available from
     * NET_DVR_GetLastError.
     */
    fun loginByV40(
        device: LocalDevice, struDeviceInfoV40: HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40,
        useSdkOverTLS: Boolean, sdkOverTLSPort: Int
    ): Int {
        val struLoginInfo = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO()
        val addressLen =
            getMinLength(struLoginInfo.sDeviceAddress, device.ip.toByteArray())
        System.arraycopy(device.ip.toByteArray(), 0, struLoginInfo.sDeviceAddress, 0, addressLen)
        struLoginInfo.wPort =
            if (useSdkOverTLS) {
                if (sdkOverTLSPort > 0) sdkOverTLSPort.toShort()
                else DEFAULT_SDK_OVER_TLS_PORT.toShort()
            } else device.port.toShort()
        val nameLen = getMinLength(struLoginInfo.sUserName, device.userName.toByteArray())
        System.arraycopy(device.userName.toByteArray(), 0, struLoginInfo.sUserName, 0, nameLen)
        val pwdLen = getMinLength(struLoginInfo.sPassword, device.password.toByteArray())
        System.arraycopy(device.password.toByteArray(), 0, struLoginInfo.sPassword, 0, pwdLen)
        if (useSdkOverTLS) {
            struLoginInfo.byHttps = 2
        }
        struLoginInfo.write()
        return HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(struLoginInfo, struDeviceInfoV40)
    }

    /**
     * Emits a LocalDevice that carries only the enable flag, the verification code and, on the SDK
     * path, the device status.
     */
    @SuppressLint("CheckResult")
    fun fetchEZCode(device: LocalDevice): Observable<LocalDevice> {
        return Observable.create<LocalDevice> { emitter -> subscribeFetchEZCode(device, emitter) }
    }

    private fun subscribeFetchEZCode(device: LocalDevice, emitter: ObservableEmitter<LocalDevice>) {
        // A negative ID fails at once with the SDK's last error code.
        val (iUserId, deviceSerial) = UserIdManager.getUserIdAndSerial(device)
        if (iUserId < 0) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK))
            return
        }
        val modelList = DeviceTypeUtils.POE_SWITCH_MODELS
        // Serials with these two prefixes are read through DeviceApiClient on port 80 instead of
        // the SDK config call. Any failure there becomes the fixed code OSCVG000012.
        if (deviceSerial?.startsWith("DS-K1T321") == true || deviceSerial?.startsWith("DS-K1T502DB") == true) {
            (DeviceApiClient.getInstance() as DeviceApiClient).getServerConfig(80, device.ip, device.userName, device.password)
                .subscribe(
                    { param: HikConnectOpenParam ->
                        val result = LocalDevice()
                        result.enable = param.isEnabled
                        result.verifyCode = param.verificationCode
                        emitter.onNext(result)
                        emitter.onComplete()
                    },
                    { emitter.onError(APIException("OSCVG000012", "")) }
                )
            return
        }
        // The config is read on channel 1 straight into the struct's native memory; intRef
        // receives the length the SDK returns.
        val command = 3398
        val ezConfig = HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG()
        val intRef = IntByReference(0)
        val success =
            HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(
                iUserId, command, 1, ezConfig.pointer, ezConfig.size(), intRef
            )
        if (success) {
            // Copies the native buffer into the struct's fields before they are read.
            ezConfig.read()
            // A new LocalDevice, shadowing the parameter, carries the result; the input device is
            // left unchanged.
            val device = LocalDevice()
            device.enable = ezConfig.byEnable.toInt() != 0
            device.verifyCode = BannerUtils.bytesToString(ezConfig.byVerificationCode)
            device.deviceStatus = ezConfig.byDeviceStatus.toInt()
            emitter.onNext(device)
            emitter.onComplete()
        } else {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK))
        }
    }

    @SuppressLint("CheckResult")
    fun setEZConfig(device: LocalDevice): Observable<Boolean> {
        return Observable.create<Boolean> { emitter -> subscribeSetEZConfig(device, emitter) }
    }

    /**
     * Emits true once the setting is stored, or an APIException otherwise.
     */
    private fun subscribeSetEZConfig(device: LocalDevice, emitter: ObservableEmitter<Boolean>) {
        val (iUserId, deviceSerial) = UserIdManager.getUserIdAndSerial(device)
        if (iUserId < 0) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK))
            return
        }
        val modelList = DeviceTypeUtils.POE_SWITCH_MODELS
        // The same two serial prefixes go through DeviceApiClient on port 80 with the device's
        // code and enable flag; any failure becomes OSCVG000012.
        if (deviceSerial?.startsWith("DS-K1T321") == true || deviceSerial?.startsWith("DS-K1T502DB") == true) {
            (DeviceApiClient.getInstance() as DeviceApiClient)
                .startOperation(
                    device.ip, deviceSerial, device.userName, 80,
                    device.password, device.verifyCode, device.enable
                ).subscribe(
                    {
                        emitter.onNext(true)
                        emitter.onComplete()
                    },
                    { emitter.onError(APIException("OSCVG000012", "")) }
                )
            return
        }
        val command = 3398
        val ezConfig = HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG()
        val intRef = IntByReference(0)
        val success =
            HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(
                iUserId, command, 1, ezConfig.pointer, ezConfig.size(), intRef
            )
        // Read, change, write: the current config is fetched first, so fields other than the two
        // edited below go back as the device reported them.
        if (success) {
            ezConfig.read()
            ezConfig.byEnable = if (device.enable) 1.toByte() else 0.toByte()
            // An empty verifyCode keeps the code the device already has.
            if (device.verifyCode.isNotEmpty()) {
                // copyOf sizes the bytes to the field, padding a shorter code with zeros and
                // cutting a longer one.
                ezConfig.byVerificationCode = device.verifyCode.toByteArray().copyOf(ezConfig.byVerificationCode.size)
            }
            // Pushes the edited fields into native memory before the set call reads the pointer.
            ezConfig.write()
            // The struct is sent back with command 3399 on the same channel 1 it was read from.
            val setSuccess =
                HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(
                    iUserId, 3399, 1, ezConfig.pointer, ezConfig.size()
                )
            if (setSuccess) {
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK))
            }
        } else {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            emitter.onError(APIException(sdkErrCode, ErrorType.NETSDK))
        }
    }

    /**
     * Runs at once on the calling thread and throws APIException instead of emitting. The user ID
     * is logged out after both success and failure of the reboot call.
     */
    fun reboot(device: LocalDevice) {
        val (iUserId, _) = UserIdManager.getUserIdAndSerial(device)
        if (iUserId < 0) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            throw APIException(sdkErrCode, ErrorType.NETSDK)
        }
        if (!HCNetSDK.getInstance().NET_DVR_RebootDVR(iUserId)) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            val apiException = APIException(sdkErrCode, ErrorType.NETSDK)
            Logger2.info(TAG, "NET_DVR_RebootDVR $apiException")
            HCNetSDK.getInstance().NET_DVR_Logout_V30(iUserId)
            throw apiException
        }
        HCNetSDK.getInstance().NET_DVR_Logout_V30(iUserId)
    }

    /**
     * Works like reboot but sends a remote-control command; the session is logged out on both
     * outcomes.
     */
    fun reset(device: LocalDevice) {
        val (iUserId, _) = UserIdManager.getUserIdAndSerial(device)
        if (iUserId < 0) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            throw APIException(sdkErrCode, ErrorType.NETSDK)
        }
        val completeReset = HCNetSDKByJNA.NET_DVR_COMPLETE_RESTORE_INFO()
        // dwSize is filled with the struct's own size before write, so the native copy carries it.
        completeReset.dwSize = completeReset.size()
        completeReset.write()
        // Command 3420 is sent with the struct's native pointer and size.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_RemoteControl(
                iUserId, 3420, completeReset.pointer, completeReset.size()
            )) {
            val sdkErrCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
            val apiException = APIException(sdkErrCode, ErrorType.NETSDK)
            Logger2.info(TAG, "NET_DVR_RemoteControl $apiException")
            HCNetSDK.getInstance().NET_DVR_Logout_V30(iUserId)
            throw apiException
        }
        HCNetSDK.getInstance().NET_DVR_Logout_V30(iUserId)
    }

    /**
     * 取两个字节数组长度的较小值
     */
    private fun getMinLength(structByte: ByteArray, sourceByte: ByteArray): Int {
        // An 8-byte field and a 15-byte source give 8, so System.arraycopy stays inside both
        // arrays.
        return structByte.size.coerceAtMost(sourceByte.size)
    }
}
