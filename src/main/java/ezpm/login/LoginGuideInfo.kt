package ezpm.login

/**
 * What a page opened from outside while logged out left for the login guide: the account email
 * it named and where the request came from. AppPresenter2 fills it before it starts
 * RegisterLoginGuideActivity; a later request replaces both values.
 */
class LoginGuideInfo private constructor() {

    @Volatile
    var email: String? = null

    @Volatile
    var source: String? = null

    companion object {
        /** The one holder of the process. */
        @JvmStatic
        val instance: LoginGuideInfo by lazy { LoginGuideInfo() }
    }
}
