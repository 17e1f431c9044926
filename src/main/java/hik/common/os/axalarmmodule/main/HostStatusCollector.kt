/*
 * Turns each host-domain snapshot into a legacy projection for this device's serial and pushes it
 * to the presenter's view; the host status is always shown.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.entiies.store.HostDomainSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把主机域快照投影到旧视图：主机状态、TF 卡状态和对讲参数。
 */
internal class HostStatusCollector(
    private val presenter: AlarmMainPresenter,
) : FlowCollector<HostDomainSnapshot> {
    override suspend fun emit(snapshot: HostDomainSnapshot) {
        val projection = presenter.legacyProjector.projectHost(presenter.deviceId.deviceSerial, snapshot.device)
        presenter.view.showHostStatus(projection.hostStatusInfo)
        // The TF card status and intercom values are optional, so when either is null the view is
        // not called for that value on this snapshot.
        projection.tfCardStatus?.let { presenter.view.showTfCardStatus(it.toInt()) }
        projection.isDirectTalk?.let { presenter.view.showHostIntercomParam(it) }
    }
}
