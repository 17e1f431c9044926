/*
 * Holds the alarm store's immutable state and rebuilds it against a fresh device snapshot in
 * reconcile. Stale non-template devices are dropped, then each alarm-host base device gets an
 * entry, keeping earlier non-template data. A removal or owner scope change bumps cacheGeneration
 * and prunes restore keys and pending writes for dropped devices.
 */
package hik.common.os.alarm.entiies.store.impl

import com.domain.constants.MajorCategory
import ezpm.device8.BaseDevice
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.isTemplateConfigDevice

/**
 * Store 不可变状态。
 */
internal data class AlarmStoreState(
    val devices: Map<String, AlarmDevice> = emptyMap(),
    val ownerScope: String? = null,
    val restoredDeviceKeys: Set<AlarmRestoreKey> = emptySet(),
    val pendingCacheWrites: Map<String, AlarmPendingCacheWrite> = emptyMap(),
    val cacheGeneration: Long = 0,
) {
    fun reconcile(
        baseDevices: Map<String, BaseDevice>,
        currentOwnerScope: String?,
    ): AlarmStoreState {
        // A change needs both scopes non-null and different, so going from null to a scope keeps
        // all existing state.
        val ownerChanged =
            currentOwnerScope != null && ownerScope != null && currentOwnerScope != ownerScope
        val clearedOwner = currentOwnerScope == null && ownerScope != null
        val snapshotIds = baseDevices.keys
        // 快照中已不存在的非模板设备，需要移除
        val reconciledDevices =
            devices.mapNotNull { (deviceId, device) ->
                when {
                    !device.isTemplateConfigDevice() && deviceId !in snapshotIds -> deviceId to device
                    else -> null
                }
            }.toMap()
        val deviceIds = reconciledDevices.keys
        // On an owner change every device is discarded; otherwise only the stale ones found above
        // go, so template-config devices survive even when absent from the snapshot.
        val updatedDevices =
            if (ownerChanged) {
                mutableMapOf()
            } else {
                devices.filterKeys { it !in deviceIds }.toMutableMap()
            }
        val removedActiveDevice = ownerChanged || clearedOwner || deviceIds.isNotEmpty()
        val nextGeneration =
            if (removedActiveDevice) {
                // Example: generation 3 with one stale device removed becomes 4; with nothing
                // removed and the same owner it stays 3.
                cacheGeneration + 1L
            } else {
                cacheGeneration
            }
        var updatedPendingCacheWrites =
            if (ownerChanged) {
                emptyMap()
            } else {
                pendingCacheWrites.filterValues { pending -> pending.deviceId !in deviceIds }
            }
        if (removedActiveDevice && updatedPendingCacheWrites.isNotEmpty()) {
            // Surviving pending writes are retagged with the new generation.
            updatedPendingCacheWrites = updatedPendingCacheWrites.mapValues { (_, pending) ->
                pending.copy(generation = nextGeneration)
            }
        }
        baseDevices.forEach { (deviceId, baseDevice) ->
            if (baseDevice.majorCategory == MajorCategory.ALARM_HOST) {
                val existing = updatedDevices[deviceId]
                val baseline = existing?.takeUnless { it.isTemplateConfigDevice() }
                // Existing template-config entries are rebuilt from the base device; other entries
                // keep their data through copy(baseDevice).
                updatedDevices[deviceId] = baseline?.copy(baseDevice) ?: AlarmDevice(baseDevice)
            }
        }
        return copy(
            devices = updatedDevices,
            ownerScope = currentOwnerScope ?: ownerScope,
            restoredDeviceKeys =
                if (ownerChanged) {
                    emptySet()
                } else {
                    restoredDeviceKeys.filter { it.deviceId !in deviceIds }.toSet()
                },
            pendingCacheWrites = updatedPendingCacheWrites,
            cacheGeneration = nextGeneration,
        )
    }
}
