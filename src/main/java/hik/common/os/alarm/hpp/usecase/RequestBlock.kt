/*
 * Wraps a caller-supplied builder block so that every request it shapes first gets the scene
 * x-config header and the device-serial header.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

class RequestBlock(private val cloudScene: CloudScene,
                   private val context: CloudDeviceContext,
                   private val block: HttpRequestBuilder.() -> Unit
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
        // The caller's block runs last, so it sees those headers already set and can add to them
        // or set the URL, parameters or body.
        block.invoke(ctx)
    }
}
