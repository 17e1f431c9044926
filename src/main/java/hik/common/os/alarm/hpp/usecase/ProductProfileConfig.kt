/*
 * Builds the product profile query with the same headers and three fixed flags as
 * ProductProfileBaseConfig. It adds deviceVersion and deviceType query parameters taken from the
 * constructor on top of those.
 */
package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

/**
 * 产品profile查询的配置入口方法
 */
internal class ProductProfileConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext,
    private val deviceVersion: String,
    private val deviceType: String,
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
        // Both values are non-null Strings, so Ktor's parameter always appends them after the
        // three flags, in the order of these calls.
        it.parameter("deviceVersion", deviceVersion)
        // type
        it.parameter("deviceType", deviceType)
    }
}
