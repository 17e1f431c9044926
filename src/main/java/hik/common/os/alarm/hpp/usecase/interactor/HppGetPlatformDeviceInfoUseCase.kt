/*
 * Builds the PlatformDeviceInfo for a device id by combining the HPP device and site records with
 * the alarm store's device entry. invoke first looks in deviceStore. If the device is not there,
 * it falls back to a template-device record built only from alarmStore. Otherwise the site and the
 * alarm entry must both exist, and the alarm entry supplies the capability set and energy mode.
 * toPlatformDeviceInfo then derives the flags from site fields (systemType, siteModel,
 * delegateState, mode, share type), from the device subcategory and from the capability values.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.domain.constants.SubCategory
import ezpm.device8.BaseDevice
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import hik.business.os.hpp.domain.model.HPPAccessType
import hik.business.os.hpp.domain.model.HPPDevice
import hik.business.os.hpp.domain.model.HPPSite
import hik.business.os.hpp.domain.model.HPPSiteShareType
import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.alarm.entiies.model.OblatixDeviceCapacity
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.model.name
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase

/**
 * Implements GetPlatformDeviceInfoUseCase by reading deviceStore, siteStore and alarmStore; it
 * keeps no state between calls.
 */
class HppGetPlatformDeviceInfoUseCase(
    private val deviceStore: DeviceStore,
    private val siteStore: SiteStore,
    private val alarmStore: AlarmStore
) : GetPlatformDeviceInfoUseCase {

    /**
     * 是否可以删除站点下设备
     */
    private fun canDelete(site: HPPSite, device: HPPDevice) =
        (site.siteModel == 1 && device.tenant)
            || site.siteModel == 2
            || device.accessType == HPPAccessType.LOCAL
            || site.siteModel == 0 && site.delegateState != 2
            || site.mode == 1
    // 其他情况均不允许删除

    /**
     * Alarm host type code: 2 for AX Pro, 3 for AX Hybrid Pro, 1 for any other device.
     */
    @JvmName("alarmDeviceTypeOf") // the alarmDeviceType extension getter takes the plain name
    private fun getAlarmDeviceType(base: BaseDevice): Int = when (base.subCategory) {
        SubCategory.AX2 -> 2
        SubCategory.AX_HYBRID2 -> 3
        else -> 1
    }

    /**
     * 站点是否为分享进来的站点
     */
    private fun fromCatShare(site: HPPSite) = site.sharedInfo?.shareType == HPPSiteShareType.SHARE_IN

    /**
     * 模板设备
     */
    private fun ifTemplateDeviceInfo(
        alarmStore: AlarmStore,
        deviceId: String
    ): PlatformDeviceInfo? {
        // The template path uses only the alarm store, so an id unknown to both stores yields
        // null.
        val hppDevice = alarmStore.getDevice(deviceId)
        return if (hppDevice == null) {
            null
        } else {
            // No site is known here, so canUpdate, supportRemoteLog, canDelete and the other
            // site-dependent fields keep PlatformDeviceInfo's defaults, and the source carries an
            // empty site id with system type 1.
            PlatformDeviceInfo(
                deviceSource = DeviceSource.HPP("", 1),
                deviceSerial = hppDevice.deviceSerial, //设备序列号
                isOnline = hppDevice.base.isOnline, //设备是否在线
                name = hppDevice.name, //模板设备名称
                version = hppDevice.base.version, //设备固件版本
                model = hppDevice.base.baselineModel, //模板设备的在云端的基线
                customModel = hppDevice.base.displayModel,
                alarmDeviceType = getAlarmDeviceType(hppDevice.base),
            )
        }
    }

    /**
     * 获取是否支持远程日志上传
     */
    private fun supportRemoteLog(
        device: HPPDevice,
        site: HPPSite,
        oblatixDeviceCapacity: OblatixDeviceCapacity
    ): Boolean {
        // For systemType 2 sites only the capability flag decides, and the subcategory rules below
        // are skipped.
        if (site.systemType == 2) {
            return oblatixDeviceCapacity.supportRemoteLogUpload == 1
        }
        // Delegated (state 2) on a non-group site (siteModel 0) turns remote log off for both
        // device families below; with delegateState 2 and siteModel 1 the device's own flag or
        // true applies instead.
        val isDelegate = site.delegateState == 2
        val isGroup = site.siteModel != 0
        return when (device.base.subCategory) {
            // axPro2和axHybrid2 指令支持
            SubCategory.AX2, SubCategory.AX_HYBRID2 -> {
                /**
                 * 托管在集团时登录当前站点不支持
                 */
                if (isDelegate && !isGroup) {
                    false
                } else {
                    device.supportMandataLog
                }
            }
            // ax能效
            SubCategory.AX_ECO, SubCategory.AX_ENERGY_EFFICIENT -> {
                if (isDelegate && !isGroup) {
                    false
                } else {
                    // AX_ECO and AX_ENERGY_EFFICIENT devices always support it unless the
                    // delegation rule above applies.
                    true
                }
            }
            else -> false
        }
    }

    /**
     * The lookup order is deviceStore, then siteStore, then alarmStore; only a missing HPP device
     * falls back to the template record, and any later miss returns null.
     */
    override fun invoke(deviceId: String): PlatformDeviceInfo? {
        val hppDevice = deviceStore.getDevice(deviceId)
        if (hppDevice == null) {
            return ifTemplateDeviceInfo(alarmStore, deviceId)
        }

        val site = siteStore.getSite(hppDevice.siteId)
        if (site == null) {
            return null
        }
        // A missing capability set is replaced by a fixed default so the device is still reported,
        // but a missing alarm entry is not.
        val alarmDevice = alarmStore.getDevice(deviceId) ?: return null
        // 未获取到能力集时使用默认能力集
        val oblatixDeviceCapacity = alarmDevice.oblatixDeviceCapacity ?: OblatixDeviceCapacity(1, 2, 1, 1, 1)
        return toPlatformDeviceInfo(hppDevice, site, oblatixDeviceCapacity, alarmDevice.energyMode?.value)
    }

    private fun toPlatformDeviceInfo(
        device: HPPDevice,
        site: HPPSite,
        oblatixDeviceCapacity: OblatixDeviceCapacity,
        energeSavingMode: String?
    ): PlatformDeviceInfo {
        // canDelete needs one of these: a tenant device on siteModel 1, siteModel 2, local access,
        // siteModel 0 not delegated (&& binds tighter than ||), or mode 1. It is also denied for
        // shared-in sites, so siteModel 2 with shareType SHARE_IN gives false.
        // supportOfflineOperate needs a value above 1, while supportOnlineUpgrade needs exactly 1.
        return PlatformDeviceInfo(
            deviceSource = DeviceSource.HPP(site.id, site.systemType),
            deviceSerial = device.base.deviceSerial, //设备序列号
            isOnline = device.base.isOnline, //设备是否在线
            name = device.base.name, //HPP设备名称
            version = device.base.version, //设备固件版本
            model = device.base.baselineModel, //HPP设备的在云端的基线
            canUpdate = device.isNeedUpdate,
            supportUpgradePromptRules = oblatixDeviceCapacity.upgradePromptRules,
            supportRemoteLog = supportRemoteLog(device, site, oblatixDeviceCapacity),
            supportOfflineOperate = oblatixDeviceCapacity.supportOfflineOperate > 1,
            supportOnlineUpgrade = oblatixDeviceCapacity.supportHikSubDeviceUpgrade == 1,
            canDelete = canDelete(site, device) && !fromCatShare(site),
            customModel = device.base.displayModel,
            alarmDeviceType = getAlarmDeviceType(device.base),
            energyMode = energeSavingMode,
        )
    }
}
