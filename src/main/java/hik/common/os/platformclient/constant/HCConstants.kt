/*
 * Header name, URI fragments, refresh-session request fields and result codes for HC requests,
 * with separate v2 and v3 result codes.
 */
package hik.common.os.platformclient.constant

object HCConstants {
    const val HEADER_SAAS_API = "SaasApi"

    val SAAS_PROXY_SEGS: List<String> = listOf("customer", "proxy")
    const val NEED_REFRESH_SESSION_URI = "pagelist"
    const val REFRESH_SESSION_URI = "v3/apigateway/login"

    const val REFRESH_SESSION_REQUEST_FIELD1 = "refreshSessionId"
    const val REFRESH_SESSION_REQUEST_FIELD2 = "featureCode"
    const val REFRESH_SESSION_REQUEST_FIELD3 = "cuName"
    const val REFRESH_SESSION_REQUEST_FIELD4 = "pushRegisterJson"

    /**
     * v2 results use the integer -3 for an invalid session, while v3 uses 200 for success and 1100
     * for an account redirect.
     */
    const val V2_API_SESSION_INVALID = -3
    const val V3_API_FEATURE_IN_URI = "/v3/"
    const val V3_API_RESULT_OK = 200
    const val V3_API_ACCOUNT_REDIRECT_ERROR = 1100
}
