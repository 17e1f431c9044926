package hik.common.os.alarm.hpp.usecase

import ezpm.httpclient.c
import ezpm.track.a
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
) : (c) -> Unit {
    /**
     * Sets the same fixed flags as ProductProfileBaseConfig (needSchema and needGzip true,
     * checkMD5 false), plus deviceVersion and deviceType from the caller.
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
        a.z(it, "deviceVersion", deviceVersion)
        // type
        a.z(it, "deviceType", deviceType)
    }
}
