@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.util.reflect.TypeInfo
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import hik.common.os.alarm.transparent.usecase.dto.DeleteChildDeviceReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.typeOf

/**
 * 删除子设备 请求配置
 */
internal class DeleteSubDeviceConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext,
    private val req: List<DeleteChildDeviceReqDto>?,
) : (HttpRequestBuilder) -> Unit {
    /**
     * Unlike adding, which sends a single object, the body here is a list of
     * DeleteChildDeviceReqDto.
     */
    override fun invoke(it: HttpRequestBuilder) {
        // 模板配置场景
        if (cloudScene is CloudScene.TemplateConfig) {
            it.header("x-config", cloudScene.templateConfigId)
        }
        // X-Devserial
        it.header("X-Devserial", context.deviceSerial)
        // A null req puts NullBody into the body and still uses the list converter.
        if (req == null) {
            it.body = NullBody
            it.bodyType = (
                TypeInfo(
                    List::class,
                    try {
                        // If typeOf throws, null is passed to TypeInfo instead.
                        typeOf<List<DeleteChildDeviceReqDto>>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        } else {
            // A req that is also an OutgoingContent goes into the body with a null converter. Any other list gets the
            // list converter.
            if (req is OutgoingContent) {
                it.body = req
                it.bodyType = null
            } else {
                it.body = req
                // 设置Body converter
                it.bodyType = (
                    TypeInfo(
                        List::class,
                        try {
                            typeOf<List<DeleteChildDeviceReqDto>>()
                        } catch (e: Throwable) {
                            null
                        }
                    )
                )
            }
        }
    }
}
