/*
 * Adds the scene and device-serial headers, then sends the whole batch of serials as one
 * comma-joined deviceSerials query parameter.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import io.ktor.client.request.parameter as putQuery
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

class RequestDeviceVersionBatchBlock(private val cloudScene: CloudScene,
                                     private val context: CloudDeviceContext,
                                     private val batch: List<String>
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // For example, a batch of S1 and S2 becomes the single value S1,S2; commas inside a serial
        // are not escaped by the join.
        ctx.putQuery("deviceSerials", batch.joinToString(","))
    }
}
