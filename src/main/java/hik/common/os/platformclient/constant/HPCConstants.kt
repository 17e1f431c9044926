/*
 * Endpoint paths, login type codes, LAP result codes, response-data keys and heartbeat header
 * names for HPC. It covers several ways to log in: account, oneHik, SAML, Google, auth token and
 * third-party. LOGIN_URLS collects all of these login paths in one list.
 */
package hik.common.os.platformclient.constant

object HPCConstants {
    const val API_URI_LOGIN = "company/security/v1/account/login" //hpc v1登录
    const val API_URI_ONE_HIK_LOGIN = "company/security/v2/account/login" //一键登录（直接升级到oneHik，不到hpc）
    /**
     * Unlike the other paths here, the v4 login and the Google login start with user/.
     */
    const val API_URI_ONE_HIK_LOGIN_V4 =
        "user/company/security/v4/account/login" //非sdk集团用户登录接口
    const val API_URL_SAML_LOGIN =
        "company/security/v1/saml/login"

    const val API_URL_GOOGLE_LOGIN = "user/company/security/v1/google/login" //google单点登录接口

    const val API_URI_HEART_BEAT = "company/security/v1/heartbeat"
    const val API_URI_LOGOUT = "company/security/v1/account/logout"

    //升级到oneHik
    const val API_URI_UPGRADE_TO_ONE_HIK = "company/hik_id/v1/bind"

    //携带授权码登录
    const val API_URI_AUTH_TOKEN_LOGIN = "company/dev/auth/v1/login"

    // 三方无账号apk携带授权码登录
    const val API_URI_THIRD_BIND_LOGIN = "company/third_party/v1/third_bind/login"

    // 三方有账号跳转apk携带授权码登录
    const val API_URI_THIRD_JUMP_LOGIN = "company/third_party/v1/jump/login"

    // 下面是携带授权码登录时的常量
    // 登录参数常量 注:获取数据可能需要转换为int
    const val LOGIN_TYPE = 0
    /**
     * LOGIN_PASSWORD_TYPE_TOKEN and PWD_TYPE_AUTO_TOKEN both hold "1". Biometric is "8" and SAML
     * token is "5".
     */
    const val LOGIN_TOKEN_TYPE_AUTO = 1   // hpc token自动登录
    const val LOGIN_PASSWORD_TYPE_TOKEN = "1" // hpc 密码类型是token
    const val LOGIN_PASSWORD_TYPE_BIOMETRIC = "8" // hpc 密码类型 8-生物识别凭证
    const val PWD_TYPE_AUTO_TOKEN = "1"   // token自动登录
    const val PWD_TYPE_SAML_TOKEN = "5"   // saml 临时token
    /**
     * Holds all eight login paths, in any order. Heartbeat, logout and the oneHik bind path are
     * left out.
     */
    val LOGIN_URLS: ArrayList<String> = arrayListOf(
        API_URI_LOGIN,
        API_URI_THIRD_JUMP_LOGIN,
        API_URI_THIRD_BIND_LOGIN,
        API_URI_AUTH_TOKEN_LOGIN,
        API_URI_ONE_HIK_LOGIN,
        API_URI_ONE_HIK_LOGIN_V4,
        API_URL_SAML_LOGIN,
        API_URL_GOOGLE_LOGIN,
    )

    // 返回码
    const val API_CODE_NO_ERROR = "0"
    /**
     * HPC result codes use the LAP prefix rather than the VMS prefix used by HCB, HCC and HF.
     */
    const val API_LAP_SESSION_TIMEOUT = "LAP001004" // 静默登录抛出的登录超时
    const val API_LAP_TOKEN_TIMEOUT = "LAP001010" //token登录超时
    const val API_LAP_ACCOUNT_PASSWORD_ERROR = "LAP001003" // 用户名、密码错误
    const val API_LAP_ACCOUNT_URL_DISMATCH = "LAP002018" // 用户请求的地址域与账号登录地址域不一致

    // 心跳参数
    const val HEART_BEAT_DELAY_TIME = 30 * 1000L   // 心跳间隔毫秒

    // 登录返回参数
    const val DATA_KEY_TOKEN = "token"
    const val DATA_KEY_SESSION = "sessionId" //sessionId
    const val DATA_KEY_EMAIL = "email"  //email
    /**
     * The redirect key here is "domain", unlike "targetUrl" in HCB and HCC or "redirectUrl" in HF
     * and MA.
     */
    const val DATA_KEY_DOMAIN = "domain"  // 跳转url
    const val DATA_KEY_UPGRADE_FLAG = "upgradeFlag" //是否可升级到oneHik 1-可以升级
    /**
     * The oneHik id comes under "oneHikId" in a login response but under "hikId" in a bind
     * response.
     */
    const val DATA_KEY_ONE_HIK_ID_FROM_LOGIN = "oneHikId"//oneHikId
    const val DATA_KEY_ONE_HIK_ID_FROM_BIND = "hikId"//oneHikId
    const val DATA_KEY_INSTALLER_ID = "installerId"//installerId
    const val DATA_KEY_EN_INSTALLER_ID = "enInstallerId"//enInstallerId

    //心跳header
    const val HEADER_KEY_APP_VERSION = "version"
    const val HEADER_KEY_SAAS_DATE = "date"
    const val HEADER_KEY_CLIENT_SOURCE = "clientSource"
    const val HEADER_KEY_X_GRAY_VERSION = "x-gray-version"
}
