/*
 * Relative endpoint paths, result codes, heartbeat timing and response-data keys for HF login.
 */
package hik.common.os.platformclient.constant

object HFConstants {
    /**
     * MAConstants holds the same three paths.
     */
    const val API_URI_LOGIN = "ccfauth/public/v2/login"
    const val API_URI_HEART_BEAT = "ccfauth/public/v2/heartbeat"
    const val API_URI_LOGOUT = "ccfauth/public/v2/logout"

    //请求登录参数 注:获取数据可能需要转换为int
    const val LOGIN_TYPE = 0

    //返回码
    const val API_CODE_NO_ERROR = "0"
    const val API_VMS_SESSION_TIMEOUT = "VMS002004" // 静默登录抛出的登录超时
    const val API_VMS_ACCOUNT_PASSWORD_ERROR = "VMS002001" // 用户名、密码错误
    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028" // 已经到达同时登录用户上限
    /**
     * Two separate codes carry the kicked-out case, so a check against only one misses the other.
     */
    const val API_VMS_KICKED_OUT = "VMS002030"
    const val API_VMS_KICKED_OUT_EX = "VMS002052"
    const val API_VMS_ACCOUNT_URL_DISMATCH =
        "VMS001040" // 用户密码校验错误，VMS001040仅用于移动端客户端（包括Andriod和iOS）登陆超过设备数目上限的提示信息
    const val API_VMS_ACCOUNT_URL_DISMATCH2 = "VMS003099" // 用户请求的地址域与账号登录地址域不一致

    //心跳参数
    const val HEART_BEAT_DELAY_TIME = 30 * 1000L//心跳间隔毫秒

    const val DATA_KEY_SESSION = "sessionId"
    /**
     * The redirect key here is "redirectUrl", while HCB and HCC use "targetUrl".
     */
    const val DATA_KEY_DOMAIN = "redirectUrl"//跳转url
    const val DATA_KEY_EMAIL = "email"
    const val DATA_KEY_REMEMBER_ME_TOKEN = "remeberMeToken" //免登token
    const val DATA_KEY_FIRST_LOGIN = "firstLoginFlag"

    const val LOGIN_FAILED_TIMES_THRESHOLD = 3
}
