/*
 * Configures a Ktor request that adds a sub-device. It runs as a function on an
 * HttpRequestBuilder. It adds an x-config header only in the TemplateConfig scene and always adds
 * X-Devserial from the device context. It then sets the body and its TypeInfo from the optional
 * single SubDeviceReqDto. The InternalAPI opt-in is what lets the file assign body and bodyType
 * directly.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.util.reflect.TypeInfo
import io.ktor.http.content.NullBody
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene
import kotlin.reflect.typeOf

/**
 * 添加子设备 请求配置
 */
internal class AddSubDeviceConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext,
    private val req: SubDeviceReqDto?,
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(it: HttpRequestBuilder) {
        // 模板配置场景
        if (cloudScene is CloudScene.TemplateConfig) {
            // The template id goes in ahead of X-Devserial, so the TemplateConfig scene sends both
            // headers.
            it.header("x-config", cloudScene.templateConfigId)
        }
        // X-Devserial
        it.header("X-Devserial", context.deviceSerial)
        // A null req puts NullBody into the body and keeps the same converter.
        if (req == null) {
            it.body = NullBody
            it.bodyType = (
                TypeInfo(
                    SubDeviceReqDto::class,
                    try {
                        // If typeOf throws, null is passed to TypeInfo in its place.
                        typeOf<SubDeviceReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        } else {
            // 配置的时候 传的是一个设备对象, 而不是数组
            it.body = req
            // 设置Body converter
            it.bodyType = (
                TypeInfo(
                    SubDeviceReqDto::class,
                    try {
                        // This is the same TypeInfo as the null branch, so only the body value
                        // differs between the two cases.
                        typeOf<SubDeviceReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        }

    }
}
