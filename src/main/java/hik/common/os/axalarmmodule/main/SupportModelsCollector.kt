/*
 * Passes each snapshot's support models, with the device serial and the presenter's context, to
 * the legacy projector; this collector never calls the view itself.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * 向旧 MVP 推送支持模型：只消费 supportModels 域。
 */
internal class SupportModelsCollector(
    private val presenter: AlarmMainPresenter,
) : FlowCollector<AlarmMainPresenter.SupportModelsDomainSnapshot> {
    override suspend fun emit(snapshot: AlarmMainPresenter.SupportModelsDomainSnapshot) {
        presenter.legacyProjector.projectSupportModels(
            presenter.deviceId.deviceSerial,
            snapshot.supportModels,
            presenter.context,
        )
    }
}
