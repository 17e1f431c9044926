/*
 * Value type with a server URL, access token and optional headers for OTAP; equality compares all
 * three fields and null headers are allowed.
 */
package hik.common.os.localserver.model

/**
 *
 * OBLATIX OTAP信息
 */
data class OblatixOtapInfo (
        val serverUrl: String,
        val accessToken: String,
        val headers: Map<String, String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OblatixOtapInfo) return false

        return serverUrl == other.serverUrl
                && accessToken == other.accessToken
                && headers == other.headers
    }

    override fun hashCode(): Int {
        // The if-expression is the whole right operand of +, so null headers give (serverUrl hash
        // * 31 + accessToken hash) * 31 + 0.
        return (serverUrl.hashCode() * 31 + accessToken.hashCode()) * 31 + if (headers == null) 0 else headers.hashCode()
    }

    override fun toString(): String {
        return "$serverUrl$accessToken$headers"
    }
}
