/*
 * Fetches tips in the given language for a list of device serials. It uses chunks of at most 32
 * serials and one async BatchTipsChunkBlock per chunk in the caller's scope. After awaitAll, it
 * flattens the results into one list in chunk order.
 */
package hik.common.os.alarm.hpp.usecase

import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class BatchTipsBlock(
    private val devices: List<String>,
    private val impl: HppPlatformServiceImpl,
    private val context: CloudDeviceContext,
    private val language: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): List<BatchTipDto> {

        // With 33 serials this runs two requests at once, one for 32 serials and one for 1. An
        // empty device list starts nothing and yields an empty list.
        return devices.chunked(32)
            .map { batch ->

                // ==========================
                // 每 32 个并行
                // ==========================

                scope.async {
                    BatchTipsChunkBlock(
                        impl = impl,
                        context = context,
                        batch = batch,
                        language = language,
                    ).invoke(this)
                }

            }
            .awaitAll()
            .flatten()
    }

}
