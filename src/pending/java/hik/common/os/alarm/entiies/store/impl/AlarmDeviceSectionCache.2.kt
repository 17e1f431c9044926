package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmMainDomainRevisions
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.util.alarmCacheJson
import java.util.concurrent.CancellationException

/**
 * 设备缓存的存储名称
 */
internal const val ALARM_DEVICE_STORAGE_NAME = "alarm_device_cache_v1"

/**
 * 设备元数据记录类型
 */
internal const val ALARM_DEVICE_CACHE_META_RECORD_TYPE = "deviceMetaV1"

private const val TEMPLATE_KEY_PREFIX = "template:"

/**
 * 解析分区存储键为设备标识；空白或模板键返回 null。
 */
internal fun String.decodeSectionIdentityOrNull(): AlarmDeviceCacheIdentity? {
    val key = decodeCacheKeyOrNull() ?: return null
    if (key.ownerScope.isBlank() || key.deviceId.isBlank() || key.deviceId.isTemplateKey()) {
        return null
    }
    return AlarmDeviceCacheIdentity(
        ownerScope = key.ownerScope,
        deviceId = key.deviceId
    )
}

internal fun String.decodeMetaKeyOrNull(): AlarmDeviceCacheMetaKey? {
    val key = try {
        alarmCacheJson.decodeFromString(AlarmDeviceCacheMetaKey.serializer(), this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return null
    }
    return key.takeIf {
        it.recordType == ALARM_DEVICE_CACHE_META_RECORD_TYPE &&
            it.ownerScope.isNotBlank() &&
            it.deviceId.isNotBlank() &&
            !it.deviceId.isTemplateKey()
    }
}

internal fun String.decodeCacheKeyOrNull(): AlarmDeviceCacheKey? {
    return try {
        // Decoding as nullable means both a JSON null and an unparsable string give null.
        alarmCacheJson.decodeFromString<AlarmDeviceCacheKey?>(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

private inline fun <reified T> String?.decodeSectionOrNull(section: AlarmPersistSection): T? {
    if (this == null) {
        return null
    }
    // A decode error is logged and treated as a missing section, so one bad entry does not fail
    // the whole load.
    return try {
        alarmCacheJson.decodeFromString<T?>(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AxLogger.e("Alarm cache decode failed for section $section", e)
        null
    }
}

internal fun AlarmSectionValue.encode(): String {
    return when (this) {
        is AlarmHostCacheSection -> alarmCacheJson.encodeToString(AlarmHostCacheSection.serializer(), this)
        is AlarmSubDevicesCacheSection -> alarmCacheJson.encodeToString(AlarmSubDevicesCacheSection.serializer(), this)
        is AlarmSubsystemsCacheSection -> alarmCacheJson.encodeToString(AlarmSubsystemsCacheSection.serializer(), this)
    }
}

internal fun AlarmSectionValue.isInitialized(): Boolean {
    return when (this) {
        is AlarmHostCacheSection -> isInitialized
        is AlarmSubDevicesCacheSection -> true
        is AlarmSubsystemsCacheSection -> isInitialized
    }
}

internal fun String.isTemplateKey(): Boolean = startsWith(TEMPLATE_KEY_PREFIX)

/**
 * 以快照为基础，保留当前设备的子设备、子系统和资源，并按快照中已初始化的域更新修订号。
 */
fun AlarmDevice.mergeHostCache(section: AlarmHostCacheSection): AlarmDevice {
    // The snapshot supplies the host fields, while base and all collections come from the current
    // device. A revision becomes 1 only when the cached domain was initialized; otherwise the
    // current value is kept. For example, host=0 with hostInitialized true gives host=1.
    return section.snapshot.copy(
        base = base,
        subDevices = subDevices,
        subsystems = subsystems,
        resources = resources,
        resourceCaps = resourceCaps,
        mainDomainRevisions = mainDomainRevisions.copy(
            host = if (section.hostInitialized) 1L else mainDomainRevisions.host,
            supportModels = if (section.supportModelsInitialized) 1L else mainDomainRevisions.supportModels,
            appointment = if (!section.appointmentInitialized) mainDomainRevisions.appointment else 1L
        )
    )
}

fun AlarmDeviceCacheKey.storageKey(): String {
    return alarmCacheJson.encodeToString(AlarmDeviceCacheKey.serializer(), this)
}

fun AlarmDevice.toAlarmHostCacheSection(): AlarmHostCacheSection? {
    val revisions = mainDomainRevisions
    val section = AlarmHostCacheSection(
        hostInitialized = revisions.host > 0L,
        appointmentInitialized = revisions.appointment > 0L,
        supportModelsInitialized = revisions.supportModels > 0L,
        snapshot = toHostCacheSnapshot()
    )
    // Returns null when no host domain has a positive revision, so nothing is stored for this
    // section.
    return section.takeIf { it.isInitialized }
}

fun AlarmDevice.toAlarmSectionValue(section: AlarmPersistSection): AlarmSectionValue? {
    return when (section) {
        AlarmPersistSection.HOST -> toAlarmHostCacheSection()
        AlarmPersistSection.SUB_DEVICES -> toAlarmSubDevicesCacheSection()
        AlarmPersistSection.SUBSYSTEMS -> toAlarmSubsystemsCacheSection()
    }
}

fun AlarmDevice.toAlarmSubDevicesCacheSection(): AlarmSubDevicesCacheSection? {
    // A revision of zero or below means sub-devices were never loaded, so there is nothing to
    // cache.
    if (mainDomainRevisions.subDevices <= 0L) {
        return null
    }
    return AlarmSubDevicesCacheSection(subDevices, subDevicesSorted)
}

fun AlarmDevice.toAlarmSubsystemsCacheSection(): AlarmSubsystemsCacheSection? {
    val section = AlarmSubsystemsCacheSection(
        mainDomainRevisions.subsystems > 0L,
        mainDomainRevisions.resources > 0L,
        subsystems,
        resources,
        resourceCaps
    )
    return section.takeIf { it.isInitialized }
}

/**
 * 生成不含子设备、子系统和资源且修订号清零的宿主快照。
 */
fun AlarmDevice.toHostCacheSnapshot(): AlarmDevice {
    // Revisions are cleared so the stored snapshot holds no revision state. mergeHostCache
    // rebuilds them from the section flags.
    return copy(
        subDevices = emptyList(),
        subsystems = emptyList(),
        resources = emptyList(),
        resourceCaps = emptyList(),
        mainDomainRevisions = AlarmMainDomainRevisions()
    )
}

internal fun AlarmDeviceCacheMetaKey.toIdentity(): AlarmDeviceCacheIdentity {
    return AlarmDeviceCacheIdentity(
        ownerScope = ownerScope,
        deviceId = deviceId
    )
}

fun AlarmDeviceCacheMetaKey.storageKey(): String {
    return alarmCacheJson.encodeToString(AlarmDeviceCacheMetaKey.serializer(), this)
}
