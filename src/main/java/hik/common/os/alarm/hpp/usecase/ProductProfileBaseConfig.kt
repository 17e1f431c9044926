/*
 * Adds the shared headers and query parameters for a product profile query. It sends x-config only
 * in the TemplateConfig scene and X-Devserial always, then needSchema=true, checkMD5=false and
 * needGzip=true. Unlike ProductProfileConfig, it sends no device version or type.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

internal class ProductProfileBaseConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(it: HttpRequestBuilder) {
        // 模板配置
        if (cloudScene is CloudScene.TemplateConfig) {
            it.header("x-config", cloudScene.templateConfigId)
        }
        it.header("X-Devserial", context.deviceSerial)
        it.parameter("needSchema", true)
        it.parameter("checkMD5", false)
        it.parameter("needGzip", true)
    }
}
