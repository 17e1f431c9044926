/*
 * Fetches version data for a list of device serials. It splits the serials into chunks of at most
 * 32 and starts one async BatchDeviceVersionChunkBlock per chunk in the caller's scope. It then
 * waits for all of them and joins their lists in chunk order.
 */
package hik.common.os.alarm.hpp.usecase

import hik.common.os.alarm.transparent.usecase.dto.DeviceVersionDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class BatchDeviceVersionBlock(
    private val devices: List<String>,
    private val impl: HppPlatformServiceImpl,
    private val context: CloudDeviceContext,
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): List<DeviceVersionDto> {
        // For example, 70 serials give chunks of 32, 32 and 6, which makes three parallel
        // requests, while an empty list makes none and returns an empty list.
        return devices.chunked(32)
            .map { batch ->
                scope.async {
                    BatchDeviceVersionChunkBlock(
                        impl = impl,
                        context = context,
                        batch = batch,
                    )(this)
                }
            }
            .awaitAll()
            .flatMap { it }
    }
}
