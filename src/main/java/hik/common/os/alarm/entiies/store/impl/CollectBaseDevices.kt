/*
 * Narrows each device snapshot to alarm hosts before reconciling the store with it.
 */
package hik.common.os.alarm.entiies.store.impl

import com.domain.constants.MajorCategory

import ezpm.device8.BaseDevice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Suspends until the snapshot flow ends; each filtered map, even an empty one, is reconciled in
 * order.
 */
internal suspend fun AlarmStoreImpl.collectBaseDevices(snapshots: Flow<Map<String, BaseDevice>>) {
    snapshots.map { devices ->
        devices.filterValues { it.majorCategory == MajorCategory.ALARM_HOST }
    }.collect { reconcileBaseDevices(it) }
}
