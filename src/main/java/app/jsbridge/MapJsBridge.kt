/*
 * Bridges map-related web calls for one activity. Location requests go to the support service and
 * answer the page through a dispatcher. Map data picked on the page is handed to the optional
 * callback and set as the activity result. Point and navigation requests open support-service
 * dialogs.
 */
package app.jsbridge

import android.app.Activity
import android.content.Intent
import ezpm.service.ServiceLocator
import ezpm.usermanage.DispatchFunction2
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.SupportService
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.model.H5Result
import org.json.JSONObject

class MapJsBridge(
    private val mActivity: BaseActivity,
    private val callback: ((H5Result) -> Unit)?
) {
    private val supportService by lazy { ServiceLocator.getService(SupportService::class.java) }

    /**
     * @apiNote 获取当前位置信息
     */
    @JsFunction("hpcMap_currentLocation")
    fun getAppLocation(invoker: JsInvoker) {
        // The dispatcher wraps the invoker so the location-or-error pair from the service is
        // delivered back to the page.
        val onLocation = DispatchFunction2(invoker, 7)
        supportService.requestLocation { location, error -> onLocation(location, error) }
    }

    @JsFunction("hpcMap_mapData")
    fun getGpsInfBackNative(data: JSONObject?) {
        // Runs before the result is set; gets the JSON text, or null when no data came.
        callback?.invoke(H5Result(data?.toString(), null))
        if (data != null) {
            data.toString()
            val intent = Intent()
            intent.putExtra("GPS_INFO", data.toString())
            mActivity.setResult(Activity.RESULT_OK, intent)
        } else {
            val intent = Intent()
            // A null payload still reports RESULT_OK, with an empty GPS_INFO string.
            intent.putExtra("GPS_INFO", "")
            mActivity.setResult(Activity.RESULT_OK, intent)
        }
    }

    @JsFunction("hppPoints_successToast")
    fun getPointsSuccess(data: JSONObject?) {
        // Missing data or a missing points key gives 0.
        val points = data?.optInt("points", 0) ?: 0
        supportService.showPointGainDialog(mActivity, points)
    }

    @JsFunction("hpcMap_navigationLocation")
    fun go2Navigation(data: JSONObject?) {
        // Missing coordinates are passed as empty strings, never null.
        val lat = data?.optString("lat", "") ?: ""
        val lng = data?.optString("lng", "") ?: ""
        supportService.showChooseMapPop(lat, lng)
    }
}
