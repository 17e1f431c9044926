/*
 * Runs a timed SADP network search for one device, matched by serial number, and reports each
 * match to the reconfiguration use case. onStartTimeCount restarts the SADP session and retries a
 * failed start on a timer; onTickNotify re-sends inquiries on a fixed tick gap. The native
 * discovery callback filters each device by serial, moves to the Android main thread, and converts
 * the struct into a SadpDeviceInfo for context.onLocalSearchSuccess. The released flag and the
 * nullable callback reference stop every stage once onReleaseResource or onTimeOut runs. Every
 * native SADP call is queued on one single-threaded scheduler, so those calls run in the order
 * they are submitted.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.wokers

import android.annotation.SuppressLint

import com.google.common.base.Optional
import com.sun.jna.Pointer

import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import common.os.sadp.HCSadpSDKByJNA
import hik.common.os.deviceaccess.base.common.sadp.JavaInterface
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.common.utils.SadpUtils
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.utils.ByteArrayUtil
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainUseCase
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer.IWorker

import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

/**
 * With the default empty targetSerialNo, the callback's isNotBlank check rejects every device, so
 * nothing is ever reported.
 */
class SadpWorker(
    private val targetSerialNo: String = "",
    override val context: ReconfigNetworkMainUseCase
) :
    IWorker<ReconfigNetworkMainUseCase> {

    /**
     * Read and written from the SADP scheduler thread, the main thread and the discovery callback,
     * so it is volatile to keep every thread seeing the latest value.
     */
    @Volatile
    private var released = false

    /**
     * The retry loop is kept here rather than in sadpOperationDisposables, so it can dispose
     * itself from inside its own subscriber once it finishes.
     */
    @Volatile
    private var sadpRetryDisposable: Disposable? = null
    /**
     * Holds the start and inquiry subscriptions so that a release can cancel any that have not run
     * yet.
     */
    private val sadpOperationDisposables = CompositeDisposable()

    companion object {
        private const val TAG = "SadpWorker"
        // It lives in the companion, so every SadpWorker instance shares this one thread and their
        // native calls are serialized together.
        private val SADP_SCHEDULER: Scheduler = Schedulers.single()
        private const val SADP_RETRY_SECONDS_INTERVAL = 2L                  // Retry interval in seconds
        // The loop compares this against the zero-based interval index, so the start can be
        // retried up to six times, at 2, 4, 6, 8, 10 and 12 seconds.
        private const val SADP_RETRY_TIMES = 5                              // Times to retry
        private const val SEARCH_TIME_GAP = 2                               // Interval between searches
    }

    private fun byteArrayToString(array: ByteArray) : String {
        val validByte = ByteArrayUtil.getValidByte(array)
        // An empty valid slice returns "" without decoding.
        if (validByte.isEmpty()) return ""
        return String(ByteArrayUtil.getValidByte(validByte), Charsets.UTF_8)
    }

    /**
     * Copies the V40 struct and its nested device struct into a plain SadpDeviceInfo, decoding
     * byte-array fields as UTF-8 text.
     */
    private fun parseSadpData(sadpDeviceInfoV40: HCSadpSDKByJNA.SADP_DEVICE_INFO_V40): SadpDeviceInfo {
        val deviceInfo = SadpDeviceInfo()
        val sadpDeviceInfo = sadpDeviceInfoV40.struSadpDeviceInfo

        deviceInfo.fullSerialNo = byteArrayToString(ByteArrayUtil.getValidByte(sadpDeviceInfoV40.szSerialNOEx))

        // The device's own serial goes into fullSerialNo above, but this field stores the
        // searched-for value.
        deviceInfo.deviceSerialNo = targetSerialNo

        deviceInfo.isActivated = sadpDeviceInfo.byActivated.toInt()

        deviceInfo.enableHCPlatform = sadpDeviceInfo.byHCPlatform.toInt()

        deviceInfo.isOpenHCPlatform = sadpDeviceInfo.byEnableHCPlatform.toInt()

        deviceInfo.isModifyPassword = sadpDeviceInfo.byModifyVerificationCode.toInt()

        deviceInfo.ipV4Address = byteArrayToString(sadpDeviceInfo.szIPv4Address)

        deviceInfo.port = sadpDeviceInfo.dwPort

        deviceInfo.httpPort = sadpDeviceInfo.wHttpPort.toInt()

        deviceInfo.mIPV4GateWay = byteArrayToString(sadpDeviceInfo.szIPv4Gateway)

        deviceInfo.mIPV4SubnetMask = byteArrayToString(sadpDeviceInfo.szIPv4SubnetMask)

        deviceInfo.mIPV6Address = byteArrayToString(sadpDeviceInfo.szIPv6Address)

        deviceInfo.mIPV6GateWay = byteArrayToString(sadpDeviceInfo.szIPv6Gateway)

        // Masking with 0xFF turns the signed byte into 0..255, so a raw byte of -128 becomes 128.
        deviceInfo.setIPV6MaskLen(sadpDeviceInfo.byIPv6MaskLen.toInt() and 0xFF)

        deviceInfo.mLocalIPv6Address = byteArrayToString(sadpDeviceInfoV40.szLocalIPv6Address)

        // clone() gives the info object its own array instead of one shared with the struct.
        deviceInfo.setSzUniformDevID(sadpDeviceInfoV40.szUniformDevID.clone())

        deviceInfo.szUniformDevIDString = byteArrayToString(sadpDeviceInfoV40.szUniformDevID)

        deviceInfo.byDiscoveryOnly = sadpDeviceInfoV40.byDiscoveryOnly.toInt() and 0xFF

        deviceInfo.mDHCPEnable = sadpDeviceInfo.byDhcpEnabled.toInt() and 0xFF
        deviceInfo.mMacAddress = byteArrayToString(sadpDeviceInfo.szMAC)

        // Discovery-only devices report TLS status through szSecuritySuite, and other devices
        // report it through bySDKOverTLSServerStatus.
        if (sadpDeviceInfoV40.byDiscoveryOnly.toInt() == 1) {
            try {
                // TLS is on only when the byte at index 11 equals the character '1'. A short array
                // throws, the catch swallows it, and the TLS fields keep their defaults.
                deviceInfo.setSdkOverTLSStatus(sadpDeviceInfoV40.szSecuritySuite[11].toInt() == '1'.code)
                val port = sadpDeviceInfoV40.dwSDKOverTLSPort
                // A reported port of 0 falls back to 8443.
                deviceInfo.setSdkOverTLSPort(if (port == 0) 8443 else port)
            } catch (e: Exception) {
                // Malformed TLS info is ignored
            }
        } else {
            deviceInfo.setSdkOverTLSStatus(sadpDeviceInfoV40.bySDKOverTLSServerStatus > 0)
            deviceInfo.setSdkOverTLSPort(sadpDeviceInfoV40.dwSDKOverTLSPort)
        }

        return deviceInfo
    }

    @SuppressLint("CheckResult")
    private val deviceFindCallBack: HCSadpSDKByJNA.DeviceFindCallBack_V40 =
        HCSadpSDKByJNA.DeviceFindCallBack_V40 { sadpDeviceInfo ->
            if (sadpDeviceInfo == null) return@DeviceFindCallBack_V40
            // The serial is trimmed before matching, so padding does not affect the substring
            // test.
            val serialNo =  byteArrayToString(sadpDeviceInfo.szSerialNOEx).trim()
            Observable.fromCallable {
                // Matching is by substring, so a device serial such as "AB123CD" matches a target
                // of "123".
                Optional.fromNullable(if (serialNo.contains(targetSerialNo) && targetSerialNo.isNotBlank()) {
                    LogUtil.d(TAG, "搜索成功:" + serialNo)
                    sadpDeviceInfo
                } else null)
            }.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                // The released check runs again on the main thread, so matches already queued
                // before a release are dropped.
                if (it.isPresent && !released) {
                    val parseSadpData = parseSadpData(sadpDeviceInfo)
                    context.onLocalSearchSuccess(parseSadpData)
                }
            }
        }

    /**
     * Nulled on release so that startSadp, including retries in flight, returns false instead of
     * starting a new session.
     */
    private var sadpCallBack: HCSadpSDKByJNA.DeviceFindCallBack_V40? = deviceFindCallBack

    private fun startSadp(): Boolean {
        // Returns false when the worker has been released, which the retry loop treats as one more
        // failed attempt.
        val sadpCallBack = this.sadpCallBack ?: return false
        return JavaInterface.getInstance().SADP_Start_V50(HCSadpSDKByJNA.SADP_START_PARAM().apply {
            // deviceFindCallBack keeps this JNA callback strongly reachable; this struct does not.
            fnDevCB = sadpCallBack
            pUserData = Pointer.NULL
        })
    }

    /**
     * The flag is set first so callbacks already queued do nothing. clear() leaves the composite
     * usable for a later onStartTimeCount. Clearup is queued behind any pending SADP work. The
     * SADP session is left running, since activating a found device uses it; a timeout stops it.
     */
    override fun onReleaseResource() {
        released = true
        sadpCallBack = null
        sadpOperationDisposables.clear()
        sadpRetryDisposable?.dispose()
        sadpRetryDisposable = null
        Observable.fromCallable {
            JavaInterface.getInstance().SADP_Clearup()
        }.subscribeOn(SADP_SCHEDULER)
            .subscribe({ _ -> }, { e -> LogUtil.d(TAG, "sadp clearup error: " + e.message) })
    }

    override fun onStartTimeCount() {
        // The flag is reset and the callback restored first, so a worker that was released can be
        // started again.
        released = false
        sadpCallBack = deviceFindCallBack
        // Disposes a retry loop left over from an earlier start, so two loops never run at once.
        sadpRetryDisposable?.dispose()
        sadpOperationDisposables.add(
            Observable.fromCallable {
                // Close sadp first
                SadpUtils.invoke("SADP_Stop()")
                // The Boolean from startSadp becomes the status seen by the subscriber below.
                startSadp()
            }.subscribeOn(SADP_SCHEDULER)
                .subscribe({ status ->
                    if (!released) {
                        LogUtil.d(TAG, "sadpStart status: " + status)
                        if (!status) {
                            // The first start failed, so the start is retried every 2 seconds on
                            // the SADP scheduler.
                            val retryDisposable =
                                Observable.interval(
                                    SADP_RETRY_SECONDS_INTERVAL,
                                    SADP_RETRY_SECONDS_INTERVAL,
                                    TimeUnit.SECONDS,
                                    SADP_SCHEDULER
                                )
                                    .subscribe({ times ->
                                        if (!released) {
                                            val retryStatus = startSadp()
                                            LogUtil.d(TAG, "sadpRetry status: " + retryStatus)
                                            // The loop stops on the first success or at index 5,
                                            // whichever comes first.
                                            if (retryStatus || times >= SADP_RETRY_TIMES) {
                                                sadpRetryDisposable?.dispose()
                                                sadpRetryDisposable = null
                                            }
                                            if (retryStatus) {
                                                SadpUtils.setServiceStatus(true)
                                                JavaInterface.getInstance().SADP_SendInquiry()
                                            }
                                        }
                                    })
                            sadpRetryDisposable = retryDisposable
                            // A release can happen while this subscriber runs, after
                            // onReleaseResource has already disposed the old field, so the new
                            // loop is disposed here instead.
                            if (released) retryDisposable.dispose()
                        } else {
                            // A first-try success sends an inquiry at once instead of waiting for
                            // the first tick.
                            SadpUtils.setServiceStatus(true)
                            JavaInterface.getInstance().SADP_SendInquiry()
                        }
                    }
                }, { e -> LogUtil.d(TAG, "sadpStart error: " + e.message) })
        )
    }

    override fun onTickNotify(currentTime: Int) {
        // Only positive even ticks trigger a search: tick 4 logs search 2, and ticks 0, 1 and 3 do
        // nothing.
        if (currentTime > 0 && currentTime % SEARCH_TIME_GAP == 0) {
            LogUtil.e(TAG, "搜索次数:" + currentTime / SEARCH_TIME_GAP)
            sadpOperationDisposables.add(
                Observable.fromCallable {
                    // Checked inside the callable because queued work can run after a release.
                    if (!released) {
                        // Clearup runs before each inquiry, so every search round starts fresh.
                        SadpUtils.invoke("SADP_Clearup()")
                        SadpUtils.invoke("SADP_SendInquiry()")
                    }
                }.subscribeOn(SADP_SCHEDULER)
                    .subscribe({ _ -> }, { e -> LogUtil.d(TAG, "sadp inquiry error: " + e.message) })
            )
        }
    }

    override fun onTimeOut() {
        // Releasing first stops callbacks and queues a clearup. The stop is queued after it on the
        // same single thread, so the stop runs last and the service status ends up false.
        onReleaseResource()
        Observable.fromCallable {
            SadpUtils.invoke("SADP_Stop()")
            SadpUtils.setServiceStatus(false)
        }.subscribeOn(SADP_SCHEDULER)
            .subscribe({ _ -> }, { e -> LogUtil.d(TAG, "sadp stop error: " + e.message) })
    }
}
