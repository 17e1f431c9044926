/*
 * Access tokens and the app key are fixed to null and open platform to false, and subclasses
 * supply the address, session and user.
 */
package hik.common.os.playersdk.param.account

abstract class HCGlobalAccount : OblatixGlobalAccount {

    final override fun accessTokens(): List<String>? {
        return null
    }

    final override fun appKey(): String? {
        return null
    }

    final override fun isOpenPlatform(): Boolean {
        return false
    }
}
