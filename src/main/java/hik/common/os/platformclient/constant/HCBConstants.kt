/*
 * Relative endpoint paths, login and password type codes, result codes, heartbeat timing and
 * response-data keys for HCB ticket login.
 */
package hik.common.os.platformclient.constant

object HCBConstants {

    /**
     * The paths have no leading slash, so they are relative to whatever base URL they are joined
     * to.
     */
    const val API_URI_LOGIN = "auth/security/v1/ticket/login"
    const val API_URI_LOGIN_V3 = "auth/security/v3/ticket/login"
    const val API_URL_SAML_LOGIN = "auth/security/v1/saml/login"
    const val API_URI_HEART_BEAT = "auth/security/v1/heartbeat"
    const val API_URI_LOGOUT = "auth/security/v1/logout"

    //请求登录参数 注:获取数据可能需要转换为int
    const val LOGIN_TYPE = 0
    const val LOGIN_TYPE_BASIC = 0//隐式登录
    const val LOGIN_TYPE_SAML = 1//saml登录
    // 密码类型 1-token 登录
    const val PWD_TYPE_AUTO_TOKEN = "1"
    // 密码类型 5-saml 登录
    const val PWD_TYPE_SAML_TOKEN = "5"
    /**
     * Holds the three login paths; heartbeat and logout are left out. It is a val, but an
     * ArrayList, so any holder can still change its contents.
     */
    val LOGIN_URLS: ArrayList<String> =
        arrayListOf(API_URI_LOGIN, API_URI_LOGIN_V3, API_URL_SAML_LOGIN)

    //返回码
    const val API_CODE_NO_ERROR = "0"
    const val API_VMS_ACCOUNT_PASSWORD_ERROR = "VMS002001" //用户名、密码错误
    const val API_VMS_SESSION_TIMEOUT = "VMS002004" //静默登录抛出的登录超时
    const val API_VMS_ACCOUNT_URL_DISMATCH = "VMS002009" //	用户密码校验错误
    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028" // 已经到达同时登录用户上限
    const val API_VMS_TICKET_INVALID = "VMS002029" // Ticket值无效
    const val API_VMS_KICKED_OUT = "VMS002030" // 已被踢出登录
    const val API_VMS_HC_SESSION_INVALID = "VMS002031" // sessionId无效

    //心跳参数
    const val HEART_BEAT_DELAY_TIME = 30 * 1000L//心跳间隔毫秒

    //saml登录返回参数
    const val DATA_KEY_TOKEN = "token"
    const val DATA_KEY_SESSION = "sessionId"
    const val DATA_KEY_DOMAIN = "targetUrl"
    const val DATA_KEY_EMAIL = "email"
    const val DATA_KEY_FIRST_LOGIN = "firstLoginFlag"

    const val LOGIN_FAILED_TIMES_THRESHOLD = 3
}
