/*
 * Immutable pair of id and device name, compared by value as a data class.
 */
package hik.business.os.convergence.feature.site.detail.model

data class ModOfflineAddDeviceParam(val id: String, val deviceName: String)
