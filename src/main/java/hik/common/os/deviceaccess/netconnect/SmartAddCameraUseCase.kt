/*
 * Runs a camera add flow in which the phone broadcasts Wi-Fi credentials, searches the LAN with
 * SADP and can fall back to a remote search by serial number, reporting results through the event
 * and state callbacks. startSadp registers this object as the device listener and starts a
 * countdown. Each tick of the countdown pushes the remaining seconds to stateCallback, re-sends
 * SADP inquiries and starts the remote search once 60 seconds or fewer remain. sadpStatus and
 * remoteSearchStatus are shared by the timer, the SADP callback and the remote-search lambdas, and
 * stopSadp ends the countdown, the Wi-Fi sending and the multicast lock together. A separate
 * polling task fetches an OTAP verification code.
 */
package hik.common.os.deviceaccess.netconnect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.hikvision.wifi.configuration.BaseUtil
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IDeviceAccessSearchService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.commondownload.utils.JsonUtils as DeviceAccessJsonUtils
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.core.HikCountDownTimer
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class SmartAddCameraUseCase(
    internal val stateCallback: (SmartAddCameraUiState) -> Unit,
    private val eventCallback: (SmartAddCameraEvent) -> Unit
) : OnDeviceFoundListener {

    private var deviceConfigDownTimer: HikCountDownTimer? = null
    /**
     * Set only by onDestroy; once true, emit drops every event, but onTick still calls
     * stateCallback directly.
     */
    private var isCleared = false
    private var maskIpAddress = ""
    private var multicastLock: WifiManager.MulticastLock? = null
    private var otapTimerHandler: Disposable? = null
    private var wifiConfigManager: OneStepWifiConfigurationManager? = null
    /**
     * Moves from NON to SEARCHING in startSadp and to END in stopSadp; onTick sends inquiries only
     * while it is SEARCHING.
     */
    internal var sadpStatus = SADP_SEARCH_NON
    /**
     * Set to END by the remote search's completion lambda; in that state onDeviceFound emits
     * nothing for a matched device.
     */
    internal var remoteSearchStatus = REMOTE_SEARCH_NON
    /**
     * Whole seconds left, rounded from the timer's milliseconds: 59600 ms gives 59.6, which rounds
     * to 60.
     */
    internal var countDownTime = 120
    var sadpDeviceInfo: SadpDeviceInfo? = null
        private set
    /**
     * Serial to match against SADP results; until setDeviceSN supplies a non-empty value,
     * onDeviceFound returns before matching.
     */
    private var deviceSN: String? = ""

    private fun closeUdpLock() {
        // Nulls the lock after releasing it, so a second call does nothing.
        multicastLock?.let {
            it.release()
            multicastLock = null
        }
    }

    private fun disposeOtapTimer() {
        otapTimerHandler?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Cleared even when already disposed, which lets handleGetOtapVerifyCodeTask start a new
        // poll.
        otapTimerHandler = null
    }

    internal fun emit(event: SmartAddCameraEvent) {
        if (isCleared) return
        eventCallback(event)
    }

    private fun onRemoteSearchDeviceFound(serialNo: String, searchDeviceInfo: SearchDeviceInfo) {
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val eventExtraInfo = DeviceAddEventExtraInfo(
                serialNo,
                AddDeviceDataInstance.instance.deviceType,
                AddDeviceDataInstance.instance.netConfigType?.eventLogName
            )
            EventLog.event(190024, eventExtraInfo.toMapWithInfo())
        }
        emit(SmartAddCameraEvent.DeviceInfoSearchSuccess(searchDeviceInfo))
    }

    private fun openUdpLock() {
        // Returns when a lock is already held, so repeated calls do not acquire twice.
        val context = ApplicationUtils.getApplication() ?: return
        if (multicastLock != null) return
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val lock = wifiManager.createMulticastLock("hc_multicate_lock")
        multicastLock = lock
        // With reference counting, each acquire needs its own release; only one acquire happens
        // per lock because closeUdpLock nulls it.
        lock?.setReferenceCounted(true)
        multicastLock?.acquire()
    }

    private fun parseOtapVerifyCode(otapVerifyCodeString: String) {
        // If the service cannot be resolved, nothing happens and polling continues until it times
        // out; on success the timer is stopped before the ready event.
        val deviceAccessNormalService =
            com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IDeviceAccessNormalService::class.java) as IDeviceAccessNormalService?
        deviceAccessNormalService?.parseVerificationCodeFromQrCode(otapVerifyCodeString) { qrCodeResult ->
            disposeOtapTimer()
            emit(SmartAddCameraEvent.OtapVerifyCodeReady(qrCodeResult))
        }
    }

    /**
     * For example, "AB**12" becomes "AB12".
     */
    private fun removeStars(inputString: String) = inputString.replace("*", "")

    private fun stopConfigDownTime() {
        deviceConfigDownTimer?.let {
            it.cancel()
            deviceConfigDownTimer = null
        }
    }

    private fun stopWifiCofig() {
        LogUtil.d(TAG, "stopConfigOnThread .cost time start = ${Thread.currentThread()}")
        val timeMillis = System.currentTimeMillis()
        wifiConfigManager?.let {
            it.stopConfig()
            wifiConfigManager = null
        }
        LogUtil.d(
            TAG,
            "stopConfigOnThread .cost end = ${Thread.currentThread()},${System.currentTimeMillis() - timeMillis}ms"
        )
    }

    /**
     * Returns while an undisposed poll exists. Requests go out at 0, 4, … 52 seconds (counts 0 to
     * 13), and count 14, at 56 seconds, reports the timeout.
     */
    fun handleGetOtapVerifyCodeTask(ipAddress: String, httpPort: Int, adminPwd: String) {
        otapTimerHandler?.let {
            if (!it.isDisposed) return
        }
        // Polls the device every 4 seconds, 15 times at most; the last tick reports a timeout
        otapTimerHandler = Observable.intervalRange(0L, 15L, 0L, 4L, TimeUnit.SECONDS).subscribe { count ->
            if (count >= 14L) {
                disposeOtapTimer()
                // intervalRange emits on a background scheduler, so the timeout is moved to the
                // main thread before it is emitted.
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    emit(SmartAddCameraEvent.OtapVerifyCodeTimeOut)
                }
            } else {
                Observable.fromCallable {
                    // A null response or body becomes an empty string, which the check below
                    // ignores.
                    APHttpClient.getVerificationCode(ipAddress, httpPort, "admin", adminPwd)?.body?.string() ?: ""
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ verifyCode ->
                    if (!verifyCode.isNullOrEmpty()) {
                        // An unchanged code is only accepted after the 10th poll
                        if (verifyCode != ApBootBlock.otapVerifyCodeString) {
                            parseOtapVerifyCode(verifyCode)
                        } else if (count >= 10L) {
                            parseOtapVerifyCode(verifyCode)
                        }
                    }
                }, { })
            }
        }
    }

    fun onDestroy() {
        // Set first so that any event arriving from a pending callback after teardown is dropped.
        isCleared = true
        disposeOtapTimer()
        closeUdpLock()
        stopWifiCofig()
        stopSadp()
        remoteSearchStatus = REMOTE_SEARCH_NON
    }

    @SuppressLint("CheckResult")
    override fun onDeviceFound(sadpDeviceInfo: SadpDeviceInfo) {
        val fullSerialNo = sadpDeviceInfo.fullSerialNo
        sadpDeviceInfo.deviceSerialNo = deviceSN
        // Stored before the match checks, so the public property holds the latest reported device,
        // whether it matched or not.
        this.sadpDeviceInfo = sadpDeviceInfo
        if (TextUtils.isEmpty(fullSerialNo) || TextUtils.isEmpty(deviceSN)) return
        // When byDiscoveryOnly is 0, the full serial must contain deviceSN. When it is 1, the
        // stars are stripped and deviceSN must contain the result: "AB**12" gives "AB12", which
        // "XAB12" contains.
        if (sadpDeviceInfo.byDiscoveryOnly == 0 && !fullSerialNo.contains(deviceSN!!)) return
        if (sadpDeviceInfo.byDiscoveryOnly == 1 && !(deviceSN ?: "").contains(removeStars(fullSerialNo))) return
        LogUtil.d(TAG, "sadp device found: " + DeviceAccessJsonUtils.toJson(sadpDeviceInfo))
        // A match ends the LAN phase, including the countdown, so no timeout follows.
        stopSadp()
        if (remoteSearchStatus == REMOTE_SEARCH_END) return
        // Resetting to NON makes the remote search's keep-running lambda return false.
        if (remoteSearchStatus == REMOTE_SEARCHING) {
            remoteSearchStatus = REMOTE_SEARCH_NON
        }
        // The event is emitted through the AndroidSchedulers.mainThread() scheduler, not on the thread that
        // reported the device.
        Observable.fromCallable { "" }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.trampoline()).subscribe {
                emit(SmartAddCameraEvent.SadpDeviceFound(sadpDeviceInfo))
            }
    }

    fun remoteSearchDevice(activity: Activity) {
        LogUtil.d(TAG, "remote search start")
        // Prevents a second search; the countdown ticks can call this every second below 60.
        if (remoteSearchStatus == REMOTE_SEARCHING) {
            LogUtil.d(TAG, "remote search is already running")
            return
        }
        remoteSearchStatus = REMOTE_SEARCHING
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190023,
                DeviceAddEventExtraInfo(
                    deviceSN,
                    AddDeviceDataInstance.instance.deviceType,
                    AddDeviceDataInstance.instance.netConfigType?.eventLogName
                ).toMapWithInfo()
            )
        }
        // If deviceSN is null, the status stays SEARCHING but no search is started.
        deviceSN?.let { serialNo ->
            val deviceAccessSearchService =
                com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IDeviceAccessSearchService::class.java) as IDeviceAccessSearchService?
            deviceAccessSearchService?.searchDeviceInfoWhenConfigCompleted(
                activity,
                serialNo,
                { remoteSearchStatus == REMOTE_SEARCHING },
                { remoteSearchStatus = REMOTE_SEARCH_END },
                {
                    // Stops the LAN search only if it is still running, so stopSadp is not
                    // repeated after a match or timeout.
                    if (sadpStatus == SADP_SEARCHING) {
                        stopSadp()
                    }
                },
                { searchDeviceInfo -> onRemoteSearchDeviceFound(serialNo, searchDeviceInfo) }
            )
        }
    }

    fun setDeviceSN(deviceSN: String?) {
        this.deviceSN = deviceSN
    }

    fun startConfigDownTime(activity: Activity, leftTime: Long) {
        // Cancels any earlier timer so only one countdown drives the ticks.
        stopConfigDownTime()
        val timerCountdown = object : HikCountDownTimer(leftTime, 1000L) {
            override fun onFinish() {
                LogUtil.d(
                    TAG,
                    "Sadp ConfigDownTime onFinish(),remoteSearchStatus=" + this@SmartAddCameraUseCase.remoteSearchStatus
                )
                // Ends the LAN phase and resets a running remote search to NON, which makes its
                // keep-running lambda return false before the timeout event.
                stopSadp()
                if (this@SmartAddCameraUseCase.remoteSearchStatus == REMOTE_SEARCHING) {
                    this@SmartAddCameraUseCase.remoteSearchStatus = REMOTE_SEARCH_NON
                }
                emit(SmartAddCameraEvent.DeviceSearchTimeOut)
                if (AddDeviceDataInstance.instance
                        .netConfigPurpose == NetConfigPurpose.DEVICE_ADD
                ) {
                    EventLog.event(
                        190025, DeviceAddEventExtraInfo(
                            deviceSN,
                            AddDeviceDataInstance.instance.deviceType,
                            AddDeviceDataInstance.instance.netConfigType?.eventLogName
                        ).toMapWithInfo()
                    )
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                this@SmartAddCameraUseCase.countDownTime = Math.round(millisUntilFinished / 1000.0f)
                this@SmartAddCameraUseCase.stateCallback(
                    SmartAddCameraUiState(
                        this@SmartAddCameraUseCase.countDownTime
                    )
                )
                // Re-sends an inquiry when the seconds left are a multiple of 6, for example at
                // 84, 78 and so on down to 6.
                if (this@SmartAddCameraUseCase.sadpStatus == SADP_SEARCHING && this@SmartAddCameraUseCase.countDownTime % SADP_DELAY_TIME_INTERVAL == 0L) {
                    SmartAddCameraHelper.getInstance().inquiry()
                    LogUtil.d(
                        TAG,
                        "sadp inquiry countDownTime=" + this@SmartAddCameraUseCase.countDownTime
                    )
                }
                if (AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.ANTI_FALL_RADAR) {
                    // Because remoteSearchDevice sets SEARCHING, this starts the remote search
                    // once per countdown, on the first tick at 60 seconds or fewer.
                    if (this@SmartAddCameraUseCase.remoteSearchStatus == REMOTE_SEARCH_NON && this@SmartAddCameraUseCase.countDownTime <= 60) {
                        LogUtil.d(TAG, "remote search start by countdown")
                        remoteSearchDevice(activity)
                    }
                }
            }
        }
        deviceConfigDownTimer = timerCountdown
        timerCountdown.start()
    }

    fun startSadp(activity: Activity) {
        LogUtil.d(TAG, "sadp search start")
        // The listener is set before the search starts so that early results reach onDeviceFound.
        SmartAddCameraHelper.getInstance().setOnDeviceFoundListener(this)
        SmartAddCameraHelper.getInstance().startSadp()
        sadpStatus = SADP_SEARCHING
        // Same value as NET_CONFIG_TIME_OUT: 90 seconds.
        startConfigDownTime(activity, 90000L)
    }

    fun startWifiConfig(wifiSSID: String?, wifiPassword: String?) {
        // Failures while tearing down an earlier send are ignored so that a new send can still
        // start.
        try {
            closeUdpLock()
            stopWifiCofig()
        } catch (e: Exception) {
        }
        LogUtil.d(TAG, "smartConfig start")
        if (TextUtils.isEmpty(wifiSSID)) return
        val context = ApplicationUtils.getApplication() ?: return
        try {
            maskIpAddress = BaseUtil.getMaskIpAddress(context)
            if (wifiConfigManager == null) {
                wifiConfigManager = OneStepWifiConfigurationManager(context, maskIpAddress)
            }
            // The multicast lock is taken before sending starts.
            openUdpLock()
            // Result codes 1, 2 and 3 are only logged; any other result, or a null manager, has no
            // effect.
            when (wifiConfigManager?.startConfig(wifiSSID, wifiPassword)) {
                1 -> {
                    LogUtil.d(TAG, "startConfig already sending")
                }
                3 -> {
                    LogUtil.d(TAG, "startConfig param error")
                }
                2 -> {
                    LogUtil.d(TAG, "start send config data to gateway: $maskIpAddress")
                }
            }
        } catch (e2: Exception) {
            LogUtil.d(TAG, "startWifiConfig exception=$e2")
        }
    }

    fun stopSadp() {
        LogUtil.d(TAG, "sadp search stop")
        sadpStatus = SADP_SEARCH_END
        // Clearing the listener stops further results from reaching onDeviceFound.
        SmartAddCameraHelper.getInstance().setOnDeviceFoundListener(null)
        closeUdpLock()
        stopWifiCofig()
        stopConfigDownTime()
    }

    companion object {
        /**
         * Only compared for equality, as distinct states.
         */
        private const val REMOTE_SEARCH_NON = 8
        private const val REMOTE_SEARCH_END = 32
        private const val REMOTE_SEARCHING = 16
        private const val  SADP_SEARCH_NON = 1
        private const val  SADP_SEARCHING = 2
        private const val  SADP_SEARCH_END = 4
        /**
         * Interval in seconds between SADP inquiries.
         */
        private const val  SADP_DELAY_TIME_INTERVAL = 6L
        private const val TAG = "SmartAddCameraUseCase"
        const val NET_CONFIG_TIME_OUT = 90000L
    }
}
