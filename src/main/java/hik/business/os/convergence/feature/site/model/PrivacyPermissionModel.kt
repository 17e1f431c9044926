/*
 * Pairs a device serial, empty by default, with that device's optional privacy permission detail.
 */
package hik.business.os.convergence.feature.site.model

data class PrivacyPermissionModel(
    val deviceSerial: String="",
    val details: PrivacyPermissionDetail?
)
