/*
 * Serializable cache value holding the sub-device list and a flag telling whether it is sorted,
 * which reports itself as the SUB_DEVICES persist section.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import kotlinx.serialization.Serializable

/**
 * 子设备分区缓存；带 sorted 标记。
 */
@Serializable
data class AlarmSubDevicesCacheSection(
    val items: List<AlarmSubDevice>,
    val sorted: Boolean = false,
) : AlarmSectionValue {
    override val section: AlarmPersistSection
        get() = AlarmPersistSection.SUB_DEVICES
}
