package hik.common.os.alarm.entiies.model

/**
 * 设备来源
 */
sealed interface DeviceSource {
    /**
     * 个人
     */
    data object HCPersonal: DeviceSource

    /**
     * 团队
     */
    data object HCTeam: DeviceSource


    /**
     * HPP
     */
    data class HPP(val siteId: String, val systemType: Int): DeviceSource

}
