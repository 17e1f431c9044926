/*
 * Launches RemoteConfigActivity for a site device, first mapping the device to the DeviceType that
 * decides which web config page loads. start and startWithRequestCode share one path. The model's
 * fields go into intent extras, and the device type is either forced to IPC for NVR transfers or
 * computed by resolveDeviceType. The page URI comes from the model's own url or a per-type default
 * path, and AC devices get version and type query parameters. The request code only chooses
 * whether a result is expected.
 */
package app.device.dispatch

import android.app.Activity
import android.content.Intent
import ezpm.device4.DeviceRegistry
import ezpm.util6.DeviceTypeUtils
import app.log.Logger2
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

object RemoteConfigUtil {

    private const val TAG = "RemoteConfigUtil"

    /**
     * Starts the screen without expecting a result.
     */
    @JvmStatic
    fun start(activity: Activity, model: RemoteConfigModel) {
        startWithRequestCode(activity, model, null)
    }

    @JvmStatic
    fun resolveDeviceType(siteDeviceModel: SiteDeviceModel): DeviceType {
        val deviceSerial = siteDeviceModel.deviceSerial
        val deviceCategory = siteDeviceModel.deviceCategory.name
        val deviceSubType = siteDeviceModel.deviceSubType.name
        Logger2.debug(TAG, "deviceType deviceSerial = $deviceSerial, deviceCategory = $deviceCategory, deviceSubType = $deviceSubType")

        // The checks run in order and the first match wins, so order changes results. A device in
        // DeviceRegistry is VIRTUAL_NVR even with an NVR category, and an NVR-category device
        // whose subtype is not NVR_NVS, NVR or DVR reaches the NVR case at the end only after
        // every other check fails.
        return when {
            DeviceRegistry.containsDevice(siteDeviceModel) -> DeviceType.VIRTUAL_NVR
            siteDeviceModel.deviceSubType == SiteDeviceSubType.GATE_OPENER -> DeviceType.DOOR_CONTROL
            DeviceTypeUtils.isIpcCategory(siteDeviceModel.deviceCategory) -> DeviceType.IPC
            DeviceTypeUtils.isStorageBoxCategory(siteDeviceModel.deviceCategory) -> DeviceType.STORAGE_BOX
            DeviceTypeUtils.isNvrCategory(siteDeviceModel.deviceCategory) && siteDeviceModel.deviceSubType == SiteDeviceSubType.NVR_NVS -> DeviceType.NVR
            DeviceTypeUtils.isNvrCategory(siteDeviceModel.deviceCategory) && siteDeviceModel.deviceSubType == SiteDeviceSubType.NVR -> DeviceType.NVR
            DeviceTypeUtils.isNvrCategory(siteDeviceModel.deviceCategory) && DeviceTypeUtils.isDvrSubType(siteDeviceModel.deviceSubType) -> DeviceType.NVR
            siteDeviceModel.deviceCategory == SiteDeviceCategory.ACCESSCONTROL -> DeviceType.ACCESS_CONTROL
            siteDeviceModel.deviceCategory == SiteDeviceCategory.INTERCOM -> DeviceType.ACCESS_CONTROL
            DeviceTypeUtils.isFallRadar(siteDeviceModel.deviceType) -> DeviceType.FALL_RADAR
            DeviceTypeUtils.isIpSpeaker(siteDeviceModel) -> DeviceType.VOICE_SPEAKER
            DeviceTypeUtils.isNetworkAmplifier(siteDeviceModel) -> DeviceType.VOICE_SPEAKER
            siteDeviceModel.deviceCategory == SiteDeviceCategory.ThermalCamera -> DeviceType.IPC
            siteDeviceModel.deviceCategory == SiteDeviceCategory.BALLMACHINE -> DeviceType.IPC
            DeviceTypeUtils.isAcSwitch(siteDeviceModel.deviceSubType) -> DeviceType.AC
            DeviceTypeUtils.isApSwitch(siteDeviceModel.deviceSubType) -> DeviceType.AC
            DeviceTypeUtils.isSwitchHikRouter(siteDeviceModel.deviceSubType) -> DeviceType.ROUTER
            DeviceTypeUtils.isNetBridgeSubType(siteDeviceModel.deviceSubType) -> DeviceType.BRIDGE
            DeviceTypeUtils.isOldNetSwitch(siteDeviceModel.deviceSubType.value, siteDeviceModel.deviceType) -> DeviceType.FULL_SWITCH
            DeviceTypeUtils.isSwitchCategory(siteDeviceModel.deviceCategory) -> DeviceType.SWITCH
            DeviceTypeUtils.isAlarmHostDevice(siteDeviceModel) -> DeviceType.AX_ECO
            DeviceTypeUtils.isNvrCategory(siteDeviceModel.deviceCategory) -> DeviceType.NVR
            else -> DeviceType.OTHER
        }
    }


    @JvmStatic
    fun startWithRequestCode(context: Activity, model: RemoteConfigModel, requestCode: Int?) {
        // The holder is filled before the activity starts, so the activity can read it.
        RemoteConfigActivity.siteDeviceModelHolder.putIfLocal(model.siteDeviceModel)

        // An NVR transfer opens the page as an IPC without consulting the device's own category.
        val deviceType = if (model.transParam != null && model.transParam.isNvrTrans == true) {
            DeviceType.IPC
        } else {
            resolveDeviceType(model.siteDeviceModel)
        }

        val intent = Intent(context, RemoteConfigActivity::class.java)
            .putExtra("SITE_ID", model.siteDeviceModel.siteId)
            .putExtra("DEVICE_ID", model.siteDeviceModel.id)
            .putExtra("IS_LOCAL", model.isLocal)
            .putExtra("sadp_device_model", model.sadpDeviceModel)
            .putExtra("BATCH_PARAM", model.batchParams)
            .putExtra("device_password", model.password)
            .putExtra("device_name", model.userName)
            .putExtra("NVR_TRANS", model.transParam)
            .putExtra("KEY_DEVICE_TYPE", deviceType)
            .putExtra("KEY_DEVICE_LOG_SEARCH", model.isLogSearch)
            .putExtra("KEY_IS_PC_WEB", model.isPCWeb)

        // An explicit model url always wins. Otherwise access control, AC, switch, router, bridge
        // and door control share "/config/index", and types without a case get an empty string.
        var uri = model.url ?: when (deviceType) {
            DeviceType.ACCESS_CONTROL,
            DeviceType.AC,
            DeviceType.SWITCH,
            DeviceType.FULL_SWITCH,
            DeviceType.ROUTER,
            DeviceType.BRIDGE,
            DeviceType.DOOR_CONTROL -> "/config/index"
            DeviceType.VOICE_SPEAKER -> "/config"
            DeviceType.FALL_RADAR -> "/web/config"
            else -> ""
        }

        // An empty uri is left alone. For example, "/config/index" becomes
        // "/config/index?deviceVersion=…&deviceType=…", and a uri that already holds "?" is
        // extended with "&" instead.
        if (deviceType == DeviceType.AC && uri.isNotEmpty()) {
            val separator = if (uri.contains("?")) "&" else "?"
            var deviceVersion = model.siteDeviceModel.deviceVersion
            // A blank site version or device type falls back to the local device model's value.
            if (deviceVersion.isNullOrBlank()) {
                deviceVersion = model.sadpDeviceModel?.softwareVersion
            }
            var acDeviceType = model.siteDeviceModel.deviceType
            if (acDeviceType.isNullOrBlank()) {
                acDeviceType = model.sadpDeviceModel?.deviceType
            }
            uri = "$uri${separator}deviceVersion=$deviceVersion&deviceType=$acDeviceType"
        }

        intent.putExtra("URI", uri)
        // A null request code starts without a result, and any other value, including 0, starts
        // for a result.
        if (requestCode == null) {
            context.startActivity(intent)
        } else {
            context.startActivityForResult(intent, requestCode)
        }
    }
}
