/*
 * Holds a user's identity and contact details; loginMode, siteId and isPersonalSite sit in the
 * body, so equals, hashCode and copy ignore them.
 */
package hik.common.os.axalarmmodule.api.model

data class HCUserInfo(
    val username: String, val email: String? = null, val phone: String? = null,
    val userNickName: String? = null, val userId: String? = null, var password: String? = null
) {
    var loginMode = 2
    var siteId = ""
    var isPersonalSite = true
}
