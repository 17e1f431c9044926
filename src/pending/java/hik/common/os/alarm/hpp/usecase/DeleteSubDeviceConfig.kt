package hik.common.os.alarm.hpp.usecase

import ezpm.httpclient.c
import ezpm.track.a
import ezpm.content.b
import ezpm.content.f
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
) : (c) -> Unit {
    /**
     * Unlike adding, which sends a single object, the body here is a list of
     * DeleteChildDeviceReqDto.
     */
    override fun invoke(it: c) {
        // 模板配置场景
        if (cloudScene is CloudScene.TemplateConfig) {
            a.v(it, "x-config", cloudScene.templateConfigId)
        }
        // X-Devserial
        a.v(it, "X-Devserial", context.deviceSerial)
        // A null req puts b.a into d_2 and still uses the list converter.
        if (req == null) {
            it.d_2 = b.a
            it.c(
                ezpm.lx0.a(
                    List::class,
                    try {
                        // If typeOf throws, null is passed to lx0.a instead.
                        typeOf<List<DeleteChildDeviceReqDto>>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
        } else {
            // A req that is also an f goes into d_2 with a null converter. Any other list gets the
            // list converter.
            if (req is f) {
                it.d_2 = req
                it.c(null)
            } else {
                it.d_2 = req
                // 设置Body converter
                it.c(
                    ezpm.lx0.a(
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
