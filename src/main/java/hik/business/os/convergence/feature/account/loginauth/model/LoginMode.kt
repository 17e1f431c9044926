package hik.business.os.convergence.feature.account.loginauth.model

/**
 * Description: 登录模式
 */
enum class LoginMode(val authType: Int) {

    Reset(-1),
    HPCLogin(0),
    ThirdPartyLogin(1),
    Epartner(2),
    OneHikIdLogin(3),
    AzureADLogin(4),
    GoogleLogin(5);

    companion object {
        /**
         * Returns the mode with the given auth type, or HPCLogin when none matches.
         */
        fun getLoginMode(authType: Int): LoginMode {
            // Only the first constant with a matching authType is returned, so values must stay
            // unique; unmatched values yield HPCLogin.
            return LoginMode.values().firstOrNull {
                it.authType == authType
            } ?: HPCLogin
        }
    }
}
