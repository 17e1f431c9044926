/*
 * Adds a nullable session id, string parameters and an invalid-session callback to the base
 * provider.
 */
package hik.common.os.platformclient.kmp.provider

/**
 * HCP 平台 Provider 接口
 */
interface IHCPProvider : IPlatformProvider {
    val sessionId: String?
    val params: Map<String, String>?
    fun onSessionInvalid(oldSessionId: String): Boolean
}
