package ezpm.loginstate

/**
 * A pair of cached login-state values that LoginServer.clearLoginInfoCache empties on logout.
 * Written from that call site (getInstance, then `first` and `second` set to null); no file shows
 * what is cached in them, so they hold whatever a caller puts there.
 */
class LoginStateCache private constructor() {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    companion object {
        private val instance = LoginStateCache()

        @JvmStatic
        fun getInstance(): LoginStateCache = instance
    }
}
