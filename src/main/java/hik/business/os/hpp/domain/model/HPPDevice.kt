/*
 * Adds HPP access, source, status, site, permission and error data to a BaseDevice as a Device2;
 * only tenant, isNeedUpdate and supportMandataLog lack defaults and must be given.
 */
package hik.business.os.hpp.domain.model

import ezpm.device8.BaseDevice
import ezpm.device8.Device2

/**
 * 独立域 HPP 设备模型。
 */
data class HPPDevice(
    override val base: BaseDevice,
    val accessType: HPPAccessType = HPPAccessType.UNKNOWN,
    val source: HPPDeviceSource = HPPDeviceSource.UNKNOWN,
    val onlineStatus: HPPDeviceOnlineStatus = HPPDeviceOnlineStatus.UNKNOWN,
    val siteId: String = "",
    val permissions: List<HPPDevicePermission> = emptyList(),
    val installerAccountExceededLimit: HPPInstallerAccountExceededLimit? = null,
    val deviceErrorMessages: List<HPPDeviceErrorMessage> = emptyList(),
    val ax2PermissionModelVersion: Int = 0,
    val tenant: Boolean,
    val isNeedUpdate: Boolean,
    /**
     * 是否支持 Mandata 日志
     */
    val supportMandataLog: Boolean
) : Device2 {
    /**
     * Read from base on each access, so a copy() with another base changes id.
     */
    override val id: String
        get() = base.deviceID

    val deviceSerial: String
        get() = base.deviceSerial


}
