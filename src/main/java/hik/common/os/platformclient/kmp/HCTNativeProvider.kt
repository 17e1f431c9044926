/*
 * Native-side contract for HCT: per-URL headers, kick-out, excess-login and token-invalid
 * callbacks, plus a non-suspending re-login attempt.
 */
package hik.common.os.platformclient.kmp

interface HCTNativeProvider : INativeProvider {

    fun getHeaders(url: String): Map<String, String>?

    fun onKickedOut(code: String)

    fun onExceedLogin(code: String)

    fun onTokenInvalid(code: String)

    fun tryReLogin(originalSendTime: Long): Boolean
}
