package hik.common.os.alarm.entiies.store

import kotlinx.serialization.Serializable

/**
 * 持久化写入会影响的设备区域。
 */
@Serializable
enum class AlarmPersistSection {
    /**
     * 主设备快照。
     */
    HOST,
    /**
     * 子设备快照集合。
     */
    SUB_DEVICES,
    /**
     * 子系统快照集合。
     */
    SUBSYSTEMS
}
