/*
 * A flow whose collection behaviour is fixed by an integer given at construction. For 0 through 5,
 * the stored object is cast to a Flow and collected through a wrapper built around the downstream
 * collector. Any other value makes the object itself be emitted once as a single value.
 */
package app.http

import com.domain.store.StoreFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * 按 type 选择收集方式：0~5 用对应的 collector 包装后收集源 Flow，其余类型直接发射 flow 本身。
 */
internal class FlowAdapter(
    private val flow: Any?,
    private val type: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Types 0 to 5 throw ClassCastException at collection time if the stored object is not a
        // Flow.
        when (type) {
            0 -> (flow as Flow<Any?>).collect(io.ktor.client.plugins.sse.e(collector))

            1 -> (flow as Flow<Any?>).collect(coil.compose.b(collector))

            2 -> (flow as Flow<Any?>).collect(coil.compose.c(collector))

            3 -> (flow as Flow<Any?>).collect(StoreFlowCollector(collector))

            // A fresh Ref.IntRef is created on each collect call, so repeated collections do not
            // share that int state.
            4 -> (flow as Flow<Any?>).collect(kotlinx.coroutines.flow.o(Ref.IntRef(), collector))

            5 -> (flow as Flow<Any?>).collect(kotlinx.coroutines.flow.a0(collector))

            else -> collector.emit(flow)
        }
    }
}
