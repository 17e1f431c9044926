/*
 * Holds a required token and Int login type, plus a client version and device code that may be
 * null.
 */
package hik.business.os.convergence.model.bean.param

class AuthTokenLoginParam(
    val clientVersion: String?,
    val deviceCode: String?,
    val loginType: Int,
    val token: String
)
