/*
 * Sets only headers on the request. It adds x-config with the template config id in the
 * TemplateConfig scene and X-Devserial from the device context in every scene. It sets no body and
 * no query parameters.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

/**
 * 删除低功耗配置实例方法
 */
internal class DeleteLowPowerPropertyConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(it: HttpRequestBuilder) {
        // 模板配置
        if (cloudScene is CloudScene.TemplateConfig) {
            it.header("x-config", cloudScene.templateConfigId)
        }
        it.header("X-Devserial", context.deviceSerial)
    }
}
