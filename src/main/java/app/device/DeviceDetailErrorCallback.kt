/*
 * Handles a failed device-detail data fetch. It writes the failure to the navigation log and to
 * the general log under the UniversalRouterHandler tag, then still opens the main page through
 * openAxEcoMainWithFakeModel with the route arguments given to the constructor.
 */
package app.device

import android.app.Activity
import ezpm.activitylog.NavigationLogger
import app.strings.appendAndLog
import hik.business.os.convergence.app.UniversalRouterHandler as UniversalRouterHandler2

class DeviceDetailErrorCallback(
    private val activity: Activity,
    private val navigationId: Long,
    private val siteId: String?,
    private val deviceSerial: String?,
    private val deviceName: String?,
    private val siteName: String?,
    private val extraParam: String?,
    private val templateConfigId: String?
) {

    fun onError(code: String?, message: String?) {
        val errorMsg = message
        val msg = "navigationId=$navigationId route=device/detail siteId=$siteId deviceSerial=$deviceSerial error=$errorMsg"
        NavigationLogger.log(
            activity,
            "native_route.fetch.error",
            msg
        )
        
        // message.toString() turns a null message into the text "null" rather than failing.
        StringBuilder("[device/detail] getDeviceDataForTemplate failed siteId=$siteId deviceSerial=$deviceSerial error=").appendAndLog(
            message.toString(),
            "UniversalRouterHandler"
        )
        
        val callback = this
        // deviceSerial and siteId must be non-null here, because the !! throws
        // NullPointerException otherwise; the other arguments may be null.
        UniversalRouterHandler2.openAxEcoMainWithFakeModel(
            callback.activity,
            callback.deviceSerial!!,
            callback.siteId!!,
            callback.deviceName,
            callback.siteName,
            callback.extraParam,
            callback.templateConfigId
        )
    }
}
