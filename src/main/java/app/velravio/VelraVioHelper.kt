/*
 * Turns a site's device list plus an invite's per-device permission details into DeviceItem lists.
 * Both builders skip devices whose accessType is 2, match details to devices by serial and emit
 * entries in type order 1, 0, 3, with types 0 and 3 gated by device category. buildDeviceItemsFull
 * reads only the invite details, while buildDeviceItemsByMode goes through findPermissionItem,
 * which also weighs the device's own permission and its remaining validity against
 * RepositoryManager's cached time, and can drop entries.
 */
package app.velravio

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.share.vo.SharePermissionVo.ModifyType
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Holds no state; findPermissionItem's results can change over time because it reads saaSDateCache
 * on each call.
 */
object VelraVioHelper {

    // ── 纯内存构建 ─────────────────────────────────────────────────────────────────────────

    fun buildDeviceItemsFull(
        devices: List<SiteInviteParam.DevicesBean>,
        siteDeviceListInfo: List<SiteDeviceModel>,
        transMode: Int
    ): ArrayList<DeviceItem> {
        // If two invite entries share a serial, associateBy keeps the last one, so earlier details
        // for that device are ignored.
        val permissionMap = devices.associateBy { it.deviceSerial }
        // Devices with accessType 2 get no DeviceItem; each other device gets exactly one, in site
        // list order.
        val returnDevices = siteDeviceListInfo.filter { it.accessType != 2 }
        return ArrayList(returnDevices.map { deviceModel ->
            val deviceSerial = deviceModel.deviceSerial
            val deviceName = deviceModel.deviceName
            val deviceType = deviceModel.deviceType
            val virtualModel = deviceModel.virtualModel
            val deviceCategory = deviceModel.deviceCategory
            val deviceSubType = deviceModel.deviceSubType
            // Null when the invite lacks this serial; every lookup below then finds nothing, so
            // all entries come out disabled unless share mode forces type 1 on.
            val permission = permissionMap[deviceModel.getDeviceSerial()]

            val permissions = ArrayList<PermissionItem>()
            val permissionName = if (DeviceTypeUtils.isAlarmHostCategory(deviceModel.deviceCategory)) {
                R.string.hpp_remote_maintenace_name
            } else {
                R.string.kOSCVGDeviceConfigPermission
            }
            val isShare = transMode == TransMode.Share.value

            // Share mode enables type 1 even with no detail but gives it NoPermission; with no
            // type 1 detail, from receives null on the next line.
            val configHasPermission = permission?.details?.firstOrNull { it.permission == 1 } != null || isShare
            val configTimeType = PermissionValidityType.from(
                permission?.details?.firstOrNull { it.permission == 1 }?.timeType
            )
            // Type 1 is always added, whatever the category; agreeTime and installer validity are
            // fixed because the device's own permissions are never read here.
            permissions.add(
                PermissionItem(
                    type = 1,
                    nameResId = permissionName,
                    enabled = configHasPermission,
                    timeType = configTimeType,
                    agreeTime = -1,
                    installerTimeType = PermissionValidityType.FOR_EVER,
                    modifyType = if (isShare) ModifyType.NoPermission else ModifyType.Enable,
                    share = isShare
                )
            )

            // Type 0 is enabled only when a type 0 detail exists and is never marked share, even
            // in share mode.
            if (DeviceTypeUtils.isCameraOrDoorbellOrUnknownCategory(deviceModel.deviceCategory)) {
                val hasPreview = permission?.details?.firstOrNull { it.permission == 0 } != null
                val previewTimeType = PermissionValidityType.from(
                    permission?.details?.firstOrNull { it.permission == 0 }?.timeType
                )
                permissions.add(
                    PermissionItem(
                        type = 0,
                        nameResId = R.string.kOSCVGDevicePreviewPermission,
                        enabled = hasPreview,
                        timeType = previewTimeType,
                        agreeTime = -1,
                        installerTimeType = PermissionValidityType.FOR_EVER,
                        modifyType = ModifyType.Enable,
                        share = false
                    )
                )
            }

            // This category check differs from the one for type 0, so a device can get one entry
            // without the other.
            if (DeviceTypeUtils.isCameraOrDoorbellOrUnknown(deviceModel.deviceCategory)) {
                val hasPlayback = permission?.details?.firstOrNull { it.permission == 3 } != null
                val playbackTimeType = PermissionValidityType.from(
                    permission?.details?.firstOrNull { it.permission == 3 }?.timeType
                )
                permissions.add(
                    PermissionItem(
                        type = 3,
                        nameResId = R.string.kOSCVGDevicePlaybackPermission,
                        enabled = hasPlayback,
                        timeType = playbackTimeType,
                        agreeTime = -1,
                        installerTimeType = PermissionValidityType.FOR_EVER,
                        modifyType = ModifyType.Enable,
                        share = false
                    )
                )
            }

            DeviceItem(deviceSerial, deviceName, deviceType, virtualModel, deviceCategory, deviceSubType, permissions)
        })
    }

    // 根据终端用户权限与设备当前权限计算单个权限项，无可用权限时返回 null
    fun findPermissionItem(
        nameResId: Int,
        type: Int,
        deviceModel: SiteDeviceModel,
        permission: SiteInviteParam.DevicesBean?
    ): PermissionItem? {
        // Null when the device has no permission list or no entry of this type.
        val devicePermission = deviceModel.getDevicePermissions()?.firstOrNull { it.type == type }
        // Whether a detail exists splits the method: with one, the entry is enabled and always
        // returned; without one, it is disabled and may be null.
        val permissionDetail = permission?.details?.firstOrNull { it.permission == type }

        if (permissionDetail != null) {
            // Any modifiable value other than 1 or 2 maps to Enable, still subject to the device
            // checks below.
            val modifyType = when (permissionDetail.modifiable) {
                1 -> ModifyType.ApplyFromEndUser
                2 -> ModifyType.NoPermission
                else -> ModifyType.Enable
            }

            val endUserTimeType = PermissionValidityType.from(permissionDetail.timeType)

            // Both non-Enable modes return at once with the invite's validity as timeType and
            // installerTimeType, without consulting the device.
            if (modifyType == ModifyType.ApplyFromEndUser || modifyType == ModifyType.NoPermission) {
                return PermissionItem(
                    type,
                    nameResId,
                    true,
                    endUserTimeType,
                    -1,
                    endUserTimeType,
                    modifyType,
                    false
                )
            }

            // Any status other than 0, such as 2, falls through to the validity checks, whereas
            // the no-detail path below requires status exactly 1.
            if (devicePermission == null || devicePermission.status == 0) {
                return PermissionItem(
                    type,
                    nameResId,
                    true,
                    endUserTimeType,
                    -1,
                    endUserTimeType,
                    ModifyType.NoPermission,
                    false
                )
            }

            val working = PermissionValidityType.from(devicePermission.timeType)
            // A permanent device validity skips the remaining-time check and keeps the entry at
            // Enable.
            if (working == PermissionValidityType.FOR_EVER) {
                return PermissionItem(
                    type,
                    nameResId,
                    true,
                    endUserTimeType,
                    -1,
                    working,
                    ModifyType.Enable,
                    false
                )
            }

            // Remaining validity is the working period plus agreeTime minus the cached time, so
            // all three must share the unit of the tier thresholds.
            val remainTime =
                working.time + devicePermission.agreeTime - RepositoryManager.getInstance().saaSDateCache
            // 按剩余时长选取可用的最大有效期档位
            val ready = when {
                // Tests run in this order and are strict: remainTime exactly equal to ONE_DAY.time
                // fails the ONE_DAY test and moves on to EIGHT_HOUR; if none pass, including
                // negative remainders, ready is null.
                remainTime > PermissionValidityType.WEEK_DAY.time -> PermissionValidityType.WEEK_DAY
                remainTime > PermissionValidityType.ONE_DAY.time -> PermissionValidityType.ONE_DAY
                remainTime > PermissionValidityType.EIGHT_HOUR.time -> PermissionValidityType.EIGHT_HOUR
                remainTime > PermissionValidityType.FOUR_HOUR.time -> PermissionValidityType.FOUR_HOUR
                remainTime > PermissionValidityType.TWO_HOUR.time -> PermissionValidityType.TWO_HOUR
                remainTime > PermissionValidityType.ONE_HOUR.time -> PermissionValidityType.ONE_HOUR
                else -> null
            }

            var canUpgrade = false
            if (ready != null) {
                // Mirrors ValidityRank inline; an end-user FOR_EVER ranks 1000 and ready is never
                // FOR_EVER, so it passes only if ready's ordinal reaches 1000.
                val endUserRank = if (endUserTimeType == PermissionValidityType.FOR_EVER) 1000
                else endUserTimeType.ordinal
                val readyRank = ValidityRank(ready)
                // Enable only if the invite's rank does not exceed what the device can still
                // grant; a null ready keeps this false.
                canUpgrade = endUserRank <= readyRank.value
            }

            // Only this return of the detail path keeps the device's agreeTime instead of -1.
            return PermissionItem(
                type,
                nameResId,
                true,
                endUserTimeType,
                devicePermission.agreeTime,
                working,
                if (canUpgrade) ModifyType.Enable else ModifyType.NoPermission,
                false
            )
        }

        // Without an invite detail, only an active device permission (status 1) yields an entry,
        // and it starts disabled.
        if (devicePermission == null || devicePermission.status != 1) return null
        val working = PermissionValidityType.from(devicePermission.timeType)
        if (working == PermissionValidityType.FOR_EVER) {
            return PermissionItem(type, nameResId, false, working, -1, working, ModifyType.Enable, false)
        }

        val remainTime =
            working.time + devicePermission.agreeTime - RepositoryManager.getInstance().saaSDateCache

        // 按剩余时长选取可用的最大有效期档位
        val ready = when {
            remainTime > PermissionValidityType.WEEK_DAY.time -> PermissionValidityType.WEEK_DAY
            remainTime > PermissionValidityType.ONE_DAY.time -> PermissionValidityType.ONE_DAY
            remainTime > PermissionValidityType.EIGHT_HOUR.time -> PermissionValidityType.EIGHT_HOUR
            remainTime > PermissionValidityType.FOUR_HOUR.time -> PermissionValidityType.FOUR_HOUR
            remainTime > PermissionValidityType.TWO_HOUR.time -> PermissionValidityType.TWO_HOUR
            remainTime > PermissionValidityType.ONE_HOUR.time -> PermissionValidityType.ONE_HOUR
            else -> null
        }

        // Too little remaining time omits the entry entirely instead of returning it with
        // NoPermission.
        if (ready == null) return null
        // The chosen tier becomes the offered timeType, e.g. a remainder above ONE_DAY.time but
        // not above WEEK_DAY.time offers ONE_DAY.
        return PermissionItem(
            type,
            nameResId,
            false,
            ready,
            devicePermission.agreeTime,
            working,
            ModifyType.Enable,
            false
        )
    }

    /**
     * 按 transMode 分支构建：分享模式下权限1固定为不可修改；非分享模式按实际权限计算。
     */
    fun buildDeviceItemsByMode(
        devices: List<SiteInviteParam.DevicesBean>,
        siteDeviceListInfo: List<SiteDeviceModel>,
        transMode: Int
    ): ArrayList<DeviceItem> {
        val permissionMap = devices.associateBy { it.deviceSerial }
        val returnDevices = siteDeviceListInfo.filter { it.accessType != 2 }
        return ArrayList(returnDevices.map { deviceModel ->
            val deviceSerial = deviceModel.deviceSerial
            val deviceName = deviceModel.deviceName
            val deviceType = deviceModel.deviceType
            val virtualModel = deviceModel.virtualModel
            val deviceCategory = deviceModel.deviceCategory
            val deviceSubType = deviceModel.deviceSubType
            val permission = permissionMap[deviceModel.getDeviceSerial()]

            val permissions = ArrayList<PermissionItem>()
            val permissionName = if (DeviceTypeUtils.isAlarmHostCategory(deviceModel.deviceCategory)) {
                R.string.hpp_remote_maintenace_name
            } else {
                R.string.kOSCVGDeviceConfigPermission
            }

            // Share mode builds type 1 directly, enabled, NoPermission and marked share, with no
            // device check; types 0 and 3 still go through findPermissionItem in either mode.
            if (transMode == TransMode.Share.value) {
                val configPermission = permission?.details?.firstOrNull { it.permission == 1 }
                val configTimeType = PermissionValidityType.from(configPermission?.timeType)
                permissions.add(
                    PermissionItem(
                        type = 1,
                        nameResId = permissionName,
                        enabled = true,
                        timeType = configTimeType,
                        agreeTime = -1,
                        installerTimeType = PermissionValidityType.FOR_EVER,
                        modifyType = ModifyType.NoPermission,
                        share = true
                    )
                )
            } else {
                // 权限1缺失时不添加
                val item = findPermissionItem(permissionName, 1, deviceModel, permission)
                // A null here means no invite detail plus a missing or inactive device permission
                // or too short a remainder.
                if (item != null) permissions.add(item)
            }

            // Unlike buildDeviceItemsFull, types 0 and 3 can be dropped here, and a kept entry may
            // be disabled yet offered from the device side.
            if (DeviceTypeUtils.isCameraOrDoorbellOrUnknownCategory(deviceModel.deviceCategory)) {
                val item = findPermissionItem(R.string.kOSCVGDevicePreviewPermission, 0, deviceModel, permission)
                if (item != null) permissions.add(item)
            }

            if (DeviceTypeUtils.isCameraOrDoorbellOrUnknown(deviceModel.deviceCategory)) {
                val item = findPermissionItem(R.string.kOSCVGDevicePlaybackPermission, 3, deviceModel, permission)
                if (item != null) permissions.add(item)
            }

            DeviceItem(deviceSerial, deviceName, deviceType, virtualModel, deviceCategory, deviceSubType, permissions)
        })
    }
}
