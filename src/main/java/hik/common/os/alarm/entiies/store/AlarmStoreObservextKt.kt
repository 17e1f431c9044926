/*
 * Splits a stream of whole alarm-device states into three per-domain streams for the host,
 * subsystems and sub-devices. Each observer maps the device to a snapshot that carries that
 * domain's revision. It drops snapshots whose revision is zero or below, then suppresses
 * consecutive repeats by a domain key, so collectors see only changed domain state.
 */
package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.util.alarmCacheJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Host changes are detected by the device's cache JSON together with its base info.
private fun hostDedupKey(device: AlarmDevice): HostDomainDedupKey =
    HostDomainDedupKey(
        alarmCacheJson.encodeToString(AlarmDevice.serializer(), device),
        device.base,
    )

/** The change keys of the three observers below (their distinctUntilChangedBy selectors). */
fun hostDedupKeyOf(snapshot: HostDomainSnapshot): HostDomainDedupKey = hostDedupKey(snapshot.device)

/**
 * Change key for subsystem snapshots, compared with equals against the previous one.
 */
fun subsystemsOf(snapshot: SubsystemDomainSnapshot) = snapshot.subsystems

fun subDevicesOf(snapshot: SubDeviceDomainSnapshot) = snapshot.subDevices

/**
 * Because the key is the whole serialized device, a change to any serialized field emits again,
 * even outside the host data.
 */
fun Flow<AlarmDevice>.observeHost(): Flow<HostDomainSnapshot> =
    map { device ->
        HostDomainSnapshot(
            revision = device.mainDomainRevisions.host,
            device = device,
        )
    }
        .filter { it.revision > 0L }
        .distinctUntilChangedBy { hostDedupKey(it.device) }

/**
 * Only the subsystems value is compared, so an emission with a higher revision but equal
 * subsystems is dropped.
 */
fun Flow<AlarmDevice>.observeSubsystems(): Flow<SubsystemDomainSnapshot> =
    map { device ->
        SubsystemDomainSnapshot(
            revision = device.mainDomainRevisions.subsystems,
            subsystems = device.subsystems,
        )
    }
        .filter { it.revision > 0L }
        .distinctUntilChangedBy { it.subsystems }

/**
 * The log step runs after deduplication, so each distinct sub-device emission logs once.
 */
fun Flow<AlarmDevice>.observeSubDevices(): Flow<SubDeviceDomainSnapshot> =
    map { device ->
        SubDeviceDomainSnapshot(
            revision = device.mainDomainRevisions.subDevices,
            subDevices = device.subDevices,
        )
    }
        .filter { it.revision > 0L }
        .distinctUntilChangedBy { it.subDevices }
        .onEach {
            AxLogger.d(
                buildString {
                    append("AlarmSubDeviceTrace store emit revision=")
                    append(it.revision)
                    append(" count=")
                    append(it.subDevices.size)
                    append(" serials=")
                    // Logs at most the first 12 serial numbers, joined with ", ", which keeps
                    // large device lists from flooding the log.
                    append(it.subDevices.take(12).joinToString { sub -> sub.serialNumber })
                },
            )
        }
