/*
 * Collects the path fragments, error code strings and header name used to address OTAP requests,
 * and builds the SaaS forwarding path for a cloud scene. generateSaasUrl holds the only logic. It
 * picks a base path from the CloudScene variant and appends the caller's API path to it. Every
 * other member is a compile-time constant that callers read directly.
 */
package hik.common.os.otapclient.constant

import hik.common.os.otapclient.param.CloudScene

object OTAPConstant {
    /**
     * HC 保活地址
     */
    const val SESSION_HEARTBEAT_PROTOCOL = "iot/global/0-global/model/service/operate/Session/HeartBeat"

    /**
     * HC 登录地址
     */
    const val SESSION_LOGIN_PROTOCOL = "iot/global/0-global/model/service/operate/Session/Login"

    /**
     * HC 登出地址
     */
    const val SESSION_LOGIN_OUT_PROTOCOL = "iot/global/0-global/model/service/operate/Session/Logout"

    /**
     * HC 权限验证地址
     */
    const val SESSION_AUTH_INFO_PROTOCOL = "iot/global/0-global/model/service/operate/Session/AuthInfo"

    /**
     * 会话过期错误码
     */
    const val SESSION_TIMEOUT = "0x0020000f"

    /**
     * 会话未认证错误码
     */
    const val SESSION_NOT_AUTH = "0x00200010"

    /**
     * 操作请求地址
     */
    const val OPERATE_OTAP_PROTOCOL = "model/service/operate"

    /**
     * 属性设置地址
     */
    const val ATTRIBUTE_SET_OTA_PROTOCOL = "model/attribute/set"

    /**
     * 属性获取地址
     */
    const val ATTRIBUTE_GET_OTAP_PROTOCOL = "model/attribute/get"

    /**
     * 属性获取地址，string属性批量下载地址
     */
    const val ATTRIBUTE_GET_OTAP_BATCH_REQUEST = "iot/getBatchRequest"

    //hc专属接口
    /**
     * hc操作请求地址
     */
    const val HC_OPERATE_OTAP_PROTOCOL = "v3/iot-feature/action"

    /**
     * hc属性设置地址
     */
    const val HC_ATTRIBUTE_OTAP_PROTOCOL = "v3/iot-feature/feature/fromDevice"

    /**
     * hc属性获取地址 默认取影子的
     */
    const val HC_ATTRIBUTE_OTAP_GET_PROTOCOL = "v3/iot-feature/feature"

    /**
     * sass服务中使用的配置头字段
     */
    const val SAAS_CONFIG_HEADER = "X-Config"

    /**
     * sass服务中使用的配置转发地址
     */
    const val SAAS_BASE_PATH_DEFAULT = "/deviceaccess/v2/transparent"

    /**
     * Team-site base path. Unlike the other two bases, generateSaasUrl follows it with a slash and
     * the scene's siteId before the API path.
     */
    const val SAAS_BASE_PATH_T_SITE = "/deviceaccess/v4/transparent"

    /**
     * The chosen prefix and apiPath are joined with no separator added, so any slash between them
     * has to come from apiPath. For example, TeamSite with siteId "7" and apiPath "/a" gives
     * "/deviceaccess/v4/transparent/7/a", while Default with the same apiPath gives
     * "/deviceaccess/v2/transparent/a".
     */
    fun generateSaasUrl(apiPath: String, sceneType: CloudScene): String {
        // This when is used as an expression with no else branch, so it compiles only while these
        // three branches cover every CloudScene subtype; a new subtype needs its own branch here.
        return when (sceneType) {
            is CloudScene.Default -> {
                SAAS_BASE_PATH_DEFAULT
            }

            is CloudScene.TeamSite -> {
                "$SAAS_BASE_PATH_T_SITE/${sceneType.siteId}"
            }

            is CloudScene.TemplateConfig -> {
                // Reading this constant before its declaration below is fine, since a const val is
                // inlined at compile time.
                SAAS_BASE_PATH_TEMPLATE
            }
        } + apiPath
    }

    /**
     * sass服务中使用的模板配置转发地址
     */
    const val SAAS_BASE_PATH_TEMPLATE = "/hccalarmdetection/v1/template/transfer"

    /**
     * HCT OTAP网络请求的BASE URL
     */
    const val HCT_BASE_PATH = "/hccalarmdetection/hct/otap/v1/transparent"

    /**
     * 操作请求地址（EZIVIZ）
     */
    const val OBLATIX_OPERATE_OTAP_PROTOCOL = "api/v3/device/otap/action"

    /**
     * 属性设置地址（EZIVIZ）
     */
    const val OBLATIX_ATTRIBUTE_OTAP_PROTOCOL = "api/v3/device/otap/prop"

    //萤石直连接口
    const val OBLATIX_DIRECT_ATTRIBUTE_OTAP_PROTOCOL = "api/v3/device/otap/prop/direct"

    /**
     * This is the same path as OBLATIX_ATTRIBUTE_OTAP_PROTOCOL; changing one does not change the
     * other.
     */
    const val OBLATIX_DIRECT_ATTRIBUTE_OTAP_SHADOW_PROTOCOL = "api/v3/device/otap/prop"

    /**
     * 多目录操作请求地址（EZIVIZ）
     */
    const val OBLATIX_MULTI_OPERATE_OTAP_PROTOCOL = "api/v3/device/otap/multi/action"

    /**
     * 多目录属性获取地址，从影子取（EZIVIZ）
     */
    const val OBLATIX_MULTI_ATTRIBUTE_GET_OTAP_PROTOCOL = "api/v3/device/otap/multi/prop/get/by/shadow"

    /**
     * 多目录属性设置地址，设置到影子（EZIVIZ）
     */
    const val OBLATIX_MULTI_ATTRIBUTE_SET_OTAP_PROTOCOL = "api/v3/device/otap/multi/prop/put/by/shadow"

    /**
     * hc操作请求地址
     */
    const val HC_MULTI_OPERATE_OTAP_PROTOCOL = "v3/otap/multi/action"

    /**
     * hc属性获取地址
     */
    const val HC_MULTI_ATTRIBUTE_OTAP_PROTOCOL = "v3/otap/multi/prop"

    /**
     * hc属性获取地址从影子取
     */
    const val HC_MULTI_ATTRIBUTE_BYSHADOW_OTAP_PROTOCOL = "v3/otap/multi/prop/get/byShadow"
    /**
     * Despite SET in its name, the path ends in prop/child/device/get.
     */
    const val HC_MULTI_ATTRIBUTE_SET_OTAP_PROTOCOL = "v3/otap/multi/prop/child/device/get"

    /**
     * 原有的OTAP请求地址
     */
    const val ORIGINAL_OTAP = "iot/global/0-global/"
}
