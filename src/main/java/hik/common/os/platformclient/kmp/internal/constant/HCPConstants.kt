/*
 * Holds the values for a v3 API session layer: result codes, a URI marker, a request header name,
 * the session-refresh URI with its request field names, and path segments.
 */
package hik.common.os.platformclient.kmp.internal.constant

// 配置相关类
internal object HCPConstants {

    //V3 API AYDA的接口返回体字段定义
    const val V3_API_RESULT_OK = 200
    const val V3_API_ACCOUNT_REDIRECT_ERROR = 1100
    /**
     * Slashes on both sides mean a substring match hits only a whole segment named v3, so a path
     * such as "/v30/" does not match.
     */
    const val V3_API_FEATURE_IN_URI = "/v3/"

    /**
     * A negative Int, unlike the positive v3 result codes above.
     */
    const val V2_API_SESSION_INVALID = -3

    //重新登录相关的定义
    //HTTP 请求头字段定义
    const val HEADER_SAAS_API = "SaasApi"

    //登录相关URI
    const val REFRESH_SESSION_URI = "v3/apigateway/login"

    //需要重新登录才能继续请求的白名单
    const val NEED_REFRESH_SESSION_URI = "pagelist"

    //SAAS API 识别字段定义
    val SAAS_PROXY_SEGS = listOf("customer", "proxy")


    //登录请求 URL 字段定义
    const val REFRESH_SESSION_REQUEST_FIELD1 = "refreshSessionId"
    const val REFRESH_SESSION_REQUEST_FIELD2 = "featureCode"

    const val REFRESH_SESSION_REQUEST_FIELD3 = "cuName"
    const val REFRESH_SESSION_REQUEST_FIELD4 = "pushRegisterJson"
}
