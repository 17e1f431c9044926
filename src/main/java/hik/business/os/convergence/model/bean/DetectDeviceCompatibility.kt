/*
 * Wraps a mutable list of Device entries for a compatibility check; the list starts empty.
 */
package hik.business.os.convergence.model.bean

data class DetectDeviceCompatibility (
    var deviceList: MutableList<Device> = mutableListOf()
)
