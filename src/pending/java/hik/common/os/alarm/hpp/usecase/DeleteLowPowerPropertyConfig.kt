package hik.common.os.alarm.hpp.usecase

import ezpm.httpclient.c
import ezpm.track.a
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

/**
 * 删除低功耗配置实例方法
 */
internal class DeleteLowPowerPropertyConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext,
) : (c) -> Unit {
    /**
     * Only template scenes set x-config. X-Devserial is always set, and no body or converter is
     * set here.
     */
    override fun invoke(it: c) {
        // 模板配置
        if (cloudScene is CloudScene.TemplateConfig) {
            a.v(it, "x-config", cloudScene.templateConfigId)
        }
        a.v(it, "X-Devserial", context.deviceSerial)
    }
}
