package hik.common.os.deviceaccess.base.common.utils

import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.XmlUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Looks for the device on the fixed addresses of its hotspot by asking each for its activation
 * state, written from its caller (NewApConnectDeviceWifiISAPIUseCase) in the form of its sibling
 * SadpSearchHelper: one search at a time, repeated every timeGap seconds until a device answers,
 * the caller cancels, or timeMax seconds have passed. The activation-state request's device path
 * is in no file (APHttpClient.getActivateState fails), so at run time every search ends in
 * onSearchTimeOut.
 */
object IsapiSearchHelper {
    private const val TAG = "IsapiSearchHelper"

    private var searchDisposable: Disposable? = null

    /**
     * timeMax is the total search time in seconds, timeGap the interval in seconds between
     * inquiries (SadpSearchHelper.searchDevice's defaults). Results reach the listener on the main
     * thread; success and timeout both end the search, so only one of them arrives.
     */
    @JvmStatic
    @JvmOverloads
    fun getActivateState(
        fixedIP: FIXED_IP,
        listener: IsapiSearchResultListener,
        timeMax: Long = 15L,
        timeGap: Long = 2L
    ) {
        stopSearch()
        val rounds = timeMax / timeGap
        val done = AtomicBoolean(false)
        searchDisposable = Observable.intervalRange(1L, rounds, 0L, timeGap, TimeUnit.SECONDS, Schedulers.io())
            .subscribe({ round ->
                if (done.get() || listener.isCancel()) {
                    return@subscribe
                }
                val found = searchOnce(fixedIP)
                AndroidSchedulers.mainThread().scheduleDirect {
                    deliver(listener, done, found, round >= rounds)
                }
            }, { e ->
                LogUtil.e(TAG, "search failed: ${e.message}")
                AndroidSchedulers.mainThread().scheduleDirect {
                    deliver(listener, done, null, true)
                }
            })
    }

    private fun deliver(
        listener: IsapiSearchResultListener,
        done: AtomicBoolean,
        found: Pair<ApDeviceInfo, FIXED_IP.IP_PORT>?,
        last: Boolean
    ) {
        if (done.get()) {
            return
        }
        if (listener.isCancel()) {
            done.set(true)
            stopSearch()
            return
        }
        if (found != null) {
            done.set(true)
            stopSearch()
            listener.onSearchSuccess(found.first, found.second)
        } else if (last) {
            done.set(true)
            stopSearch()
            listener.onSearchTimeOut()
        }
    }

    /** Asks every address of [fixedIP] in order; the first one that answers is the device. */
    private fun searchOnce(fixedIP: FIXED_IP): Pair<ApDeviceInfo, FIXED_IP.IP_PORT>? {
        for (ipPort in fixedIP.ipPorts) {
            try {
                val reply = APHttpClient.getActivateState(ipPort.ip, ipPort.port).body?.string() ?: ""
                if (reply.isBlank()) {
                    continue
                }
                val deviceInfo = ApDeviceInfo()
                deviceInfo.ipV4Address = ipPort.ip
                deviceInfo.httpPort = ipPort.port
                // The reply's "Activated" value, as HikTestActivateActivity reads it.
                deviceInfo.isActivated =
                    if ("true".equals(XmlUtils.getStringValue(reply, "Activated"), ignoreCase = true)) 1 else 0
                return Pair(deviceInfo, ipPort)
            } catch (e: Exception) {
                LogUtil.d(TAG, "no answer from ${ipPort.ip}:${ipPort.port}: ${e.message}")
            }
        }
        return null
    }

    fun stopSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }
}
