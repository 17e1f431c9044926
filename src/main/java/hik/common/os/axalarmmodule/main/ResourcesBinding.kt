/*
 * Streams this device's store states, reduced to the resources domain, into a ResourcesCollector;
 * the call suspends while collection runs.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * 向旧 MVP 推送资源：只消费 resources 域，跳过未刷新的快照，并按资源内容去重。
 */
internal suspend fun CoroutineScope.bindResources(presenter: AlarmMainPresenter) {
    val s = presenter.kmpDependencies.alarmStore
    s.observe(presenter.deviceId.kmpDeviceId)
        .map {
            AlarmMainPresenter.ResourcesDomainSnapshot(
                it!!.mainDomainRevisions.resources,
                it.resources,
                it.resourceCaps,
            )
        }
        .filter { it.revision > 0L }
        .distinctUntilChangedBy { "${it.resources}" to it.resourceCaps }
        .collect(ResourcesCollector(presenter))
}
