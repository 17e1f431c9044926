/*
 * Native-side contract for HPP: per-URL headers, a token-invalid callback, SaaS date saving and a
 * non-suspending re-login attempt.
 */
package hik.common.os.platformclient.kmp

interface HPPNativeProvider : INativeProvider {

    fun getHeaders(url: String): Map<String, String>?

    fun onTokenInvalid(code: String)

    fun saveSaasDate(date: String)

    fun tryReLogin(originalSendTime: Long): Boolean
}
