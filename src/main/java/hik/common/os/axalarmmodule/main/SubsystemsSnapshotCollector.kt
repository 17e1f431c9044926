/*
 * Projects each subsystem snapshot into the legacy model and applies local subsystem pictures. It
 * stores a mutable copy as the presenter's cached subsystem list, then refreshes subsystem
 * handling and re-renders sub-devices from the store.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.FlowCollector

import hik.common.os.alarm.entiies.store.SubsystemDomainSnapshot
import hik.common.os.axalarmmodule.common.utils.LogUtil

internal class SubsystemsSnapshotCollector(
    private val presenter: SystemDevicePresenter,
) : FlowCollector<SubsystemDomainSnapshot> {

    override suspend fun emit(snapshot: SubsystemDomainSnapshot) {
        LogUtil.d("SystemDevicePresenter", "KMP subSystemsObserver: subsystems size=${snapshot.subsystems.size}")
        val merged = presenter.legacyProjector.projectSubsystems(
            deviceId = presenter.deviceId.deviceSerial,
            subsystems = snapshot.subsystems,
        )
        presenter.applyLocalSubSystemPictures(merged)
        presenter.loadCacheSubsystemList = merged.toMutableList()
        // The cache must be replaced first, because these calls follow it and render from
        // presenter state.
        presenter.handlerSubSystem(true)
        presenter.renderHctSubDevicesFromStore()
    }
}
