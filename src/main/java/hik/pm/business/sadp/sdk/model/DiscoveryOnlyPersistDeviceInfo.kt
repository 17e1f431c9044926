/*
 * Immutable record; every field is nullable except version, which defaults to 1.
 */
package hik.pm.business.sadp.sdk.model

data class DiscoveryOnlyPersistDeviceInfo(
    val version: Int = 1,
    val uniformDevID: String? = null,
    val macAddress: String? = null,
    val realSerialNo: String? = null,
    val softwareVersion: String? = null
)
