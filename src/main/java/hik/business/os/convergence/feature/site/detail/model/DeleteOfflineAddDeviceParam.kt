/*
 * Wraps a list of device id strings as one parameter object.
 */
package hik.business.os.convergence.feature.site.detail.model

data class DeleteOfflineAddDeviceParam(
    val deviceIds: List<String>
)
