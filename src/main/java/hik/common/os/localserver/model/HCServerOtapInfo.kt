/*
 * Value type holding a server URL, a session and a non-null header map for OTAP; equality, hashing
 * and the separator-free string all use the three fields in that order.
 */
package hik.common.os.localserver.model

/**
 *
 * HC OTAP信息
 */
data class HCServerOtapInfo (
        val serverUrl: String,
        val session: String,
        val headers: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HCServerOtapInfo) return false

        return serverUrl == other.serverUrl
                && session == other.session
                && headers == other.headers
    }

    override fun hashCode(): Int {
        // Headers are non-null here, so no zero fallback is needed.
        return (serverUrl.hashCode() * 31 + session.hashCode()) * 31 + headers.hashCode()
    }

    override fun toString(): String {
        return "$serverUrl$session$headers"
    }
}
