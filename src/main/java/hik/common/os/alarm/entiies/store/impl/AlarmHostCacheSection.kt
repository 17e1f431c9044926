/*
 * A serializable record of a cached AlarmDevice snapshot and three initialization flags, always
 * filed under the HOST persistence section.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import kotlinx.serialization.Serializable

@Serializable
data class AlarmHostCacheSection(
    val hostInitialized: Boolean,
    val appointmentInitialized: Boolean,
    val supportModelsInitialized: Boolean,
    val snapshot: AlarmDevice
) : AlarmSectionValue {
    override val section: AlarmPersistSection
        get() = AlarmPersistSection.HOST

    /**
     * True when any one flag is set; for example, appointmentInitialized alone being true still
     * counts as initialized.
     */
    val isInitialized: Boolean
        get() = hostInitialized || appointmentInitialized || supportModelsInitialized
}
