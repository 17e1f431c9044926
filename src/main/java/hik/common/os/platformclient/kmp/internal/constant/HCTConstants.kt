/*
 * Holds the fixed values for ticket and SAML login: API paths, result and error code strings, a
 * heartbeat delay, a failure threshold, data keys and login-type codes.
 */
package hik.common.os.platformclient.kmp.internal.constant

internal object HCTConstants {
    // 工具登录相关
    const val API_URL_SAML_LOGIN = "auth/security/v1/saml/login"

    const val API_URI_LOGOUT = "auth/security/v1/logout"
    const val API_URI_HEART_BEAT = "auth/security/v1/heartbeat"
    const val API_URI_LOGIN = "auth/security/v1/ticket/login"
    //SAML + Basic 登录类型
    const val API_URI_LOGIN_V3 = "auth/security/v3/ticket/login"

    /**
     * Built from the three login paths above. Being an ArrayList, the list can be changed at run
     * time, and any change is seen by every user of this object.
     */
    val LOGIN_URLS = arrayListOf(API_URI_LOGIN, API_URI_LOGIN_V3, API_URL_SAML_LOGIN)

    // 返回正确Code
    const val API_CODE_NO_ERROR = "0"
    // 账号或密码错误
    const val API_VMS_ACCOUNT_PASSWORD_ERROR = "VMS002001"
    const val API_VMS_TICKET_INVALID = "VMS002029"
    const val API_VMS_KICKED_OUT = "VMS002030" //VMS
    const val API_VMS_HC_SESSION_INVALID = "VMS002031"
    const val API_VMS_SESSION_TIMEOUT = "VMS002004"

    // 错误Code VMS002009 [user information mismatch]
    const val API_VMS_ACCOUNT_URL_DISMATCH = "VMS002009"
    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028"

    //第一次登陆相关
    const val DATA_KEY_FIRST_LOGIN = "firstLoginFlag"
    /**
     * 30 * 1000 gives 30000, and the L suffixes keep the product a Long.
     */
    const val HEART_BEAT_DELAY_TIME = 30L * 1000L
    const val LOGIN_FAILED_TIMES_THRESHOLD = 3
    // Data Key
    const val DATA_KEY_SESSION = "sessionId"
    const val DATA_KEY_TOKEN = "token"
    const val DATA_KEY_DOMAIN = "targetUrl"
    const val DATA_KEY_EMAIL = "email"

    // 登录类型
    const val LOGIN_TYPE_BASIC = 0 // 账号密码登录
    /**
     * Aliases LOGIN_TYPE_BASIC, so it equals 0, and editing that constant changes this default
     * too.
     */
    const val LOGIN_TYPE = LOGIN_TYPE_BASIC // 默认账号密码登录
    const val LOGIN_TYPE_SAML = 1 // SAML登录
    /**
     * Password-type codes are Strings, while the login types above are Ints, so "5" and "1" must
     * be compared as text.
     */
    const val PWD_TYPE_SAML_TOKEN = "5"
    const val PWD_TYPE_AUTO_TOKEN = "1"

}
