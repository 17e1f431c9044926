/*
 * Probes network reachability and mobile-data state. detectionWifiStatus sends a GET to domainName
 * on a one-off single-thread executor and waits up to TIME_OUT for it. isUse4g asks
 * TelephonyManager whether mobile data is switched on, but only after hasSimCard finds a SIM.
 * domainName is a public var, so callers can point the probe elsewhere before calling it.
 */
package hik.common.os.networkswitch.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.lang.reflect.Method
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object WifiUtil {
    /**
     * Probe wait limit in milliseconds, used with TimeUnit.MILLISECONDS in detectionWifiStatus;
     * 5000 is five seconds.
     */
    private const val TIME_OUT = 5000L
    var domainName = "https://www.connectivity-check.example/"

    private fun hasSimCard(): Boolean {
        val telephonyManager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        var result = true
        // Only ABSENT and UNKNOWN count as no SIM; any other state, such as one still needing a
        // PIN, counts as present.
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> result = false // 没有SIM卡
            TelephonyManager.SIM_STATE_UNKNOWN -> result = false
        }
        return result
    }

    /**
     * 用于测试wifi可用性
     */
    fun detectionWifiStatus(): Boolean {
        val threadPoolExecutor = Executors.newSingleThreadExecutor()
        val futureTask: FutureTask<Response> = FutureTask<Response>(Callable {
            val client = OkHttpClient()
            val request: Request = Request.Builder().url(domainName).build()
            FirebasePerfOkHttpClient.execute(client.newCall(request))
        })
        threadPoolExecutor.execute(futureTask)
        val startTime = System.currentTimeMillis()
        var result = false
        try {
            // Any Response returned in time yields true whatever its HTTP code; a timeout, an
            // interruption or a failure inside the call all land in the catch and yield false.
            val response = futureTask.get(TIME_OUT, TimeUnit.MILLISECONDS)
            L.i("wifi上网测试结果$response==${response.code}")
            result = true
        } catch (e: Exception) {
            // cancel(true) interrupts the worker so a call stuck past the timeout does not keep
            // running; shutdown in finally then lets the executor's thread end.
            futureTask.cancel(true)
            L.i("任务超时${System.currentTimeMillis() - startTime}")
            result = false
        } finally {
            threadPoolExecutor.shutdown()
            L.i("任务结束${System.currentTimeMillis() - startTime}")
        }
        return result
    }

    fun isUse4g(): Boolean {
        // 手机当前流量是否开启
        var result = false
        if (hasSimCard()) {
            try {
                val telephonyManager =
                    Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (telephonyManager != null) {
                    // From API 26 (O) isDataEnabled is read directly; older versions invoke
                    // getDataEnabled by reflection, and any exception there leaves result false.
                    result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.isDataEnabled
                    } else {
                        val method: Method? =
                            telephonyManager::class.java.getDeclaredMethod("getDataEnabled")
                        if (null != method) {
                            method.invoke(telephonyManager) as Boolean
                        } else {
                            false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
