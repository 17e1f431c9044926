/*
 * Requests tips for one chunk of serials in a single requestTipsBatch call, passing the context
 * and language through, and returns that list directly.
 */
package hik.common.os.alarm.hpp.usecase

import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import kotlinx.coroutines.CoroutineScope

internal class BatchTipsChunkBlock(
    private val impl: HppPlatformServiceImpl,
    private val context: CloudDeviceContext,
    private val batch: List<String>,
    private val language: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): List<BatchTipDto> {
        return impl.requestTipsBatch(context, batch, language)
    }

}
