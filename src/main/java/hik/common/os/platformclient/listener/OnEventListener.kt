package hik.common.os.platformclient.listener

import hik.common.os.platformclient.type.LoggedOutType

/**
 * Session events of a platform client: each flag tells whether a live session was ended (false
 * when it was already logged out).
 */
interface OnEventListener {
    fun onExceedLogin(flag: Boolean)

    fun onKickedOut(flag: Boolean)

    fun onTokenExpired(flag: Boolean) {}

    fun onLoggedOut(type: LoggedOutType, flag: Boolean)

    /**
     * The form that also carries the server's error code; it is heard as the plain logout.
     */
    fun onLoggedOut(type: LoggedOutType, flag: Boolean, code: String?) {
        onLoggedOut(type, flag)
    }

    fun onReLoginSuccessInBackground(map: Map<String, *>)
}
