/*
 * Holds a platform user's account details as a serializable data class, where only username is
 * required and every other field defaults to null, except loginMode.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * 注：此用户信息包含敏感信息
 */
@Serializable
data class PlatformUserInfo(
        val username: String,
        val email: String? = null,
        val phone: String? = null,
        val userNickName: String? = null,
        val userId: String? = null,
        val loginMode: Int = LOGIN_MODE_OTHER,
        val password: String? = null,
        val permissions: Permission? = null,
        val ax2ProMainAccount: String? = null,
) {
    /**
     * Values for loginMode; a user built without loginMode gets LOGIN_MODE_OTHER, which is 2.
     */
    companion object {
        const val LOGIN_MODE_PHONE = 1
        const val LOGIN_MODE_OTHER = 2
    }
}
