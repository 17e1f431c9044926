/*
 * Describes one device row and converts it into a SiteDeviceModel for a given site id.
 * toSiteDeviceModel copies the row's fields, sets several fields to fixed values, and attaches a
 * new permission list from permanentPermission.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.convergence.model.bean.annotation.NoArg
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

@NoArg
data class HCBDevice(
        val id: String,
        val deviceSerial: String,
        val alias: String,
        val mainType: Int,
        val subType: Int,
        val deviceType: String,
        val netStatus: Int,
        val installerDeviceName: String?,
        val deviceCategory: Int,
        val softwareVersion: String,
        val cloudStorageEnable: Boolean?,
        val virtualModel : String? = ""
) {

    /**
     * Builds three permission entries with types 0, 1 and 3, each with status 1 and timeType "-1".
     * Each call returns a new list, so converted models never share permission objects.
     */
    private fun permanentPermission(): List<DevicePermission> {
        val mutableList = mutableListOf<DevicePermission>()
        val textPermission = DevicePermission()
        textPermission.type = 0
        textPermission.status = 1
        textPermission.timeType = "-1"
        val videoPermission = DevicePermission()
        videoPermission.type = 1
        videoPermission.status = 1
        videoPermission.timeType = "-1"
        val playbackPermission = DevicePermission()
        playbackPermission.type = 3
        playbackPermission.status = 1
        playbackPermission.timeType = "-1"
        mutableList.add(textPermission)
        mutableList.add(videoPermission)
        mutableList.add(playbackPermission)
        return mutableList
    }


    fun toSiteDeviceModel(systemId: String): SiteDeviceModel {
        val siteDeviceModel = SiteDeviceModel()
        siteDeviceModel.siteId = systemId
        siteDeviceModel.id = id
        siteDeviceModel.deviceSerial = deviceSerial
        // A null or empty installerDeviceName falls back to alias. For example,
        // installerDeviceName "" with alias "Door" gives the name "Door".
        siteDeviceModel.deviceName = if (installerDeviceName.isNullOrEmpty()) alias else installerDeviceName
        siteDeviceModel.hcbDeviceCategory = deviceCategory
        siteDeviceModel.isHCBDevice = true
        siteDeviceModel.deviceVersion = softwareVersion
        siteDeviceModel.deviceType = deviceType
        siteDeviceModel.source = 2
        siteDeviceModel.accessType = 0

        // The integer main type and subtype are converted through each enum's from mapping.
        siteDeviceModel.deviceCategory = SiteDeviceCategory.from(mainType)
        siteDeviceModel.deviceSubType = SiteDeviceSubType.from(subType)

        // The integer status is stored as its decimal text, so netStatus 1 becomes "1".
        siteDeviceModel.deviceOnlineStatus = netStatus.toString()
        siteDeviceModel.devicePermissions = permanentPermission()
        siteDeviceModel.isEnableRemoteMaintenance = true
        // A null cloudStorageEnable is treated as false.
        siteDeviceModel.isCloudStorageEnable = cloudStorageEnable ?: false
        siteDeviceModel.virtualModel = virtualModel
        return siteDeviceModel
    }

}
