/*
 * Adds only headers to a request builder: the template config ID as x-config, only in the
 * template-config scene, and the device serial every time; no query or body is set.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header as putHeader
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

class QueryLowPowerExcuCountBlock(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(ctx: HttpRequestBuilder) {
        if (cloudScene is CloudScene.TemplateConfig) ctx.putHeader("x-config", cloudScene.templateConfigId)
        ctx.putHeader("X-Devserial", context.deviceSerial)
    }
}
