/*
 * Adds per-URL headers, a suspending re-login given the original send time, a token-invalid
 * callback and a date-saving hook.
 */
package hik.common.os.platformclient.kmp.provider

/**
 * HPP 平台 Provider 接口
 */
interface IHPPProvider : IPlatformProvider {
    fun getHeaders(url: String): Map<String, String>?
    suspend fun tryReLogin(originalSendTime: Long): Boolean
    fun onTokenInvalid(code: String)
    fun saveSaasDate(date: String)
}
