package hik.business.os.convergence.model.repository

import app.storage.LocalDataStore
import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory
import ezpm.device8.BaseDevice
import hik.business.os.convergence.feature.site.detail.model.DeviceErrorMsg
import hik.business.os.convergence.feature.site.detail.model.InstallerAccountExceededLimit
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.list.model.HCBPermissionModel
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.hpp.domain.model.HPPAccessType
import hik.business.os.hpp.domain.model.HPPDevice
import hik.business.os.hpp.domain.model.HPPDeviceErrorMessage
import hik.business.os.hpp.domain.model.HPPDeviceOnlineStatus
import hik.business.os.hpp.domain.model.HPPDevicePermission
import hik.business.os.hpp.domain.model.HPPDevicePermissionTimeType
import hik.business.os.hpp.domain.model.HPPDevicePermissionType
import hik.business.os.hpp.domain.model.HPPDeviceSource
import hik.business.os.hpp.domain.model.HPPHcbPermission
import hik.business.os.hpp.domain.model.HPPInstallerAccountExceededLimit
import hik.business.os.hpp.domain.model.HPPSite
import hik.business.os.hpp.domain.model.HPPSiteDeviceCount
import hik.business.os.hpp.domain.model.HPPSiteDeviceStatistics
import hik.business.os.hpp.domain.model.HPPSiteInstallerManager
import hik.business.os.hpp.domain.model.HPPSiteShareCompany
import hik.business.os.hpp.domain.model.HPPSiteShareInfo
import hik.business.os.hpp.domain.model.HPPSiteShareState
import hik.business.os.hpp.domain.model.HPPSiteShareType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * Takes the class from the reified T, so callers write DataManagerImpl<Foo>(store, flag) without
 * passing Foo::class.java themselves.
 */
inline fun <reified T: KeyModel> DataManagerImpl(nativeToFlutterSynchronizer: LocalDataStore, belongKey: Boolean) =
    DataManagerImpl<T>(nativeToFlutterSynchronizer, belongKey, T::class.java)

/**
 * The server id wins only when it is non-null and non-empty. Otherwise the serial is used, and if
 * both are missing the result is "". Two devices lacking both would then share the same id.
 */
fun SiteDeviceModel.kmpDeviceId(): String {
    return id.takeIf { !it.isNullOrEmpty() } ?: deviceSerial.orEmpty()
}

/**
 * A device counts as online only when deviceOnlineStatus is exactly "1". Any other value,
 * including one that onlineStatus reports as UNKNOWN, makes isOnline false. virtualType falls back
 * to deviceType when virtualModel is null or empty. Null permission and error lists become empty
 * lists.
 */
internal fun SiteDeviceModel.toKmpDevice(): HPPDevice {
    val kmpId = kmpDeviceId()
    return HPPDevice(
        baseDevice = BaseDevice(
            id = kmpId,
            serial = deviceSerial.orEmpty(),
            name = deviceName.orEmpty(),
            isOnline = deviceOnlineStatus == "1",
            type = deviceType.orEmpty(),
            virtualType = virtualModel?.takeIf { it.isNotEmpty() } ?: deviceType.orEmpty(),
            version = deviceVersion.orEmpty(),
            majorCategory = siteDeviceType.toKmpMajorCategory(),
            subCategory = deviceSubCategory.toKmpSubCategory()
        ),
        accessType = accessType.toKmpAccessType(),
        source = source.toKmpDeviceSource(),
        onlineStatus = deviceOnlineStatus.toKmpOnlineStatus(),
        siteId = siteId,
        devicePermissions = devicePermissions.orEmpty().map { it.toKmpDevicePermission() },
        installerAccountExceededLimit = installerAccountExceededLimit?.toKmpInstallerAccountExceededLimit(),
        deviceErrorMsg = deviceErrorMsg.orEmpty().map { it.toKmpDeviceErrorMessage() },
        isTenant = isTenant,
        isNeedUpdate = isNeedUpdate,
        isSupportMandataLog = isSupportMandataLog
    )
}

/**
 * groupId becomes "" when null, and null lists become empty lists. Nested objects that are null
 * stay null rather than being defaulted.
 */
internal fun SiteModel.toKmpSite(): HPPSite {
    return HPPSite(
        id = id,
        groupId = groupId.orEmpty(),
        siteName = siteName,
        location = location,
        systemType = systemType,
        delegateState = delegateState,
        deviceStatistics = deviceStatistics?.toKmpSiteDeviceStatistics(),
        deviceCounts = deviceCounts.orEmpty().map { it.toKmpSiteDeviceCount() },
        installerManagers = installerManagers.orEmpty().map { it.toKmpSiteInstallerManager() },
        shareInfo = shareInfo?.toKmpSiteShareInfo(),
        hcbPermission = hcbPermission?.toKmpHcbPermission(),
        mode = mode,
        siteMode = siteMode
    )
}

/**
 * Any category not listed here, including ones added later, silently maps to UNKNOWN instead of
 * failing to compile.
 */
private fun SiteDeviceCategory.toKmpMajorCategory(): MajorCategory {
    return when (this) {
        SiteDeviceCategory.UNKNOWN -> MajorCategory.UNKNOWN
        SiteDeviceCategory.IPC -> MajorCategory.IPC
        SiteDeviceCategory.NVR -> MajorCategory.NVR_OR_DVR
        SiteDeviceCategory.ALARMHOST -> MajorCategory.ALARM_HOST
        SiteDeviceCategory.INTERCOM -> MajorCategory.INTERCOM
        SiteDeviceCategory.ACCESSCONTROL -> MajorCategory.ACCESS_CONTROL
        SiteDeviceCategory.BALLMACHINE -> MajorCategory.IP_DOME
        SiteDeviceCategory.DOOR_BELL -> MajorCategory.DOORBELL
        SiteDeviceCategory.Switch -> MajorCategory.NETWORK
        SiteDeviceCategory.ThermalCamera -> MajorCategory.THERMOGRAPHY
        SiteDeviceCategory.StorageBox -> MajorCategory.BOX
        SiteDeviceCategory.Other -> MajorCategory.OTHER
        else -> MajorCategory.UNKNOWN
    }
}

/**
 * Subtypes without an entry here map to UNKNOWN, so a new subtype needs a line here to keep its
 * category.
 */
private fun SiteDeviceSubType.toKmpSubCategory(): SubCategory {
    return when (this) {
        SiteDeviceSubType.NVR -> SubCategory.NVR
        SiteDeviceSubType.DVR -> SubCategory.DVR
        SiteDeviceSubType.NVR_NVS -> SubCategory.NVS
        SiteDeviceSubType.AX_PRO -> SubCategory.AX2
        SiteDeviceSubType.AX_HUB -> SubCategory.AX_HUB
        SiteDeviceSubType.AX_HYBRID -> SubCategory.AX_HYB
        SiteDeviceSubType.URGENCY_BOX -> SubCategory.AX_BOX
        SiteDeviceSubType.URGENCY_CHEST -> SubCategory.AX_CASE
        SiteDeviceSubType.URGENCY_PILLAR -> SubCategory.AX_COLUMN
        SiteDeviceSubType.AX_HYB_PRO -> SubCategory.AX_HYBRID2
        SiteDeviceSubType.AX_ECO -> SubCategory.AX_ECO
        SiteDeviceSubType.LOW_POWER_ALARMHOST -> SubCategory.AX_ENERGY_EFFICIENT
        SiteDeviceSubType.GATE_OPENER -> SubCategory.GATE_OPENER
        SiteDeviceSubType.DEFLATING_RADAR -> SubCategory.FALL_RADAR
        SiteDeviceSubType.PHYSICAL_SIGNS_RADAR -> SubCategory.SIGN_RADAR
        SiteDeviceSubType.IP_SPEAKER -> SubCategory.IP_SPEAKER
        SiteDeviceSubType.NETWORK_AMPLIFIER -> SubCategory.NETWORK_AMPLIFIER
        SiteDeviceSubType.SWITCH_NET -> SubCategory.SWITCH_NET
        SiteDeviceSubType.SWITCH_AC -> SubCategory.SWITCH_AC
        SiteDeviceSubType.SWITCH_AP -> SubCategory.SWITCH_AP
        SiteDeviceSubType.SWITCH_HIK_ROUTER -> SubCategory.SWITCH_ROUTER
        SiteDeviceSubType.SWITCH_BRIDGE -> SubCategory.BRIDGE
        else -> SubCategory.UNKNOWN
    }
}

/**
 * Only codes 0, 1 and 2 are known; any other code becomes UNKNOWN.
 */
private fun Int.toKmpAccessType(): HPPAccessType {
    return when (this) {
        0 -> HPPAccessType.CLOUD
        1 -> HPPAccessType.DIRECT
        2 -> HPPAccessType.LOCAL
        else -> HPPAccessType.UNKNOWN
    }
}

/**
 * Codes start at 1, so 0 and any code above 3 become UNKNOWN.
 */
private fun Int.toKmpDeviceSource(): HPPDeviceSource {
    return when (this) {
        1 -> HPPDeviceSource.OEM
        2 -> HPPDeviceSource.HIK
        3 -> HPPDeviceSource.EVZ
        else -> HPPDeviceSource.UNKNOWN
    }
}

private fun String.toKmpOnlineStatus(): HPPDeviceOnlineStatus {
    return when (this) {
        "1" -> HPPDeviceOnlineStatus.ONLINE
        "0" -> HPPDeviceOnlineStatus.OFFLINE
        else -> HPPDeviceOnlineStatus.UNKNOWN
    }
}

private fun DeviceErrorMsg.toKmpDeviceErrorMessage(): HPPDeviceErrorMessage {
    return HPPDeviceErrorMessage(
        errorCode = errorCode,
        msgInfo = msgInfo
    )
}

private fun InstallerAccountExceededLimit.toKmpInstallerAccountExceededLimit(): HPPInstallerAccountExceededLimit {
    return HPPInstallerAccountExceededLimit(
        capabilityNumber = capabilityNumber,
        totalNumber = totalNumber
    )
}

/**
 * isEnable is true only for status 1; any other status, including 2, counts as disabled.
 * expireTime is filled from agreeTime.
 */
private fun DevicePermission.toKmpDevicePermission(): HPPDevicePermission {
    return HPPDevicePermission(
        type = type.toKmpDevicePermissionType(),
        isEnable = status == 1,
        timeLimitedType = permissionValidityType.toKmpDevicePermissionTimeType(),
        expireTime = agreeTime,
        ax2HpcPermission = ax2HpcPermission
    )
}

private fun Int.toKmpDevicePermissionType(): HPPDevicePermissionType {
    return when (this) {
        0 -> HPPDevicePermissionType.VIDEO_PREVIEW
        1 -> HPPDevicePermissionType.REMOTE_CONFIG
        2 -> HPPDevicePermissionType.ARC_SERVICE
        3 -> HPPDevicePermissionType.VIDEO_PLAYBACK
        else -> HPPDevicePermissionType.UNKNOWN
    }
}

/**
 * This has no else branch, so adding a PermissionValidityType fails to compile until it is mapped
 * here. Every limited duration collapses to TEMPORARY, and the length itself is not carried over.
 */
private fun PermissionValidityType.toKmpDevicePermissionTimeType(): HPPDevicePermissionTimeType {
    return when (this) {
        PermissionValidityType.FOR_EVER -> HPPDevicePermissionTimeType.PERMANENT
        PermissionValidityType.ONE_HOUR,
        PermissionValidityType.TWO_HOUR,
        PermissionValidityType.FOUR_HOUR,
        PermissionValidityType.EIGHT_HOUR,
        PermissionValidityType.ONE_DAY,
        PermissionValidityType.WEEK_DAY -> HPPDevicePermissionTimeType.TEMPORARY
    }
}

private fun HCBPermissionModel.toKmpHcbPermission(): HPPHcbPermission {
    return HPPHcbPermission(
        systemManagerPermission = systemManagerPermission,
        remoteAccessPermission = remoteAccessPermission,
        systemType = ""
    )
}

private fun SiteModel.DeviceStatisticsModel.toKmpSiteDeviceStatistics(): HPPSiteDeviceStatistics {
    return HPPSiteDeviceStatistics(
        normal = normal,
        total = total
    )
}

/**
 * typeCode keeps the raw code while categoryLabel is derived from it, so an unlisted code still
 * keeps its number even though its label reads "OTHER". isSupported is set to true for every
 * entry.
 */
private fun SiteModel.DeviceCountsModel.toKmpSiteDeviceCount(): HPPSiteDeviceCount {
    return HPPSiteDeviceCount(
        count = count,
        offlineCount = offlineCount,
        categoryLabel = type.toKmpSiteMajorCategoryName(),
        typeCode = type,
        isSupported = true
    )
}

private fun SiteModel.InstallerManager.toKmpSiteInstallerManager(): HPPSiteInstallerManager {
    return HPPSiteInstallerManager(
        installerId = installerId.orEmpty(),
        installerEmail = installerEmail,
        installerPhone = installerPhone
    )
}

private fun ShareInfoModel.toKmpSiteShareInfo(): HPPSiteShareInfo {
    return HPPSiteShareInfo(
        shareType = shareType.toKmpSiteShareType(),
        shareState = shareState.toKmpSiteShareState(),
        shareFromCompany = shareFromCompany?.toKmpSiteShareCompany(),
        shareToCompany = shareToCompany?.toKmpSiteShareCompany()
    )
}

private fun ShareInfoModel.ShareCompany.toKmpSiteShareCompany(): HPPSiteShareCompany {
    return HPPSiteShareCompany(
        companyId = companyId,
        companyName = companyName,
        email = email,
        phone = phone
    )
}

/**
 * This is exhaustive over ShareType, with no else. The CAT and ARC variants merge, and only the
 * direction survives: outgoing or incoming.
 */
private fun ShareType.toKmpSiteShareType(): HPPSiteShareType {
    return when (this) {
        ShareType.NO_SHARE -> HPPSiteShareType.NONE
        ShareType.CAT_SHARE_TO,
        ShareType.ARC_SHARE_TO -> HPPSiteShareType.SHARE_OUT
        ShareType.CAT_SHARE_FROM,
        ShareType.ARC_SHARE_FROM -> HPPSiteShareType.SHARE_IN
    }
}

/**
 * Both applying states become PENDING and both reject states become REJECTED, so who applied or
 * rejected is dropped.
 */
private fun ShareState.toKmpSiteShareState(): HPPSiteShareState {
    return when (this) {
        ShareState.ApplyingForUser,
        ShareState.ApplyingForPartner -> HPPSiteShareState.PENDING
        ShareState.Sharing -> HPPSiteShareState.ACCEPTED
        ShareState.RejectByUser,
        ShareState.RejectByPartner -> HPPSiteShareState.REJECTED
    }
}

/**
 * Turns the numeric category code into a label spelled like a MajorCategory constant. For example,
 * 8 gives "DOORBELL", while 6, 7, 9, 10, 0 or any negative code all give "OTHER".
 */
private fun Int.toKmpSiteMajorCategoryName(): String {
    return when (this) {
        1 -> "IPC"
        2 -> "NVR_OR_DVR"
        3 -> "ALARM_HOST"
        4 -> "INTERCOM"
        5 -> "ACCESS_CONTROL"
        8 -> "DOORBELL"
        11 -> "NETWORK"
        else -> "OTHER"
    }
}
