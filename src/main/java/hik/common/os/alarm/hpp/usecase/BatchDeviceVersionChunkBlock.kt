/*
 * Sends one batched version request for a single chunk of serials through
 * requestDeviceVersionBatch and returns that list unchanged. BatchDeviceVersionBlock creates one
 * of these for each chunk.
 */
package hik.common.os.alarm.hpp.usecase

import hik.common.os.alarm.transparent.usecase.dto.DeviceVersionDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import kotlinx.coroutines.CoroutineScope

internal class BatchDeviceVersionChunkBlock(
    private val impl: HppPlatformServiceImpl,
    private val context: CloudDeviceContext,
    private val batch: List<String>,
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): List<DeviceVersionDto> {
        return impl.requestDeviceVersionBatch(
            context,
            batch,
        )
    }

}
