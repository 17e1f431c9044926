package hik.common.os.alarm.hpp.usecase

import ezpm.httpclient.c
import ezpm.track.a
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.otapclient.kmp.consts.CloudScene

internal class ProductProfileBaseConfig(
    private val cloudScene: CloudScene,
    private val context: CloudDeviceContext
) : (c) -> Unit {

    /**
     * The fixed flags are needSchema true, checkMD5 false and needGzip true. There is no
     * deviceVersion or deviceType, unlike ProductProfileConfig.
     */
    override fun invoke(it: c) {
        // 模板配置
        if (cloudScene is CloudScene.TemplateConfig) {
            a.v(it, "x-config", cloudScene.templateConfigId)
        }
        a.v(it, "X-Devserial", context.deviceSerial)
        a.z(it, "needSchema", true)
        a.z(it, "checkMD5", false)
        a.z(it, "needGzip", true)
    }
}
