/*
 * Groups five non-null strings; as a plain class it compares by identity.
 */
package hik.business.os.convergence.model.bean

class OneHikIdLoginParam(
        val clientVersion: String,
        val deviceCode: String,
        val loginType: String,
        val service: String,
        val ticket: String
)
