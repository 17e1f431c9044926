package hik.common.os.alarm.entiies.store.impl

/** Sections loaded from the alarm-device cache. */
data class AlarmDeviceCachedSections(
    val host: AlarmHostCacheSection? = null,
    val subDevices: AlarmSubDevicesCacheSection? = null,
    val subsystems: AlarmSubsystemsCacheSection? = null,
    val readFailed: Boolean = false
)
