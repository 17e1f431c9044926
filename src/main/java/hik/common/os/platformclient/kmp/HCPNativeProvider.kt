/*
 * Native-side contract supplying the HCP session id, a session-invalid callback and request
 * parameters.
 */
package hik.common.os.platformclient.kmp

interface HCPNativeProvider : INativeProvider {

    val sessionId: String?

    fun onSessionInvalid(oldSessionId: String): Boolean

    fun getParams(): Map<String, String>?
}
