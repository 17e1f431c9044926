/*
 * Forwards each resources snapshot, with the device serial, to the presenter's legacy projector;
 * the snapshot's revision is not used here.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * 把资源域快照交给旧投影器处理。
 */
internal class ResourcesCollector(private val presenter: AlarmMainPresenter) : FlowCollector<AlarmMainPresenter.ResourcesDomainSnapshot> {
    override suspend fun emit(snapshot: AlarmMainPresenter.ResourcesDomainSnapshot) {
        presenter.legacyProjector.projectResources(presenter.deviceId.deviceSerial, snapshot.resources, snapshot.resourceCaps)
    }
}
