/*
 * Sends a device being added to its next screen. addDevice first sets shared flags on
 * AddDeviceResultState, then branches on HCCDeviceType: switch, router, cloud AP and bridge
 * devices go to deploy pages and the current activity is finished, while every other type goes to
 * the Flutter connect_device_page. That connect page is reached through navigateToConnectPage or
 * navigateToConnectPageByType, which build nearly the same parameter map from AddDeviceModel,
 * token info and the cloud client's cache URL. showAddDeviceResult runs after adding: it notifies
 * the Flutter side and opens the result page on whatever activity is on top.
 */
package ezpm.adddevice

import androidx.fragment.app.FragmentActivity

import ezpm.analytics.AddDeviceResultState
import app.torvarex.AppHelper
import app.navigation.EntryProvider
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis
import hik.business.os.convergence.feature.device.add.model.APConfigDeviceEnum
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AxEcoConfigType
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.sadp.sdk.SadpServer

object AddDeviceNavigator {
    /**
     * Builds the connect-page parameters with a typed config type and device enum, and passes the
     * model's own verify code and task id through unchanged.
     */
    fun navigateToConnectPage(
        activity: FragmentActivity,
        deviceSerial: String,
        addDeviceTokenInfo: AddDeviceTokenInfo?,
        axEcoConfigType: AxEcoConfigType,
        apConfigDeviceType: APConfigDeviceEnum,
        siteId: String,
        addDeviceModel: AddDeviceModel
    ) {
        // supportExt is read as a JSON object into a map. Any parse exception yields an empty map,
        // so a malformed capability string still lets navigation go ahead.
        val addCapMap = try {
            GsonUtils.GSON.fromJson<Map<*, *>>(addDeviceModel.supportExt, Map::class.java)
        } catch (_: Exception) {
            emptyMap<Any, Any?>()
        }

        // The flag sent is the inverse of isManualAdd, so a model that was not added manually
        // counts as a scan add.
        val isScanAdd = !addDeviceModel.isManualAdd

        // Missing token info sends empty strings for oblatixDomain and userToken instead of leaving
        // the keys out.
        val params = mapOf(
            "deviceSerial" to deviceSerial,
            "oblatixDomain" to (addDeviceTokenInfo?.getRegisterUrl() ?: ""),
            "userToken" to (addDeviceTokenInfo?.getUserToken() ?: ""),
            "appName" to SystemUtils.getAppName(),
            "domain" to CloudRetrofitClient.getInstance().cacheUrl,
            "apConfigType" to axEcoConfigType.value,
            "apConfigDeviceType" to apConfigDeviceType.type,
            "siteId" to siteId,
            "deviceModel" to addDeviceModel.deviceModel,
            "deviceVerifyCode" to addDeviceModel.verifyCode,
            "taskId" to addDeviceModel.taskId,
            "isScanAdd" to isScanAdd,
            "addCapMap" to addCapMap
        )
        EntryProvider.getFrameEntry().openFlutterRoute(activity, "connect_device_page", params, false)
    }

    /**
     * Differs from navigateToConnectPage in that the config type is a raw Int supplied by the
     * caller and the device verify code is always sent empty.
     */
    fun navigateToConnectPageByType(
        activity: FragmentActivity,
        deviceSerial: String,
        addDeviceTokenInfo: AddDeviceTokenInfo?,
        apConfigType: Int,
        apConfigDeviceType: APConfigDeviceEnum,
        siteId: String,
        addDeviceModel: AddDeviceModel
    ) {
        val addCapMap = try {
            GsonUtils.GSON.fromJson<Map<*, *>>(addDeviceModel.supportExt, Map::class.java)
        } catch (_: Exception) {
            emptyMap<Any, Any?>()
        }

        val isScanAdd = !addDeviceModel.isManualAdd

        val params = mapOf(
            "deviceSerial" to deviceSerial,
            "oblatixDomain" to (addDeviceTokenInfo?.getRegisterUrl() ?: ""),
            "userToken" to (addDeviceTokenInfo?.getUserToken() ?: ""),
            "appName" to SystemUtils.getAppName(),
            "domain" to CloudRetrofitClient.getInstance().cacheUrl,
            "apConfigType" to apConfigType,
            "apConfigDeviceType" to 6,
            "siteId" to siteId,
            "deviceModel" to addDeviceModel.deviceModel,
            "deviceVerifyCode" to "",
            "taskId" to addDeviceModel.taskId,
            "isScanAdd" to isScanAdd,
            "addCapMap" to addCapMap
        )

        EntryProvider.getFrameEntry().openFlutterRoute(activity, "connect_device_page", params, false)
    }

    /**
     * Steps are checked in a fixed order: deploy-page device types first, then useScan, then the
     * DS-K1T809 access case, then the token default. Because of this order, a scanned switch,
     * router, cloud AP or bridge still goes to its deploy page.
     */
    fun addDevice(
        activity: FragmentActivity,
        siteId: String?,
        addDeviceModel: AddDeviceModel,
        deviceType: HCCDeviceType,
        useScan: Boolean
    ) {
        // These flags are set before any branch, so they are also set on the deploy-page paths
        // that never reach the connect page.
        AddDeviceResultState.needNetworkConfig = true
        AddDeviceResultState.authMethod = AddDeviceResultAnalysis.AuthMethod.UserToken

        // Example: AX_PRO maps to AXPro and AX_HYBRID_PRO maps to AXHybrid. Every other type,
        // including ACCESS_DEVICE, maps to AXHome. The value is only used by the connect-page
        // routes further down.
        val ct = if (deviceType == HCCDeviceType.AX_PRO) {
            APConfigDeviceEnum.AXPro
        } else if (deviceType == HCCDeviceType.AX_HYBRID_PRO) {
            APConfigDeviceEnum.AXHybrid
        } else {
            APConfigDeviceEnum.AXHome
        }

        // A null siteId becomes an empty string, and the bridge branch treats that as no site.
        val sid = siteId ?: ""

        // Each deploy branch opens its page, finishes the current activity and returns, so nothing
        // below runs for these types.
        if (deviceType == HCCDeviceType.AC_SWITCH) {
            BusinessViewManager.openDeployHome(activity, addDeviceModel.serial, sid)
            activity.finish()
            return
        }

        if (deviceType == HCCDeviceType.HIK_ROUTER) {
            BusinessViewManager.openDeployPrepare(activity, addDeviceModel.serial, sid, addDeviceModel.deviceModel, null)
            activity.finish()
            return
        }

        if (deviceType == HCCDeviceType.CLOUD_AP) {
            BusinessViewManager.openDeployHomeFromSite(activity, addDeviceModel.serial, sid)
            activity.finish()
            return
        }

        if (deviceType == HCCDeviceType.NET_BRIDGE) {
            val deviceSerial = addDeviceModel.serial
            // The site is only looked up for a non-empty id, so systemType is null when there is
            // no site id or the site is not found.
            val site = if (sid.isNotEmpty()) SiteDataManager.get(sid) else null
            val systemType = site?.systemType

            // inSADP is true only when the serial is non-empty and equals the serialNo of a device
            // currently listed by SadpServer. For example, a null serial is sent as an empty
            // string with inSADP false.
            val params = mapOf(
                "deviceSerial" to (deviceSerial ?: ""),
                "siteId" to sid,
                "inSADP" to (deviceSerial != null && deviceSerial.isNotEmpty() && SadpServer.getInstance().getDevices().any { it.serialNo.equals(deviceSerial) }),
                "systemType" to systemType
            )

            EntryProvider.getFrameEntry().openFlutterPage(activity, "/deploy/home", params)
            activity.finish()
            return
        }

        // The scan path passes null token info, so oblatixDomain and userToken are sent empty. The
        // local deviceType here holds an AxEcoConfigType and shadows the HCCDeviceType parameter.
        if (useScan) {
            val serial = addDeviceModel.serial
            val deviceType = AxEcoConfigType.physical
            val storeId = addDeviceModel.storeId
            navigateToConnectPage(activity, serial, null, deviceType, ct, storeId, addDeviceModel)
            return
        }

        // Only access devices whose model starts with DS-K1T809 take this route, and the model's
        // status is passed in as the config type. Other access devices fall through to the default
        // token route.
        if (deviceType == HCCDeviceType.ACCESS_DEVICE && addDeviceModel.deviceModel.startsWith("DS-K1T809")) {
            navigateToConnectPageByType(
                activity,
                addDeviceModel.serial,
                addDeviceModel.userToken,
                addDeviceModel.status,
                APConfigDeviceEnum.ACCESS_809,
                addDeviceModel.storeId,
                addDeviceModel
            )
            return
        }

        // This is the default path: the model's token info and AxEcoConfigType.token are used with
        // the device enum chosen above.
        navigateToConnectPage(
            activity,
            addDeviceModel.serial,
            addDeviceModel.userToken,
            AxEcoConfigType.token,
            ct,
            addDeviceModel.storeId,
            addDeviceModel
        )
    }

    /**
     * successAddDeviceList is serialized to a JSON string for the page. showSucToastDirectly
     * controls both the immediate toast and the inSite flag passed to the page.
     */
    fun showAddDeviceResult(siteId: String, showSucToastDirectly: Boolean, successAddDeviceList: ArrayList<*>) {
        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
        if (showSucToastDirectly) {
            EntryProvider.getNativeToFlutterEntry().showSuccessToast(null)
        }

        // A site that is not found counts as not hosted.
        val isHosted = SiteDataManager.get(siteId)?.isHosted ?: false
        val successDevices = GsonUtils.GSON.toJson(successAddDeviceList)

        val topActivity = AppHelper.getInstance().currentActivity
        // With no current activity the result page is skipped, but the site notification and toast
        // have already been sent.
        if (topActivity != null) {
            EntryProvider.getFrameEntry()
                .openFlutterPage(
                    topActivity,
                    "add_device_result_page",
                    mapOf(
                        "siteId" to siteId,
                        "inSite" to showSucToastDirectly,
                        "isSiteHosted" to isHosted,
                        "successDevices" to successDevices
                    )
                )
        }
    }
}
