/*
 * For an open-platform account the user ID is always null, and the session ID comes from the
 * access tokens that subclasses supply.
 */
package hik.common.os.playersdk.param.account

abstract class OpenGlobalAccount : OblatixGlobalAccount {

    final override fun userId(): String? {
        return null
    }

    /**
     * A null token list gives null, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    final override fun sessionId(): String? {
        // 开放平台使用第一个accessToken作为sessionId
        return accessTokens()?.get(0)
    }

    final override fun isOpenPlatform(): Boolean {
        return true
    }
}
