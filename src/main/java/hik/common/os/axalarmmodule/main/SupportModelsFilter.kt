/*
 * Wraps an upstream support-models flow and re-emits, in order, only snapshots whose revision is
 * above zero; each call to collect collects the upstream again.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主页 MVP 的支持模型投影过滤器：只在主领域真实刷新过后投影。
 */
class SupportModelsFilter(
    private val upstream: Flow<AlarmMainPresenter.SupportModelsDomainSnapshot>,
) : Flow<AlarmMainPresenter.SupportModelsDomainSnapshot> {
    override suspend fun collect(collector: FlowCollector<AlarmMainPresenter.SupportModelsDomainSnapshot>) {
        upstream.collect {
            if (it.revision > 0L) {
                collector.emit(it)
            }
        }
    }
}
