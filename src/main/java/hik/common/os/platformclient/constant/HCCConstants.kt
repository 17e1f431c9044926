/*
 * Relative endpoint paths, login codes, result codes, heartbeat timing and response-data keys for
 * HCC login.
 */
package hik.common.os.platformclient.constant

object HCCConstants {

    /**
     * Shares the auth/security/v1 prefix with HCB; heartbeat and logout are the same paths as
     * HCB's.
     */
    const val API_URI_LOGIN = "auth/security/v1/login" // hcc登录
    const val API_URI_HEART_BEAT = "auth/security/v1/heartbeat" // 心跳
    const val API_URI_LOGOUT = "auth/security/v1/logout" // 登出

    // 登录参数常量 注:获取数据可能需要转换为int
    const val LOGIN_TYPE = 0
    /**
     * The token type is an Int (1) while the password type is the String "1", so the two cannot be
     * compared directly.
     */
    const val LOGIN_TOKEN_TYPE_AUTO = 1   // hcc token自动登录
    const val LOGIN_PASSWORD_TYPE_TOKEN = "1" // hcc 密码类型是token


    // 返回码
    const val API_CODE_NO_ERROR = "0"
    /**
     * These result codes have the same values as the HCB ones with the same names.
     */
    const val API_VMS_SESSION_TIMEOUT = "VMS002004" // 静默登录抛出的登录超时
    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028" // 已经到达同时登录用户上限
    const val API_VMS_ACCOUNT_PASSWORD_ERROR = "VMS002001" // 用户名、密码错误
    const val API_VMS_ACCOUNT_URL_DISMATCH = "VMS002009" // 用户密码校验错误

    // 心跳参数
    const val HEART_BEAT_DELAY_TIME = 30 * 1000L   // 心跳间隔毫秒

    // 登录返回参数
    const val DATA_KEY_TOKEN = "token"
    const val DATA_KEY_SESSION = "sessionId"
    const val DATA_KEY_DOMAIN = "targetUrl"   // 跳转url
    const val DATA_KEY_EMAIL = "email"
    const val DATA_KEY_FIRST_LOGIN = "firstLoginFlag"

    const val LOGIN_FAILED_TIMES_THRESHOLD = 3   // 失败次数阈值
}
