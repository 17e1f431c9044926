/*
 * Holds the fixed values for the company login flow: a list of every login path, data keys, API
 * paths, result and error code strings, header names, a heartbeat delay and token and
 * password-type codes.
 */
package hik.common.os.platformclient.kmp.internal.constant

// Define
internal object HPPConstants {

    /**
     * The entries are declared further down. Because const vals are inlined at compile time, the
     * list still gets all seven paths rather than nulls.
     */
    val LOGIN_URLS = arrayListOf(
        API_URI_LOGIN,
        API_URI_THIRD_JUMP_LOGIN,
        API_URI_THIRD_BIND_LOGIN,
        API_URI_AUTH_TOKEN_LOGIN,
        API_URI_ONE_HIK_LOGIN,
        API_URL_SAML_LOGIN,
        API_URL_GOOGLE_LOGIN
    )

    // HCP相关的定义
    const val DATA_KEY_SESSION = "sessionId"
    const val DATA_KEY_TOKEN = "token"
    const val DATA_KEY_EMAIL = "email"
    /**
     * HCTConstants maps DATA_KEY_DOMAIN to "targetUrl", but here it is "domain". Both objects are
     * internal, so reading with the wrong one finds nothing.
     */
    const val DATA_KEY_DOMAIN = "domain"
    const val DATA_KEY_UPGRADE_FLAG = "upgradeFlag"
    /**
     * Two separate keys, "hikId" and "oneHikId", each follow the name of their constant.
     */
    const val DATA_KEY_ONE_HIK_ID_FROM_BIND = "hikId"
    const val DATA_KEY_ONE_HIK_ID_FROM_LOGIN = "oneHikId"
    const val DATA_KEY_INSTALLER_ID = "installerId"
    const val DATA_KEY_EN_INSTALLER_ID = "enInstallerId"
    const val API_CODE_NO_ERROR = "0"

    // ONE_HIK的登录方式，都放在HCP的相关class中
    const val API_URI_ONE_HIK_LOGIN = "company/security/v2/account/login"
    const val API_URL_SAML_LOGIN = "company/security/v1/saml/login"
    const val API_URL_GOOGLE_LOGIN = "user/company/security/v1/google/login"
    const val API_URI_AUTH_TOKEN_LOGIN = "company/dev/auth/v1/login"
    const val API_URI_THIRD_JUMP_LOGIN = "company/third_party/v1/jump/login"
    const val API_URI_THIRD_BIND_LOGIN = "company/third_party/v1/third_bind/login"

    const val API_URI_UPGRADE_TO_ONE_HIK = "company/hik_id/v1/bind"
    const val API_URI_LOGIN = "company/security/v1/account/login"
    const val API_URI_LOGOUT = "company/security/v1/account/logout"
    const val API_URI_HEART_BEAT = "company/security/v1/heartbeat"

    // 组织业务登录用的Token, 返回结构体与登录接口一样, 需要区分登录接口
    const val LOGIN_PASSWORD_TYPE_TOKEN = "1"
    const val LOGIN_TOKEN_TYPE_AUTO = 1

    const val API_LAP_ACCOUNT_PASSWORD_ERROR = "LAP001003"
    const val API_LAP_ACCOUNT_URL_DISMATCH = "LAP002018"
    const val API_LAP_SESSION_TIMEOUT = "LAP001004" // session invalid
    const val API_LAP_TOKEN_TIMEOUT = "LAP001010" // token invalid


    const val HEADER_KEY_SAAS_DATE = "date"

    // 工具 / 生产
    const val LOGIN_TYPE = 0
    /**
     * The same 30000 Long as HCTConstants.HEART_BEAT_DELAY_TIME, declared separately.
     */
    const val HEART_BEAT_DELAY_TIME = 30L * 1000L

    // 防混淆 SAML 定义字段
    const val PWD_TYPE_SAML_TOKEN = "5"
    const val PWD_TYPE_AUTO_TOKEN = "1"

    // User-Agent client-source Header
    const val HEADER_KEY_CLIENT_SOURCE = "clientSource"

}
