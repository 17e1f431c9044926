/*
 * Prepares a site device record and hands it to the service delegate's remote configuration
 * action, together with the SADP device and the login credentials. Offline-added devices and calls
 * without a SADP device take a short path that only marks the access type and attaches the channel
 * info. Otherwise the category, sub type, name, address and port are filled from the mapper's
 * codes and from the SADP device before the same delegate call. The sub type comes from the given
 * code when it maps to a known value, and otherwise from a chain of model-name checks.
 */
package app.flutter.callbacks

import androidx.fragment.app.FragmentActivity
import ezpm.devices.DeviceModelRegistry
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.device.DeviceType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Fills a [SiteDeviceModel] from the SADP device found on site and opens its
 * remote configuration through [DeviceItemClickDelegate.clickRemoteConfig].
 * When the SADP device is missing or the check on the site device holds, only
 * the access type and channel info are set before the delegate call.
 */
class SadpSiteDeviceMapper(
    val devIndex: String?,
    val channelNo: String?,
    val service: DeviceServiceImpl,
    val loginName: String?,
    val loginPassword: String?,
    val serialNo: String?,
    val categoryCode: String?,
    val subTypeCode: String?,
    val nameSuffix: String?,
) : (FragmentActivity, SiteDeviceModel, SADPDeviceModel?) -> Unit {
    override fun invoke(
        activity: FragmentActivity,
        device: SiteDeviceModel,
        ipcDevModel: SADPDeviceModel?,
    ) {
        // Both conditions lead to the same reduced setup. When the device was added offline,
        // ipcDevModel may still be non-null here, and it is passed on unchanged.
        val offlineAdded = DeviceTypeUtils.isOfflineAdded(device)
        if (offlineAdded || ipcDevModel == null) {
            device.accessType = -1
            device.onSiteChannelsInfo =
                OnSiteChannelsInfo().apply {
                    this.devIndex = this@SadpSiteDeviceMapper.devIndex
                    this.channelNo = this@SadpSiteDeviceMapper.channelNo
                }
            service.delegate
                .clickRemoteConfig(
                    activity,
                    device,
                    ipcDevModel,
                    loginName,
                    loginPassword,
                    serialNo,
                )
            return
        }
        // A category code that is not a number makes toInt throw, whereas the sub type code below
        // falls back to 0 through toIntOrNull. A null code gives 0 in both cases.
        device.deviceCategory = SiteDeviceCategory.from(categoryCode?.toInt() ?: 0)
        val normalizedSubType = SiteDeviceSubType.from(subTypeCode?.toIntOrNull() ?: 0)
        // Only a code that maps to UNKNOWN falls through to inference. Any other mapped value wins
        // over what the SADP device suggests.
        val resolvedSubType =
            if (normalizedSubType == SiteDeviceSubType.UNKNOWN) null else normalizedSubType
        device.deviceSubType =
            resolvedSubType ?: inferSubType(ipcDevModel)
        // The name joins the SADP model with the suffix, so a model X and the suffix 01 give
        // X(01). A null suffix shows as the text null.
        device.deviceName = "${ipcDevModel.deviceType}($nameSuffix)"
        device.ip = ipcDevModel.iPV4Address
        device.port = ipcDevModel.httpPort.toString()
        device.accessType = -1
        device.onSiteChannelsInfo =
            OnSiteChannelsInfo().apply {
                devIndex = this@SadpSiteDeviceMapper.devIndex
                channelNo = this@SadpSiteDeviceMapper.channelNo
            }
        service.delegate
            .clickRemoteConfig(
                activity,
                device,
                ipcDevModel,
                loginName,
                loginPassword,
                serialNo,
            )
    }

    /**
     * The checks run in a fixed order and the first match returns, so a model that fits several
     * rules gets the earliest one. For example, a registry SWITCH entry yields SWITCH_AC and never
     * reaches the SWITCH_AP check further down.
     */
    private fun inferSubType(sadpDevice: SADPDeviceModel): SiteDeviceSubType {
        val deviceType = sadpDevice.dwDeviceType
        val deviceTypeModel = sadpDevice.deviceType
        if (DeviceModelRegistry.isRadarModel(deviceTypeModel)) {
            return SiteDeviceSubType.DEFLATING_RADAR
        }
        if (DeviceModelRegistry.deviceTypeByModel[deviceTypeModel] == DeviceType.RADAR ||
                deviceTypeModel?.startsWith("DS-TDSB00-EKH") == true
        ) {
            return SiteDeviceSubType.PHYSICAL_SIGNS_RADAR
        }
        if (DeviceModelRegistry.deviceTypeByModel[deviceTypeModel] == DeviceType.SWITCH ||
                deviceTypeModel?.startsWith("DS-3WG") == true
        ) {
            return SiteDeviceSubType.SWITCH_AC
        }
        if (DeviceModelRegistry.isSpeakerModel(deviceTypeModel)) {
            return SiteDeviceSubType.IP_SPEAKER
        }
        // Model names are matched by substring here, unlike the prefix checks. Any model
        // containing one of these strings therefore counts as NVR_NVS.
        @Suppress("KotlinConstantConditions")
        val isNvr =
            DeviceModelRegistry.deviceTypeByModel[deviceTypeModel] == DeviceType.NVR ||
                deviceTypeModel?.contains("DS-7102NI-S1/W") == true ||
                deviceTypeModel?.contains("DS-7104NI-S1/W") == true ||
                deviceTypeModel?.contains("NVR-102H-S/W") == true ||
                deviceTypeModel?.contains("NVR-104H-S/W") == true ||
                deviceTypeModel?.contains("DS-7804N-W1/4G") == true ||
                deviceTypeModel?.contains("DS-7804N-S1/4G") == true ||
                deviceTypeModel?.contains("DS-7804N-S1/4G/W") == true ||
                deviceTypeModel?.contains("HNVR3104/W/4G") == true ||
                deviceTypeModel?.contains("HNVR3104/S/4G") == true ||
                deviceTypeModel?.contains("HNVR3104/S/W/4G") == true
        if (isNvr) {
            return SiteDeviceSubType.NVR_NVS
        }
        if (DeviceModelRegistry.isWirelessDevice(deviceTypeModel)) {
            return SiteDeviceSubType.SWITCH_HIK_ROUTER
        }
        if (DeviceModelRegistry.deviceTypeByModel[deviceTypeModel] == DeviceType.SWITCH ||
            deviceTypeModel?.startsWith("DS-3WAP") == true
        ) {
            return SiteDeviceSubType.SWITCH_AP
        }
        if (deviceTypeModel?.startsWith("DS-3WF") == true) {
            return SiteDeviceSubType.SWITCH_BRIDGE
        }
        // Only when no model rule matches is the numeric SADP device type used. It is resolved
        // through the registry to choose NVR, DVR or UNKNOWN.
        return when (DeviceModelRegistry.resolveDeviceType(deviceType, deviceTypeModel)) {
            DeviceType.NVR.type -> SiteDeviceSubType.NVR
            DeviceType.DVR.type -> SiteDeviceSubType.DVR
            else -> SiteDeviceSubType.UNKNOWN
        }
    }
}
