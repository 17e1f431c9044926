/*
 * Value type pairing a server URL with optional headers, compared and hashed on both fields.
 */
package hik.common.os.localserver.model

/**
 *
 * HC服务器信息
 */
data class HCServerInfo(
        val serverUrl: String,
        val headers: Map<String, String>? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HCServerInfo) return false
        return serverUrl == other.serverUrl
                && headers == other.headers
    }

    override fun hashCode(): Int {
        return serverUrl.hashCode() * 31 + if (headers == null) 0 else headers.hashCode()
    }

    override fun toString(): String {
        // Concatenates with no separator: serverUrl "s" with headers {k=v} prints "s{k=v}", and
        // null headers print "snull".
        return "$serverUrl$headers"
    }
}
