package ezpm.access

/**
 * The Hik-Connect session that ezpm.login.LoginPresenter keeps after an HC login. Written from
 * that caller: name holds the session id (blanked when the login fails), code the account's email
 * or formatted phone, selected whether a non-empty session was stored. No file shows where the
 * values are persisted or who reads them, so they live for the process.
 */
object AccountAccess {

    class SessionPrefs {
        @JvmField
        var name: String = ""

        @JvmField
        var code: String = ""

        @JvmField
        var selected: Boolean = false
    }

    private val accountPrefs = SessionPrefs()

    @JvmStatic
    fun getAccountPrefs(): SessionPrefs = accountPrefs
}
