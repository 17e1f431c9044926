package hik.common.os.otapclient.kmp.consts

/**
 * OTAPClient 模块的常量管理
 */
object OTAPConsts {

    // region URL Placeholders and Default Values

    /** 域标识符占位符 */
    const val DOMAIN_PLACEHOLDER = "{domain}"

    /** 函数标识符占位符 */
    const val FUNCTION_PLACEHOLDER = "{function}"

    /** 资源类型占位符 */
    const val RESOURCE_TYPE_PLACEHOLDER = "{resourceType}"

    /** 子设备ID占位符 */
    const val CHILD_ID_PLACEHOLDER = "{childId}"

    /** 本地索引占位符 */
    const val LOCAL_INDEX_PLACEHOLDER = "{localIndex}"

    /** 设备串号占位符 */
    const val DEVICE_SERIAL_PLACEHOLDER = "{deviceSerial}"

    /** 多设备串号占位符 */
    const val MUTI_DEVICE_SERIALS_PLACEHOLDER = "{deviceSerials}"

    /** 分页索引占位符 */
    const val PAGE_INDEX_PLACEHOLDER = "{pageIndex}"

    /** 每页大小占位符 */
    const val PAGE_SIZE_PLACEHOLDER = "{pageSize}"

    /** 默认子设备ID */
    const val DEFAULT_CHILD_ID = "global"

    /** 默认资源类型 */
    const val DEFAULT_RESOURCE_TYPE = "global"

    /** 默认本地索引 */
    const val DEFAULT_LOCAL_INDEX = 0

    // endregion

    // region Domain Constants

    /** 会话域标识 */
    const val SESSION_DOMAIN = "Session"

    /** 登录功能标识 */
    const val LOGIN_FUNCTION = "Login"

    /** 注销功能标识 */
    const val LOGOUT_FUNCTION = "Logout"

    /** 权限信息功能标识 */
    const val AUTH_INFO_FUNCTION = "AuthInfo"

    // endregion

    // region HTTP Headers

    /** 动作标识符请求头 */
    const val SAAS_ACTION_HEADER = "X-ActionIdentifier"

    /** 属性标识符请求头 */
    const val SAAS_PROP_HEADER = "X-PropIdentifier"

    /** 域标识符请求头 */
    const val SAAS_DOMAIN_HEADER = "X-DomainIdentifier"

    /** 指定配置的请求头 */
    const val SAAS_CONFIG_HEADER = "X-Config"

    /** 指定设备的请求头 */
    const val SAAS_DEVICE_HEADER = "X-Devserial"

    /**
     * 列表标识符请求头
     * 对应 OpenOblatix 的 'listIdentifier', SaaS 的 'X-listIdentifier'
     */
    const val SAAS_LIST_PROP_HEADER = "X-listIdentifier"

    /**
     * 本地索引请求头
     * 对应 OpenOblatix 的 'localIndex', SaaS 的 'X-LocalIndex'
     */
    const val SAAS_LOCAL_INDEX_HEADER = "X-LocalIndex"

    /** 资源类型请求头 */
    const val SAAS_RESOURCE_TYPE_HEADER = "X-ResourceCategory"

    // endregion

    // region OpenOblatix Headers and URLs

    /** OpenEzviz令牌头 */
    const val OPEN_OBLATIX_TOKEN_HEADER = "accessToken"

    /** OpenEzviz属性标识符头 */
    const val OPEN_OBLATIX_PROP_HEADER = "propIdentifier"

    /** OpenEzviz域标识符头 */
    const val OPEN_OBLATIX_DOMAIN_HEADER = "domainIdentifier"

    /** OpenEzviz动作标识符头 */
    const val OPEN_OBLATIX_ACTION_HEADER = "actionIdentifier"

    /** OpenEzviz设备串号头 */
    const val OPEN_OBLATIX_DEVICE_HEADER = "deviceSerial"

    /** OpenEzviz资源类型头 */
    const val OPEN_OBLATIX_RESOURCE_TYPE_HEADER = "resourceCategory"

    /** OpenEzviz属性列表标识符头 */
    const val OPEN_OBLATIX_LIST_PROP_HEADER = "listIdentifier"

    /** OpenEzviz本地索引头 */
    const val OPEN_OBLATIX_LOCAL_INDEX_HEADER = "localIndex"

    /** OpenEzviz直连设备获取属性URL */
    const val OPEN_OBLATIX_GET_PROP_FROM_DEVICE_URL = "/api/v3/device/otap/prop/direct"

    /** OpenEzviz影子获取属性URL */
    const val OPEN_OBLATIX_GET_PROP_FROM_SHADOW_URL = "/api/v3/device/otap/prop"

    /** OpenEzviz影子设置属性URL */
    const val OPEN_OBLATIX_SET_PROP_TO_SHADOW_URL = "/api/v3/device/otap/prop"

    /** OpenEzviz直连设备设置属性URL */
    const val OPEN_OBLATIX_SET_PROP_TO_DEVICE_URL = "/api/v3/device/otap/prop/direct"

    /** OpenEzviz操作URL */
    const val OPEN_OBLATIX_OPERATE_URL = "/api/v3/device/otap/action"

    /** OpenEzviz批量获取属性URL */
    const val OPEN_OBLATIX_MULTI_PROP_FROM_SHADOW_URL = "/api/v3/device/otap/multi/prop/get/by/shadow"

    /** OpenEzviz批量设置属性 URL */
    const val OPEN_OBLATIX_MULTI_PROP_SET_SHADOW_URL = "/api/v3/device/otap/multi/prop/put/by/shadow"

    /** OpenEzviz列表模式获取属性URL */
    const val OPEN_OBLATIX_LIST_MODE_PROP_URL = "/api/service/device/otap/table/list"

    // endregion

    // region SaaS Base Paths and API Paths

    /** 综合安防云默认基础路径 */
    const val SAAS_BASE_PATH_DEFAULT = "deviceaccess/v2/transparent"

    /** 综合安防云模板配置基础路径 */
    const val SAAS_BASE_PATH_TEMPLATE = "hccalarmdetection/v1/template/transfer"

    /** 综合安防云站点基础路径 */
    const val SAAS_BASE_PATH_T_SITE = "deviceaccess/v4/transparent"

    /** * 影子获取属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_GET_PROP_FROM_SHADOW with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_GET_PROP_FROM_SHADOW, sceneType)"))
    /**
     * Always built on the Default scene base, so it matches
     * generateSaasUrl(SAAS_API_GET_PROP_FROM_SHADOW, CloudScene.Default). Example:
     * "deviceaccess/v2/transparent/api/v3/device/otap/prop". A TeamSite or TemplateConfig request
     * needs generateSaasUrl, because these constants cannot carry a site ID or another base path.
     */
    const val SAAS_GET_PROP_FROM_SHADOW_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_GET_PROP_FROM_SHADOW_URL

    /**
     * 影子设置属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
   @Deprecated(message = "Use SAAS_API_SET_PROP_TO_SHADOW with generateSaasUrl",
       replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_SET_PROP_TO_SHADOW, sceneType)"))
   /**
    * Same string as SAAS_GET_PROP_FROM_SHADOW_URL, since the shadow get and set paths are
    * identical. Only the request kind tells the two apart.
    */
   const val SAAS_SET_PROP_TO_SHADOW_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_SET_PROP_TO_SHADOW_URL

    /**
     * 直连获取属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_GET_PROP_FROM_DEVICE with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_GET_PROP_FROM_DEVICE, sceneType)"))
    /**
     * Default scene only. Example: "deviceaccess/v2/transparent/api/v3/device/otap/prop/direct".
     */
    const val SAAS_GET_PROP_FROM_DEVICE_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_GET_PROP_FROM_DEVICE_URL

    /**
     * 直连设置属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_SET_PROP_TO_DEVICE with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_SET_PROP_TO_DEVICE, sceneType)"))
    /**
     * Same string as SAAS_GET_PROP_FROM_DEVICE_URL, because the direct get and set paths are
     * identical.
     */
    const val SAAS_SET_PROP_TO_DEVICE_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_SET_PROP_TO_DEVICE_URL
    /**
     * 操作的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_OPERATE with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_OPERATE, sceneType)"))
    /**
     * Default scene only. It matches generateSaasUrl(SAAS_API_OPERATE, CloudScene.Default).
     */
    const val SAAS_OPERATE_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_OPERATE_URL

    /**
     * 列表模式获取属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_LIST_MODE with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_LIST_MODE, sceneType)"))
    /**
     * Default scene only. The list path starts with "/api/service", not "/api/v3".
     */
    const val SAAS_LIST_MODE_PROP_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_LIST_MODE_PROP_URL
    /**
     * 批量获取属性的API路径 (SaaS可配置路径使用相对路径)
     * @deprecated 使用 generateSaasUrl 替代
     */
    @Deprecated(message = "Use SAAS_API_MULTI_PROP_FROM_SHADOW with generateSaasUrl",
        replaceWith = ReplaceWith("generateSaasUrl(SAAS_API_MULTI_PROP_FROM_SHADOW, sceneType)"))
    /**
     * Default scene only. No deprecated constant exists for the multi-set path, so that request
     * needs generateSaasUrl.
     */
    const val SAAS_MULTI_PROP_FROM_SHADOW_URL = SAAS_BASE_PATH_DEFAULT + OPEN_OBLATIX_MULTI_PROP_FROM_SHADOW_URL

    // endregion

    // region Compliant Action and Attribute API Paths

    // NOTE: 这里保持相对路径，由 generateSaasUrl 拼接场景对应的基础路径。

    // -- SAAS API 路径 (相对路径) --

    /** SAAS 影子批量获取属性API路径 */
    const val SAAS_API_MULTI_PROP_FROM_SHADOW = "/api/v3/device/otap/multi/prop/get/by/shadow"

    /** SAAS 影子获取属性API路径 */
    const val SAAS_API_GET_PROP_FROM_SHADOW = "/api/v3/device/otap/prop"

    /** SAAS 影子设置属性API路径 */
    const val SAAS_API_SET_PROP_TO_SHADOW = "/api/v3/device/otap/prop"

    /** SAAS 直连设备获取属性API路径 */
    const val SAAS_API_GET_PROP_FROM_DEVICE = "/api/v3/device/otap/prop/direct"

    /** SAAS 直连设备设置属性API路径 */
    const val SAAS_API_SET_PROP_TO_DEVICE = "/api/v3/device/otap/prop/direct"

    /** SAAS 操作API路径 */
    const val SAAS_API_OPERATE = "/api/v3/device/otap/action"

    /** SAAS 批量设置属性API路径 */
    const val SAAS_API_MULTI_PROP_SET_SHADOW = "/api/v3/device/otap/multi/prop/put/by/shadow"

    /** SAAS 列表模式操作API路径 */
    const val SAAS_API_LIST_MODE = "/api/service/device/otap/table/list"

    // endregion

    // region Legacy / Original URLs (Hardcoded Templates with Dynamic Placeholders)

    /** 原始获取和设置属性URL (包括子设备)  /iot/{childId}/{localIndex}-{resourceType}/model/attribute/get/{domain}/{function} */
    const val ORIGINAL_ATTRIBUTE_URL = "/iot/${CHILD_ID_PLACEHOLDER}/${LOCAL_INDEX_PLACEHOLDER}-${RESOURCE_TYPE_PLACEHOLDER}/model/attribute/get/${DOMAIN_PLACEHOLDER}/${FUNCTION_PLACEHOLDER}"

    /** 原始操作 URL (包括子设备)  /iot/{childId}/{localIndex}-{resourceType}/model/service/operate/{domain}/{function} */
    const val ORIGINAL_OPERATE_URL = "/iot/${CHILD_ID_PLACEHOLDER}/${LOCAL_INDEX_PLACEHOLDER}-${RESOURCE_TYPE_PLACEHOLDER}/model/service/operate/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"

/**
 * 共享子设备批量获取属性
 */
const val HC_SHARED_CHILD_MULTI_PROP_URL = "/v3/otap/multi/prop/child/device/get?deviceSerial=${MUTI_DEVICE_SERIALS_PLACEHOLDER}"

/**
 * 批量获取属性-从影子
 */
const val HC_GET_MULTI_PROP_URL = "/v3/otap/multi/prop/get/byShadow?deviceSerials=${MUTI_DEVICE_SERIALS_PLACEHOLDER}"

/**
 * 列表模式分页查询属性
 */
const val HC_LIST_MODE_GET_PROP_URL = "/v3/otap/list/page/query/$DEVICE_SERIAL_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER"

/**
 * 获取属性-从影子
 */
const val HC_GET_PROP_FROM_SHADOW_URL = "/v3/iot-feature/feature/$DEVICE_SERIAL_PLACEHOLDER/$RESOURCE_TYPE_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"
/**
 * 设置属性-到影子
 */
const val HC_SET_PROP_TO_SHADOW_URL = "/v3/iot-feature/feature/$DEVICE_SERIAL_PLACEHOLDER/$RESOURCE_TYPE_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"


/**
 * Has no leading slash, the same as the SaaS base paths, so the result stays relative.
 * generateHCTUrl adds no separator, so each appended path must start with '/'.
 */
const val HCT_BASE_PATH = "hccalarmdetection/hct/otap/v1/transparent"

/**
 * 批量设置属性-到影子
 */
const val HC_SET_MULTI_PROP_SHADOW_URL = "/v3/otap/multi/prop/put/byShadow"

/**
 * 获取属性-直连
 */
const val HC_GET_PROP_FROM_DEVICE_URL = "/v3/iot-feature/feature/fromDevice/$DEVICE_SERIAL_PLACEHOLDER/$RESOURCE_TYPE_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"
/**
 * 设置属性-直连
 */
const val HC_SET_PROP_TO_DEVICE_URL = "/v3/iot-feature/feature/fromDevice/$DEVICE_SERIAL_PLACEHOLDER/$RESOURCE_TYPE_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"

/**
 * 操作
 */
const val HC_OPERATE_URL = "/v3/iot-feature/action/$DEVICE_SERIAL_PLACEHOLDER/$RESOURCE_TYPE_PLACEHOLDER/$LOCAL_INDEX_PLACEHOLDER/$DOMAIN_PLACEHOLDER/$FUNCTION_PLACEHOLDER"


    // endregion

    // region Error Codes

    /** 网络请求异常 */
    const val HTTP_EXCEPTION = "HTTP-1009"

    /** 服务器异常 */
    const val SERVER_EXCEPTION = "HTTP500"

    /** 未知错误 */
    const val UNKNOWN_ERROR = "OSCVG000099"

    /** 解析异常 */
    const val PARSE_EXCEPTION = "OSCVG000001"

    // endregion

    // region Other Constants

    /** 设备未授权错误码 */
    const val DEVICE_UNAUTHORIZED_CODE = "0x00200010"

    /** 登录超时Code */
    const val SESSION_TIMEOUT_CODE = "0x0020000f"

    // endregion

    // region Helper Functions

    /**
     * 在模板中替换占位符（用于硬编码URL）
     *
     * @param urlTemplate 原始模板 (如 [ORIGINAL_ATTRIBUTE_URL])
     * @param childId 子设备ID。
     * @param resourceType 资源类型。
     * @param localIndex 本地索引。
     * @param domain 域标识符。
     * @param function 函数标识符。
     * @return 填充了占位符的完整URL。
     */
    fun generateOriginalUrl(
        urlTemplate: String,
        childId: String = DEFAULT_CHILD_ID,
        resourceType: String = DEFAULT_RESOURCE_TYPE,
        localIndex: Int = DEFAULT_LOCAL_INDEX,
        domain: String,
        function: String
    ): String {
        // Each replace swaps every occurrence of its placeholder. Placeholders not listed here,
        // such as {deviceSerial}, stay as they are. A value that contains a later placeholder
        // text, such as a childId holding "{domain}", is rewritten by the later steps. Example:
        // ORIGINAL_ATTRIBUTE_URL with the default arguments, domain "Session" and function "Login"
        // gives "/iot/global/0-global/model/attribute/get/Session/Login".
        return urlTemplate
            .replace(CHILD_ID_PLACEHOLDER, childId)
            .replace(RESOURCE_TYPE_PLACEHOLDER, resourceType)
            .replace(LOCAL_INDEX_PLACEHOLDER, localIndex.toString())
            .replace(DOMAIN_PLACEHOLDER, domain)
            .replace(FUNCTION_PLACEHOLDER, function)
    }

    /**
     * 在模板中替换占位符（用于硬编码URL）
     *
     * @param urlTemplate 原始模板 (如 [HC_GET_PROP_FROM_SHADOW_URL])
     * @param deviceSerial 设备串号。
     * @param resourceType 资源类型。
     * @param localIndex 本地索引。
     * @param domain 域标识符。
     * @param function 函数标识符。
     * @return 填充了占位符的完整URL。
     */
    fun generateHCUrl(
        urlTemplate: String,
        deviceSerial: String,
        resourceType: String = DEFAULT_RESOURCE_TYPE,
        localIndex: Int = DEFAULT_LOCAL_INDEX,
        domain: String,
        function: String
    ): String {
        // Fills only the single-serial placeholder. "{deviceSerial}" is not a substring of
        // "{deviceSerials}", so the multi-serial templates keep {deviceSerials}, and {pageIndex}
        // and {pageSize} also stay. Example: HC_GET_PROP_FROM_SHADOW_URL with serial "ABC123", the
        // defaults, "Session" and "AuthInfo" gives
        // "/v3/iot-feature/feature/ABC123/global/0/Session/AuthInfo".
        return urlTemplate
            .replace(DEVICE_SERIAL_PLACEHOLDER, deviceSerial)
            .replace(RESOURCE_TYPE_PLACEHOLDER, resourceType)
            .replace(LOCAL_INDEX_PLACEHOLDER, localIndex.toString())
            .replace(DOMAIN_PLACEHOLDER, domain)
            .replace(FUNCTION_PLACEHOLDER, function)
    }

    /**
     * 工具：生成HCT协议URL
     * @param apiPath 协议的核心API路径，例如 "/api/v3/device/otap/prop"。
     * @return 完整的HCT协议URL。
     */
    fun generateHCTUrl(apiPath: String): String {
      // Plain concatenation that adds no separator and does no checking. Example:
      // "/api/v3/device/otap/prop" gives
      // "hccalarmdetection/hct/otap/v1/transparent/api/v3/device/otap/prop".
      return "$HCT_BASE_PATH$apiPath"
    }

    /**
     * 根据场景类型和 API 路径，生成综合安防云协议的完整 URL。
     *
     * @param apiPath 从 OTAPConsts 中获取的、以 '/' 开头的 API 路径，例如 OTAPConsts.SAAS_API_OPERATE。
     * @param sceneType 当前业务场景类型（如默认、团队、模板配置等）。
     * @return 完整的 SaaS 协议 URL。
     */
    fun generateSaasUrl(
        apiPath: String,
        sceneType: CloudScene
    ): String {
        // The when covers every subtype of the sealed class, so a new CloudScene will not compile
        // until it is handled here. siteId goes in as a raw path segment without encoding. An
        // empty siteId leaves "transparent//api...".
        val saasBasePath = when (sceneType) {
            is CloudScene.Default -> SAAS_BASE_PATH_DEFAULT
            is CloudScene.TeamSite -> "$SAAS_BASE_PATH_T_SITE/${sceneType.siteId}"
            is CloudScene.TemplateConfig -> SAAS_BASE_PATH_TEMPLATE
        }
        // apiPath must begin with '/', because nothing is inserted between the two parts. Example:
        // SAAS_API_OPERATE with TeamSite("s1") gives
        // "deviceaccess/v4/transparent/s1/api/v3/device/otap/action".
        return saasBasePath + apiPath
    }

    // endregion
}
