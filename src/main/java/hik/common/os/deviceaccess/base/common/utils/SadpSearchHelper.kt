/*
 * Runs a LAN SADP search for one device whose serial number contains a given target, and reports a
 * single success or a timeout to a listener. searchDevice stores the target and listener, restarts
 * the SADP SDK with sadpCallBack and sends an inquiry. It then starts a countdown that resends the
 * inquiry every timeGap seconds. Each device the SDK reports is matched on the io scheduler, then
 * handled on the main thread. The first match is parsed into SadpDeviceInfo, passed to
 * onSearchSuccess and followed by stopSadp; if the countdown ends first, onSearchTimeOut and
 * stopSadp run instead. All state lives in this singleton, so one search runs at a time and a new
 * call replaces the previous target and listener.
 */
package hik.common.os.deviceaccess.base.common.utils

import android.annotation.SuppressLint
import android.os.CountDownTimer

import com.sun.jna.Pointer

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import common.os.sadp.HCSadpSDKByJNA
import common.os.sadp.HCSadpSDKByJNA.SADP_DEVICE_INFO_V40
import hik.common.os.deviceaccess.base.common.sadp.JavaInterface
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.union.LogUtil

import java.util.Arrays

object SadpSearchHelper {
    private val TAG = "SadpSearchHelper"

    /**
     * 搜索超时时间
     */
    private var searchDownTimer: CountDownTimer? = null

    /**
     * 搜索结果回调
     */
    internal var searchResultListener: SadpSearchResultListener? = null

    /**
     * 当前剩余时间
     */
    internal var mCurrentLeftTime = 15

    /**
     * Matched as a substring of each reported serial number and copied into deviceSerialNo on
     * success; a blank value matches no device.
     */
    private var targetSerialNo = ""


    /**
     * Held in a property of the singleton so the JNA callback object stays strongly reachable
     * while the SDK may call it.
     */
    @SuppressLint("CheckResult")
    private val sadpCallBack = object : HCSadpSDKByJNA.DeviceFindCallBack_V40 {
        override fun invoke(deviceInfo: SADP_DEVICE_INFO_V40?) {
            if (deviceInfo == null) return
            // The serial number is cut at its first NUL byte and trimmed before matching.
            val serialNo = byteArrayToString(deviceInfo.struSadpDeviceInfo.szSerialNO).trim()
            Single.fromCallable { matchSearchResult(serialNo, deviceInfo) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onSearchResult(deviceInfo, it)
                    }
        }
    }

    /**
     * Returns v only when the target is non-blank and occurs anywhere in s; for example, serial
     * "XYZ-E12345678-ABC" matches target "E12345678".
     */
    private fun matchSearchResult(s: String, v: SADP_DEVICE_INFO_V40?): SADP_DEVICE_INFO_V40? {
        return if (s.contains(targetSerialNo) && targetSerialNo.isNotBlank()) {
            LogUtil.d(TAG, "搜索成功:$s")
            return v
        } else {
            return null
        }
    }


    /**
     * v1 serves only as the match flag and v is the one parsed; stopSadp runs straight after the
     * listener call, so each search reports at most one success.
     */
    private fun onSearchResult(v: SADP_DEVICE_INFO_V40, v1: SADP_DEVICE_INFO_V40?) {
        if (v1 != null) {
            LogUtil.e(TAG, "searchResultListener:${searchResultListener}")
            val deviceInfo = parseSadpData(v)
            searchResultListener?.onSearchSuccess(deviceInfo)
            stopSadp()
        }
    }

    /**
     * deviceSerialNo gets the searched target, while fullSerialNo gets the device's own serial
     * number.
     */
    private fun parseSadpData(sadpDeviceInfo: SADP_DEVICE_INFO_V40): SadpDeviceInfo {
        val struSadpDeviceInfo = sadpDeviceInfo.struSadpDeviceInfo
        val deviceInfo = SadpDeviceInfo()
        deviceInfo.deviceSerialNo = targetSerialNo
        deviceInfo.fullSerialNo = byteArrayToString(struSadpDeviceInfo.szSerialNO)
        deviceInfo.isActivated = struSadpDeviceInfo.byActivated.toInt()
        deviceInfo.enableHCPlatform = struSadpDeviceInfo.byHCPlatform.toInt()
        deviceInfo.isOpenHCPlatform = struSadpDeviceInfo.byEnableHCPlatform.toInt()
        deviceInfo.isModifyPassword = struSadpDeviceInfo.byModifyVerificationCode.toInt()
        deviceInfo.ipV4Address = byteArrayToString(struSadpDeviceInfo.szIPv4Address)
        deviceInfo.port = struSadpDeviceInfo.dwPort
        deviceInfo.httpPort = struSadpDeviceInfo.wHttpPort.toInt()
        deviceInfo.mIPV4GateWay = byteArrayToString(struSadpDeviceInfo.szIPv4Gateway)
        deviceInfo.mIPV4SubnetMask = byteArrayToString(struSadpDeviceInfo.szIPv4SubnetMask)
        deviceInfo.mIPV6Address = byteArrayToString(struSadpDeviceInfo.szIPv6Address)
        deviceInfo.mIPV6GateWay = byteArrayToString(struSadpDeviceInfo.szIPv6Gateway)
        // Masking with 0xFF reads the byte as unsigned, so byte -1 becomes 255; the flags read
        // with a bare toInt above keep the sign.
        deviceInfo.setIPV6MaskLen(struSadpDeviceInfo.byIPv6MaskLen.toInt() and 0xFF)
        deviceInfo.mLocalIPv6Address = byteArrayToString(sadpDeviceInfo.szLocalIPv6Address)
        // Copies the array so the result does not share the native structure's buffer.
        deviceInfo.setSzUniformDevID(
            Arrays.copyOf(sadpDeviceInfo.szUniformDevID, sadpDeviceInfo.szUniformDevID.size)
        )
        deviceInfo.szUniformDevIDString = byteArrayToString(sadpDeviceInfo.szUniformDevID)
        deviceInfo.byDiscoveryOnly = sadpDeviceInfo.byDiscoveryOnly.toInt() and 0xFF
        deviceInfo.mDHCPEnable = struSadpDeviceInfo.byDhcpEnabled.toInt() and 0xFF
        deviceInfo.mMacAddress = byteArrayToString(struSadpDeviceInfo.szMAC)
        // Discovery-only devices report TLS state as a character at index 11 of szSecuritySuite,
        // so that array needs at least 12 entries.
        if (sadpDeviceInfo.byDiscoveryOnly.toInt() == 1) {
            try {
                // 从安全套件标志位读取 SDK over TLS 状态，端口为0时使用默认端口
                deviceInfo.setSdkOverTLSStatus(
                    sadpDeviceInfo.szSecuritySuite[11].toChar() == '1')
                var sdkOverTLSOnly = sadpDeviceInfo.dwSDKOverTLSPort
                if (sdkOverTLSOnly == 0) sdkOverTLSOnly = 8443
                deviceInfo.setSdkOverTLSPort(sdkOverTLSOnly)
            } catch (e: Exception) {
                //忽略异常，返回已解析的信息
            }
        } else {
            // For other devices, a positive server-status byte means TLS is on, and the reported
            // port is used as is, with no default substituted.
            deviceInfo.setSdkOverTLSStatus(sadpDeviceInfo.bySDKOverTLSServerStatus > 0)
            deviceInfo.setSdkOverTLSPort(sadpDeviceInfo.dwSDKOverTLSPort)
        }

        return deviceInfo
    }

    /**
     * Keeps the bytes before the first NUL and decodes them with the platform charset; for
     * example, bytes 'A','B',0,'C' give "AB".
     */
    private fun byteArrayToString(array: ByteArray): String {
        val validByte = getValidByte(array)
        return if (validByte.isEmpty()) {
            ""
        } else {
            String(getValidByte(validByte))
        }
    }

    /**
     * Returns the SDK start result; the !! makes a missing JavaInterface instance throw, which
     * searchDevice's catch turns into onSearchTimeOut.
     */
    private fun startSadp(): Boolean {
        val sadpStartParam = HCSadpSDKByJNA.SADP_START_PARAM()
        sadpStartParam?.let {
            it.fnDevCB = sadpCallBack
            it.pUserData = Pointer.NULL
        }
        return JavaInterface.getInstance()!!.SADP_Start_V50(sadpStartParam)
    }

    /**
     * Returns an empty array for null input or a leading NUL, and a copy of the whole array when
     * it contains no NUL.
     */
    fun getValidByte(byteArray: ByteArray?): ByteArray {
        if (byteArray == null) return byteArrayOf()
        var length = 0
        while (length < byteArray.size && byteArray[length] != 0.toByte()) {
            length++
        }
        if (length == 0) return byteArrayOf()

        val byteArray1 = ByteArray(length)
        System.arraycopy(byteArray, 0, byteArray1, 0, length)
        return byteArray1
    }

    /**
     * Passes the clean-up and stop call names to SadpUtils.invoke; unlike stopSadp, it leaves the
     * timer and listener as they are.
     */
    fun onDestroy() {
        SadpUtils.invoke("SADP_Clearup()")
        SadpUtils.invoke("SADP_Stop()")
    }

    /**
     * timeMax is the total search time and timeGap the interval between inquiries, both in
     * seconds; any exception during setup reports a timeout at once.
     */
    fun searchDevice(serialNo: String, listener: SadpSearchResultListener, timeMax:Long = 15L, timeGap:Long = 2L) {
        if (mCurrentLeftTime > 0 && searchDownTimer != null) {
            LogUtil.d(TAG, "it is searching now,do not request repeatedly")
        }
        try {
            targetSerialNo = serialNo
            searchResultListener = listener

            // Stops any running SADP session before it starts again with the callback.
            SadpUtils.invoke("SADP_Stop()")
            val startSadp = startSadp()
            LogUtil.d(TAG, "searchDevice SADP_Start_V50 $startSadp")
            // When the start fails, the timer below still runs, so the caller gets onSearchTimeOut
            // after timeMax.
            if (startSadp) {
                SadpUtils.setServiceStatus(true)
                JavaInterface.getInstance()?.SADP_SendInquiry()
            }

            searchDownTimer?.let {
                it.cancel()
            }
            // Ticks once per second over timeMax*1000 ms; with the default of 15, the search lasts
            // 15 seconds.
            searchDownTimer = object : CountDownTimer(timeMax * 1000, 1000) {
                override fun onFinish() {
                    searchResultListener?.onSearchTimeOut()
                    stopSadp()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Rounds to whole seconds, so 13980 ms left becomes 14; with a gap of 2,
                    // inquiries repeat at about 14, 12 and on down to 2 seconds left.
                    mCurrentLeftTime = Math.round(millisUntilFinished / 1000f)
                    if (mCurrentLeftTime > 0 && (mCurrentLeftTime % timeGap == 0L)) {
                        LogUtil.e(TAG, "搜索次數:$mCurrentLeftTime")
                        JavaInterface.getInstance()?.SADP_Clearup()
                        JavaInterface.getInstance()?.SADP_SendInquiry()
                    }
                }
            }
            searchDownTimer?.start()
        } catch (e: Exception) {
            listener.onSearchTimeOut()
        }

    }

    /**
     * Cancels the countdown and drops the listener without stopping the SDK itself; zeroing
     * mCurrentLeftTime makes the next searchDevice see no search in progress.
     */
    fun stopSadp() {
        searchDownTimer?.let {
            it.cancel()
        }
        mCurrentLeftTime = 0
        searchDownTimer = null
        searchResultListener = null
    }
}
