/*
 * Stores per-device alarm cache sections in a key-value store. Each key is a JSON-encoded owner
 * scope, device id and section, and a separate per-device metadata key records when any section
 * payload last changed. read loads every section under the mutex and then decodes them, and
 * writeIfChanged stores one encoded section and refreshes the metadata timestamp. purgeExpired
 * uses those timestamps to drop whole devices past retention and repairs missing or unreadable
 * metadata. All three touch storage only inside storageMutex, and the top-level functions convert
 * between AlarmDevice and section values and encode or decode the keys.
 */
package hik.common.os.alarm.entiies.store.impl

import ezpm.storage.KeyValueStore as Settings
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.util.alarmCacheJson
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.nullable
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmMainDomainRevisions

/**
 * 告警设备缓存仓库。
 *
 * 该类只处理设备 section 缓存的 KV 读写，不持有 Compose 状态。
 */
@OptIn(kotlin.time.ExperimentalTime::class)
internal class AlarmDeviceSectionCache(
    private val storage: Settings,
    private val nowEpochMillis: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    /**
     * 串行化设备缓存读写，避免 purge、metadata 初始化与 payload 持久化交错。
     */
    private val storageMutex = Mutex()

    /**
     * 读取指定设备的全部缓存 section。
     *
     * ownerScope 或 deviceId 无效时直接返回空缓存。存储异常不向上抛出，
     * 而是通过 readFailed 返回；解码失败的 section 记为 null。
     */
    suspend fun read(ownerScope: String, deviceId: String): AlarmDeviceCachedSections {
        // writeIfChanged rejects keys with a blank scope or id, or an id with the template prefix,
        // so a read of such a key could only find nothing.
        if (ownerScope.isBlank() || deviceId.isBlank() || deviceId.isTemplateKey()) {
            return AlarmDeviceCachedSections()
        }
        // Builds one key per AlarmPersistSection entry with storageKey, so these are the same keys
        // that purgeExpired removes for a device.
        val storageKeys = AlarmPersistSection.entries.associateWith { section ->
            storageKey(
                ownerScope = ownerScope,
                deviceId = deviceId,
                section = section,
            )
        }
        // All section reads happen in one lock hold, so a concurrent write or purge cannot leave
        // some sections from before its change and some from after; decoding runs after the lock
        // is released.
        val payloadResults = storageMutex.withLock {
            storageKeys.mapValues { (section, key) -> readPayloadLocked(key, section) }
        }
        val payloads = payloadResults.mapValues { (_, result) -> result.payload }

        val hostSection = AlarmPersistSection.HOST
        val host = payloads[hostSection]
            ?.let { payload ->
                try {
                    // A decode exception is logged and gives null for this section without setting
                    // readFailed. CancellationException is rethrown first so that coroutine
                    // cancellation is not treated as bad data. A stored JSON null also decodes to
                    // null.
                    alarmCacheJson.decodeFromString(AlarmHostCacheSection.serializer().nullable, payload)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AxLogger.e("Alarm cache decode failed for section $hostSection", e)
                    null
                }
            }
            ?.takeIf { it.isInitialized() }
        // Unlike host and subsystems, the decoded value here is not filtered by isInitialized;
        // isInitialized returns true for this type anyway.
        val subDevicesSection = AlarmPersistSection.SUB_DEVICES
        val subDevices = payloads[subDevicesSection]
            ?.let { payload ->
                try {
                    alarmCacheJson.decodeFromString(AlarmSubDevicesCacheSection.serializer().nullable, payload)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AxLogger.e("Alarm cache decode failed for section $subDevicesSection", e)
                    null
                }
            }
        val subsystemsSection = AlarmPersistSection.SUBSYSTEMS
        val subsystems = payloads[subsystemsSection]
            ?.let { payload ->
                try {
                    alarmCacheJson.decodeFromString(AlarmSubsystemsCacheSection.serializer().nullable, payload)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AxLogger.e("Alarm cache decode failed for section $subsystemsSection", e)
                    null
                }
            }
            ?.takeIf { it.isInitialized() }

        // readFailed reflects only storage exceptions. For example, if only the SUBSYSTEMS read
        // throws, host and subDevices are still returned and readFailed is true.
        return AlarmDeviceCachedSections(
            host = host,
            subDevices = subDevices,
            subsystems = subsystems,
            readFailed = payloadResults.values.any { it.readFailed },
        )
    }

    /**
     * 构造单个设备 section 的存储 key。
     */
    fun storageKey(ownerScope: String, deviceId: String, section: AlarmPersistSection): String {
        // The key is the JSON encoding of AlarmDeviceCacheKey, so decodeCacheKeyOrNull can recover
        // scope, device and section from it.
        return AlarmDeviceCacheKey(ownerScope, deviceId, section).storageKey()
    }

    /**
     * 覆盖写单个 section，只有编码后的字符串不同才真正持久化。
     *
     * storageKey 无法解析、属于模板或与 value 的 section 不符时不写入并返回 false。
     * 写盘前刷新 ownerScope/deviceId 维度的 metadata，供后续过期清理使用。
     */
    suspend fun writeIfChanged(
        storageKey: String,
        value: AlarmSectionValue,
    ): Boolean {
        // Parsing the key back gives the scope and device under which the metadata timestamp is
        // written.
        val key = storageKey.decodeCacheKeyOrNull() ?: return false
        // The section check stops, for example, a host value from being stored under a SUBSYSTEMS
        // key, which read would then decode with the subsystems serializer.
        if (key.deviceId.isTemplateKey() || key.ownerScope.isBlank() || key.deviceId.isBlank() ||
            key.section != value.section || !value.isInitialized()
        ) {
            return false
        }
        // Encoding happens before the lock is taken, so only the storage calls run while it is
        // held.
        val newValue = value.encode()
        return storageMutex.withLock {
            // The comparison is on encoded strings, so a value that encodes the same as what is
            // stored returns false and leaves both the payload and its timestamp untouched.
            val oldValue = storage.getStringOrNull(storageKey)
            if (oldValue == newValue) {
                false
            } else {
                // metadata 只随真实 payload 变化刷新，避免重复写入相同缓存延长保留期。
                storage.putLong(deviceMetaStorageKey(key.ownerScope, key.deviceId), nowEpochMillis())
                storage.putString(storageKey, newValue)
                true
            }
        }
    }

    /**
     * 清理超过保留期的设备缓存，并为缺少 metadata 的数据补齐 metadata，返回清理的设备数。
     */
    suspend fun purgeExpired(retentionMillis: Long): Int {
        // With a retention of zero, every device with a positive, non-future timestamp would meet
        // the purge condition below.
        require(retentionMillis > 0L) { "retentionMillis must be positive" }
        val now = nowEpochMillis()
        return storageMutex.withLock {
            // The keys are copied to a list because entries are removed and added during the loop.
            val keys = storage.keys.toList()
            val sectionIdentities = LinkedHashSet<AlarmDeviceCacheIdentity>()
            val metaEntries = ArrayList<AlarmDeviceCacheMetaEntry>()
            for (key in keys) {
                // Each key is tried first as a section key and then as a metadata key; keys that
                // are neither are ignored and left in storage.
                val identity = key.decodeSectionIdentityOrNull()
                if (identity != null) {
                    sectionIdentities.add(identity)
                    continue
                }
                val metaKey = key.decodeMetaKeyOrNull() ?: continue
                metaEntries.add(
                    AlarmDeviceCacheMetaEntry(
                        metaKey = metaKey,
                        storageKey = key,
                        lastPersistedAt = readLongOrNullLocked(key),
                    )
                )
            }
            // Only metadata whose value reads as a Long counts as known. An entry that exists but
            // fails to read is treated as missing for its device.
            val knownMetaIdentities = metaEntries
                .mapNotNull { entry ->
                    entry.takeIf { it.lastPersistedAt != null }?.metaKey?.toIdentity()
                }
                .toSet()
            // A device with section data but no readable timestamp gets its timestamp set to now.
            // Its retention period therefore starts at this purge instead of the device being
            // deleted at once.
            val missingMetaIdentities = sectionIdentities - knownMetaIdentities
            // 为缺少 metadata 的 section 数据补齐使用时间。
            missingMetaIdentities.forEach { identity ->
                val metaStorageKey = deviceMetaStorageKey(identity.ownerScope, identity.deviceId)
                // Clears an existing metadata entry that could not be read as a Long before the
                // new timestamp is stored.
                if (storage.hasKey(metaStorageKey)) {
                    storage.remove(metaStorageKey)
                }
                storage.putLong(metaStorageKey, now)
            }
            var purgedCount = 0
            metaEntries.forEach { entry ->
                val metaKey = entry.metaKey
                val lastPersistedAt = entry.lastPersistedAt
                // An unreadable metadata entry is deleted only when its device has no section
                // keys; otherwise it was already replaced above.
                if (lastPersistedAt == null) {
                    if (metaKey.toIdentity() !in sectionIdentities) {
                        storage.remove(entry.storageKey)
                    }
                    return@forEach
                }
                // A zero or negative timestamp is reset to now instead of being treated as very
                // old, so such a device is kept for a full retention period.
                if (lastPersistedAt <= 0L) {
                    storage.putLong(entry.storageKey, now)
                    return@forEach
                }
                // Future timestamps are kept. With retention 100 and now 1000: a timestamp of 950
                // gives 50 and is kept, 850 gives 150 and the device is purged, and 1200 is kept.
                if (now < lastPersistedAt || now - lastPersistedAt < retentionMillis) {
                    return@forEach
                }
                // Every section key of the device is removed whether or not it exists, then its
                // metadata key; the count goes up once per device, not once per key.
                AlarmPersistSection.entries.forEach { section ->
                    storage.remove(storageKey(metaKey.ownerScope, metaKey.deviceId, section))
                }
                storage.remove(entry.storageKey)
                purgedCount += 1
            }
            if (missingMetaIdentities.isNotEmpty()) {
                AxLogger.d("Alarm cache initialized or repaired metadata for ${missingMetaIdentities.size} devices")
            }
            purgedCount
        }
    }

    /**
     * 构造设备维度的元信息 key，记录缓存最近写入时间，用于过期清理。
     */
    fun deviceMetaStorageKey(ownerScope: String, deviceId: String): String {
        // The literal matches ALARM_DEVICE_CACHE_META_RECORD_TYPE, which decodeMetaKeyOrNull
        // checks, so purgeExpired recognises the keys built here.
        return AlarmDeviceCacheMetaKey(
            "deviceMetaV1",
            ownerScope = ownerScope,
            deviceId = deviceId,
        ).storageKey()
    }

    /**
     * 读取单个 metadata key，KV 层异常记录日志后返回 null。
     */
    private fun readLongOrNullLocked(key: String): Long? {
        // Called only from purgeExpired while the lock is held. A storage error gives null, which
        // purgeExpired handles as unreadable metadata.
        return try {
            storage.getLongOrNull(key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AxLogger.e("Alarm cache metadata read failed", e)
            null
        }
    }

    /**
     * 读取单个 section payload，失败时记录日志并标记 readFailed。
     */
    private fun readPayloadLocked(
        key: String,
        section: AlarmPersistSection,
    ): AlarmPayloadReadResult {
        // Called only from read while the lock is held. An absent key gives a null payload with
        // readFailed false, and an exception gives null with readFailed true.
        return try {
            AlarmPayloadReadResult(payload = storage.getStringOrNull(key))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AxLogger.e("Alarm cache read failed for section $section", e)
            AlarmPayloadReadResult(payload = null, readFailed = true)
        }
    }
}

/**
 * 设备缓存的存储名称
 */
internal const val ALARM_DEVICE_STORAGE_NAME = "alarm_device_cache_v1"

/**
 * 设备元数据记录类型
 */
internal const val ALARM_DEVICE_CACHE_META_RECORD_TYPE = "deviceMetaV1"

/**
 * Device ids starting with this prefix are skipped by reads, writes and purge bookkeeping.
 */
private const val TEMPLATE_KEY_PREFIX = "template:"

/**
 * 解析分区存储键为设备标识；空白或模板键返回 null。
 */
internal fun String.decodeSectionIdentityOrNull(): AlarmDeviceCacheIdentity? {
    // Drops the section, so all sections of one device collapse into a single identity in
    // purgeExpired's set.
    val key = decodeCacheKeyOrNull() ?: return null
    if (key.ownerScope.isBlank() || key.deviceId.isBlank() || key.deviceId.isTemplateKey()) {
        return null
    }
    return AlarmDeviceCacheIdentity(
        ownerScope = key.ownerScope,
        deviceId = key.deviceId
    )
}

/**
 * Text that is not valid metadata-key JSON, or that names another record type, a blank scope or
 * id, or a template id, gives null.
 */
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

/**
 * Decodes through a nullable type, so key text that is JSON null also gives null, the same as
 * malformed text.
 */
internal fun String.decodeCacheKeyOrNull(): AlarmDeviceCacheKey? {
    return try {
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
    return try {
        alarmCacheJson.decodeFromString<T?>(this)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AxLogger.e("Alarm cache decode failed for section $section", e)
        null
    }
}

/**
 * Each subtype is encoded with its own serializer, and the result is the string that
 * writeIfChanged compares with the stored one.
 */
internal fun AlarmSectionValue.encode(): String {
    return when (this) {
        is AlarmHostCacheSection -> alarmCacheJson.encodeToString(AlarmHostCacheSection.serializer(), this)
        is AlarmSubDevicesCacheSection -> alarmCacheJson.encodeToString(AlarmSubDevicesCacheSection.serializer(), this)
        is AlarmSubsystemsCacheSection -> alarmCacheJson.encodeToString(AlarmSubsystemsCacheSection.serializer(), this)
    }
}

/**
 * Sub-device sections always count as initialized; the other two types use their own isInitialized
 * property.
 */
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
    // Takes the cached host fields but keeps the receiver's base and collections. Flagged domains
    // get revision 1 and the rest keep the current value; for example, host true and appointment
    // false with current revisions 0 and 3 give host 1 and appointment 3.
    return section.snapshot.copy(
        base = base,
        subDevices = subDevices,
        subDevicesSorted = subDevicesSorted,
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

/**
 * Uses alarmCacheJson, the same Json instance decodeCacheKeyOrNull uses, so the key parses back.
 */
internal fun AlarmDeviceCacheKey.storageKey(): String {
    return alarmCacheJson.encodeToString(AlarmDeviceCacheKey.serializer(), this)
}

fun AlarmDevice.toAlarmHostCacheSection(): AlarmHostCacheSection? {
    // Each flag is true when its revision is positive; revisions host 2, appointment 0 and
    // supportModels 0 set only hostInitialized.
    val revisions = mainDomainRevisions
    val section = AlarmHostCacheSection(
        hostInitialized = revisions.host > 0L,
        appointmentInitialized = revisions.appointment > 0L,
        supportModelsInitialized = revisions.supportModels > 0L,
        snapshot = toHostCacheSnapshot()
    )
    // Gives null when the section reports not initialized, and toAlarmSectionValue passes that
    // null on.
    return section.takeIf { it.isInitialized }
}

/**
 * A null result means this device has nothing initialized to store for the requested section.
 */
internal fun AlarmDevice.toAlarmSectionValue(section: AlarmPersistSection): AlarmSectionValue? {
    return when (section) {
        AlarmPersistSection.HOST -> toAlarmHostCacheSection()
        AlarmPersistSection.SUB_DEVICES -> toAlarmSubDevicesCacheSection()
        AlarmPersistSection.SUBSYSTEMS -> toAlarmSubsystemsCacheSection()
    }
}

fun AlarmDevice.toAlarmSubDevicesCacheSection(): AlarmSubDevicesCacheSection? {
    // A sub-devices revision of zero or less gives no section. Otherwise the current lists are
    // stored, even when empty.
    if (mainDomainRevisions.subDevices <= 0L) {
        return null
    }
    return AlarmSubDevicesCacheSection(subDevices, subDevicesSorted)
}

fun AlarmDevice.toAlarmSubsystemsCacheSection(): AlarmSubsystemsCacheSection? {
    // The two flags come from the subsystems and resources revisions being positive.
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
    // With zeroed revisions the snapshot carries no revision numbers, and mergeHostCache sets them
    // from the section's flags instead.
    return copy(
        subDevices = emptyList(),
        subsystems = emptyList(),
        resources = emptyList(),
        resourceCaps = emptyList(),
        mainDomainRevisions = AlarmMainDomainRevisions()
    )
}

/**
 * Drops the record type, so metadata identities compare equal to identities decoded from section
 * keys.
 */
internal fun AlarmDeviceCacheMetaKey.toIdentity(): AlarmDeviceCacheIdentity {
    return AlarmDeviceCacheIdentity(
        ownerScope = ownerScope,
        deviceId = deviceId
    )
}

/**
 * Mirrors AlarmDeviceCacheKey.storageKey, and decodeMetaKeyOrNull parses the result back.
 */
fun AlarmDeviceCacheMetaKey.storageKey(): String {
    return alarmCacheJson.encodeToString(AlarmDeviceCacheMetaKey.serializer(), this)
}
