package hik.common.os.alarm.hpp.usecase

import ezpm.httpclient.c
import ezpm.track.a
import ezpm.content.b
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
) : (c) -> Unit {

    /**
     * Every scene sets X-Devserial, and only template scenes also set x-config. Both branches use
     * the converter for a single SubDeviceReqDto, never a list.
     */
    override fun invoke(it: c) {
        // 模板配置场景
        if (cloudScene is CloudScene.TemplateConfig) {
            a.v(it, "x-config", cloudScene.templateConfigId)
        }
        // X-Devserial
        a.v(it, "X-Devserial", context.deviceSerial)
        // A null req puts b.a into d_2 and keeps the same converter.
        if (req == null) {
            it.d_2 = b.a
            it.c(
                ezpm.lx0.a(
                    SubDeviceReqDto::class,
                    try {
                        // If typeOf throws, null is passed to lx0.a in its place.
                        typeOf<SubDeviceReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        } else {
            // 配置的时候 传的是一个设备对象, 而不是数组
            it.d_2 = req
            // 设置Body converter
            it.c(
                ezpm.lx0.a(
                    SubDeviceReqDto::class,
                    try {
                        typeOf<SubDeviceReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        }

    }
}
