/*
 * Immutable holder of the headers, server URL and request URL for ISAPI pass-through; equality and
 * hashing cover all three fields, and null headers count as hash 0.
 */
package hik.common.os.localserver.model

/**
 *
 * ISAPI透传
 */
data class HCIsapiInfo(val headers: Map<String, String>? = null, val serverUrl: String, val requestUrl: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HCIsapiInfo) return false
        return headers == other.headers
                && serverUrl == other.serverUrl
                && requestUrl == other.requestUrl
    }

    override fun hashCode(): Int {
        // Example: with null headers the result is (0 * 31 + serverUrl hash) * 31 + requestUrl
        // hash.
        return ((if (headers == null) 0 else headers.hashCode()) * 31 + serverUrl.hashCode()) * 31 + requestUrl.hashCode()
    }

    override fun toString(): String {
        return "HCIsapiInfo(headers=$headers, serverUrl='$serverUrl', requestUrl='$requestUrl')"
    }

}
