/*
 * Holds the current alarm host's session state in one process-wide singleton and turns it into an
 * AlarmDeviceInfo for the alarm module. Callers set deviceSerial and hcDeviceInfo, and optionally
 * siteId, before calling copyFromHCDeviceInfo. That method combines those fields with the site
 * device record looked up in DeviceDataManager.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import app.device2.DeviceInfo2
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.isapiclient.request.ISAPIRequestProtocol

object Axiom2ModelManager {
    var channelList: MutableList<HCCameraInfo> = ArrayList()

    var deviceSerial: String = ""

    var hcDeviceInfo: DeviceInfo2? = null

    var siteId: String = ""

    var iSAPIRequestProtocol: ISAPIRequestProtocol? = null

    var deviceInfo: DeviceInfo? = null

    var userName: String = ""

    var passwordDigest: HashMap<String, String> = hashMapOf()
    var userType: String = "installerAdmin"

    /**
     * Returns null when hcDeviceInfo is unset; otherwise hcDevice.tzCode must be non-null or the
     * !! throws.
     */
    fun copyFromHCDeviceInfo(): AlarmDeviceInfo? {
        // An explicitly set siteId takes precedence over the one reported by the device.
        val currentSiteId = if (siteId.isNotEmpty()) siteId else hcDeviceInfo?.siteId
        val siteDeviceInfo = DeviceDataManager.get(currentSiteId ?: "", deviceSerial)

        // The checks run in order, so a site record matching both host checks gives 2; any other
        // site record gives 1.
        var deviceType = when {
            siteDeviceInfo != null && DeviceTypeUtils.isAxProAlarmHost(siteDeviceInfo) -> 2
            siteDeviceInfo != null && DeviceTypeUtils.isAxHybProAlarmHost(siteDeviceInfo) -> 3
            else -> 1
        }
        // Without a site record, fall back to the type reported by the device
        if (siteDeviceInfo == null) {
            deviceType = hcDeviceInfo?.deviceType ?: 1
        }

        return hcDeviceInfo?.let { hcDevice ->
            val alarmDeviceInfo = AlarmDeviceInfo(
                hcDevice.siteId,
                hcDevice.deviceId,
                hcDevice.isOnline,
                hcDevice.supportTimeZone,
                hcDevice.tzCode!!,
                hcDevice.daylightSavingTime,
                false,
                true
            )
            alarmDeviceInfo.supportModifyName = hcDevice.isReady
            alarmDeviceInfo.name = hcDevice.deviceName
            alarmDeviceInfo.upgradeStatus = hcDevice.channelNum
            // isSupportAlarm is compared to true so that a null value counts as false.
            alarmDeviceInfo.canUpdate = hcDevice.isSupportAlarm == true && hcDevice.isOnline
            alarmDeviceInfo.canDelete = hcDevice.isSharedFlag
            alarmDeviceInfo.version = hcDevice.serialNumber
            alarmDeviceInfo.model = hcDevice.deviceModel
            alarmDeviceInfo.isHosted = hcDevice.hasApMode
            alarmDeviceInfo.hybrid = hcDevice.isBound
            // Reduces to this: a site record exists, it supports the log, and it is either not
            // hosted or on a B2C site; with no site record the result is false.
            alarmDeviceInfo.supportRemoteLog = (siteDeviceInfo == null || !siteDeviceInfo.isHosted || siteDeviceInfo.isB2CSite) &&
                    siteDeviceInfo != null && siteDeviceInfo.isSupportMandataLog
            alarmDeviceInfo.supportOnlineUpgrade =
                if (hcDevice.isEncrypted) true else siteDeviceInfo != null && DeviceTypeUtils.isAlarmHostDevice(siteDeviceInfo)
            alarmDeviceInfo.alarmDeviceType = deviceType
            // With no site record the left side is null, which differs from HandOver's value, so
            // owner becomes true.
            alarmDeviceInfo.owner = siteDeviceInfo?.siteMode != TransMode.HandOver.value
            alarmDeviceInfo.energyMode = siteDeviceInfo?.energyMode
            alarmDeviceInfo
        }
    }
}
