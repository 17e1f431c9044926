/*
 * Holds a serializable snapshot of alarm subsystems and resources, with flags for which lists were
 * loaded, stored under the SUBSYSTEMS section.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmResource
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import kotlinx.serialization.Serializable

@Serializable
data class AlarmSubsystemsCacheSection(
    val subsystemsInitialized: Boolean,
    val resourcesInitialized: Boolean,
    val subsystems: List<AlarmSubsystem>,
    val resources: List<AlarmResource>,
    val resourceCaps: List<AlarmResource>
) : AlarmSectionValue {
    override val section: AlarmPersistSection
        get() = AlarmPersistSection.SUBSYSTEMS

    /**
     * True once either flag is set, so loaded subsystems with unloaded resources still count.
     */
    val isInitialized: Boolean
        get() = subsystemsInitialized || resourcesInitialized
}
