/*
 * Value type with a server URL, device serial and access token for ISAPI calls, all required;
 * equality and hashing use the three fields in order.
 */
package hik.common.os.localserver.model

/**
 *
 * OBLATIX ISAPI信息
 */
data class OblatixIsapiInfo(val serverUrl: String,
                          val deviceSerial: String,
                          val accessToken: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OblatixIsapiInfo) return false

        return serverUrl == other.serverUrl
                && deviceSerial == other.deviceSerial
                && accessToken == other.accessToken
    }

    override fun hashCode(): Int {
        return (serverUrl.hashCode() * 31 + deviceSerial.hashCode()) * 31 + accessToken.hashCode()
    }

    override fun toString(): String {
        // Joins the fields with no separator, so "ab" + "c" and "a" + "bc" in adjacent fields give
        // the same text.
        return "$serverUrl$deviceSerial$accessToken"
    }
}
