/*
 * Bridges web page calls in a FragmentActivity to native code. A location request answers the page
 * later through the JsInvoker. Map data goes to the optional callback and is also stored as the
 * activity's result. Point toasts and map choice are passed to SupportService, which is looked up
 * lazily on first use.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.SupportService
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.model.H5Result
import org.json.JSONObject

class CommonJSInteractionProvider(
        private val mActivity: FragmentActivity,
        private val callback: ((H5Result) -> Unit)?) {

    /**
     * The service is resolved on first access, so building the provider does not touch the service
     * locator.
     */
    private val service by lazy { ServiceProvider.get(SupportService::class.java) }

    /**
     * 获取app当前位置
     */
    @JsFunction(value = "hpcMap_currentLocation")
    fun getAppLocation(invoker: JsInvoker) {
        // The page gets its reply only when requestLocation calls this lambda, as a map with keys
        // lat and lng.
        service.requestLocation { lat, lng ->
            invoker.receiveMessage(
                    mapOf("lat" to lat, "lng" to lng)
            )
        }
    }

    /**
     * 通知 app 设备经纬度数据
     */
    @JsFunction(value = "hpcMap_mapData")
    fun getGpsInfBackNative(json: JSONObject?) {
        // The callback runs before the activity result is set, and a null json gives an H5Result
        // whose first value is null.
        callback?.invoke(H5Result(json?.toString(), null))
        mActivity.apply {
            if (json != null) {
                // Both branches set RESULT_OK and differ only in the GPS_INFO extra: the JSON text
                // here, or an empty string when json is null.
                setResult(Activity.RESULT_OK, Intent().putExtra("GPS_INFO", json.toString()))
            }
            else {
                setResult(Activity.RESULT_OK, Intent().putExtra("GPS_INFO", ""))
            }
        }
    }

    /**
     * 通知app 点数增加
     */
    @JsFunction(value = "hppPoints_successToast")
    fun getPointsSuccess(json: JSONObject?) {
        // A null json, a missing points key or a value optInt cannot read as a number all give 0.
        val points = json?.optInt("points", 0) ?: 0
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        service.showPointGainDialog(mActivity as BaseActivity, points)
    }

    /**
     * 导航
     */
    @JsFunction(value = "hpcMap_navigationLocation")
    fun go2Navigation(json: JSONObject?) {
        // Missing coordinates reach the service as empty strings, never as null.
        val lat =json?.optString("lat","")?:""
        val lng =json?.optString("lng","")?:""
        service.showChooseMapPop(lat, lng)
    }
}
