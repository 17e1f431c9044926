/*
 * Handles a successful device-detail data fetch. It logs the success, lets a non-empty
 * route-supplied device name replace the fetched name, and then picks a screen. Without a template
 * config id, DeviceDetailLauncher.gotoDeviceDetail gets the fetched models. With one, the main
 * page is opened from the constructor's route arguments instead.
 */
package app.device

import android.app.Activity
import ezpm.activitylog.NavigationLogger
import app.detail.DeviceDetailLauncher
import app.log.Logger2
import app.strings.appendAndLog
import hik.business.os.convergence.app.UniversalRouterHandler as UniversalRouterHandler2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

class DeviceDetailSuccessCallback(
    private val activity: Activity,
    private val navigationId: Long,
    private val siteId: String?,
    private val deviceSerial: String?,
    private val deviceName: String?,
    private val templateConfigId: String?,
    private val needsLogin: Boolean,
    private val isFromScan: String?,
    private val isDefault: Boolean,
    private val isOffline: Boolean,
    private val siteName: String?,
    private val extraParam: String?
) {

    fun onSuccess(deviceModel: SiteDeviceModel, siteModel: SiteModel?) {
        val msg = "navigationId=$navigationId route=device/detail siteId=$siteId deviceSerial=$deviceSerial"
        NavigationLogger.log(
            activity,
            "native_route.fetch.success",
            msg
        )
        
        val model: SiteDeviceModel = deviceModel
        // siteModel must be non-null on success, because the !! throws NullPointerException
        // otherwise.
        val model2: SiteModel = siteModel!!
        val debugMsg = "[device/detail] request success deviceSerial=${model.getDeviceSerial()} siteId=$siteId siteName=${model2.getSiteName()} deviceNameBeforeOverride=${model.getDeviceName()}"
        Logger2.d("UniversalRouterHandler", debugMsg)
        
        val newDeviceName = deviceName
        // An empty name counts as absent. For deviceName "" the fetched name is kept, and for
        // "Gate" the model is renamed to "Gate".
        if (newDeviceName != null && !newDeviceName.isEmpty()) {
            model.setDeviceName(newDeviceName)
        }
        
        // templateConfigId.toString() logs the text "null" when no template id was given.
        StringBuilder("[device/detail] gotoDeviceDetailFun with fetched model deviceSerial=${model.getDeviceSerial()} siteId=$siteId templateConfigId=").appendAndLog(
            templateConfigId.toString(),
            "UniversalRouterHandler"
        )
        
        val templateId = templateConfigId
        if (templateId == null) {
            // templateId is always null on this branch, so gotoDeviceDetail gets a null template
            // id along with the possibly renamed model.
            DeviceDetailLauncher.gotoDeviceDetail(model, model2, templateId, needsLogin, isFromScan, isDefault, isOffline)
        } else {
            val callback = this
            // The fetched models are not passed on this branch, and the main page gets the route's
            // own deviceName rather than the model's name.
            UniversalRouterHandler2.openAxEcoMainWithFakeModel(
                callback.activity,
                callback.deviceSerial!!,
                callback.siteId!!,
                callback.deviceName,
                callback.siteName,
                callback.extraParam,
                templateId
            )
        }
    }
}
