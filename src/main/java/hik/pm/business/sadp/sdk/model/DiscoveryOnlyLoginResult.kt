/*
 * Mutable login details; every field is nullable except lockStatus, which defaults to zero.
 */
package hik.pm.business.sadp.sdk.model

data class DiscoveryOnlyLoginResult(
    var realSerialNo: String? = null,
    var deviceType: String? = null,
    var softwareVersion: String? = null,
    var lockStatus: Int = 0
) {

    /**
     * Returns a new HashMap keyed by property names, so entry order is unspecified and null
     * properties remain null values.
     */
    fun toMap(): Map<String, Any?> {
        val args = hashMapOf<String, Any?>(
            "realSerialNo" to realSerialNo,
            "deviceType" to deviceType,
            "softwareVersion" to softwareVersion,
            "lockStatus" to lockStatus
        )
        return args
    }
}
