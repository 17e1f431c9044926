/*
 * Adds per-URL headers, a suspending re-login given the original send time, and token-invalid,
 * kicked-out and exceeded-login callbacks.
 */
package hik.common.os.platformclient.kmp.provider

/**
 * VS 平台 Provider 接口
 */
interface IVSProvider : IPlatformProvider {
    fun getHeaders(url: String): Map<String, String>?
    suspend fun tryReLogin(originalSendTime: Long): Boolean
    fun onTokenInvalid(code: String)
    fun onKickedOut(code: String)
    fun onExceedLogin(code: String)
}
