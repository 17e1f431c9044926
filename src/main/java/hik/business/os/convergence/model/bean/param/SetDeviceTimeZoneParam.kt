/*
 * Data class pairing a device serial with a site ID, both non-null strings.
 */
package hik.business.os.convergence.model.bean.param

data class SetDeviceTimeZoneParam(
    val deviceSerial: String,
    val siteId: String
)
