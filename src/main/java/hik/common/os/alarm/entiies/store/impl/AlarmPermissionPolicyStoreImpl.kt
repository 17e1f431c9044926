/*
 * Keeps the latest permission policy list for each device in memory, each tagged with a revision
 * number that rises on every replace across all devices. Readers either take the current snapshot
 * or observe a flow that emits the device's entry, which is null when it is absent or cleared.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.model.AlarmPermissionPolicy
import hik.common.os.alarm.entiies.store.AlarmPermissionPolicySnapshot
import hik.common.os.alarm.entiies.store.AlarmPermissionPolicyStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

class AlarmPermissionPolicyStoreImpl : AlarmPermissionPolicyStore {

    private val snapshots = MutableStateFlow<Map<String, AlarmPermissionPolicySnapshot>>(emptyMap())
    private val revisionCounter = MutableStateFlow(0L)

    override fun replace(deviceId: String, policies: List<AlarmPermissionPolicy>) {
        // The counter is shared by all devices, so replacing device A and then device B gives
        // revisions 1 and 2.
        val nextRevision = revisionCounter.updateAndGet { it + 1L }
        val snapshot = AlarmPermissionPolicySnapshot(policies, nextRevision)
        snapshots.update { it + (deviceId to snapshot) }
    }

    override fun get(deviceId: String): AlarmPermissionPolicySnapshot? {
        return snapshots.value[deviceId]
    }

    override fun observe(deviceId: String): Flow<AlarmPermissionPolicySnapshot?> {
        // Emits whenever any device's entry changes, so the same snapshot can be emitted again.
        return snapshots.map { currentSnapshots -> currentSnapshots[deviceId] }
    }

    override fun clear(deviceId: String) {
        snapshots.update { it - deviceId }
    }
}
