/*
 * Carries the serials of the proxy devices to delete, as one mutable list.
 */
package hik.business.os.convergence.model.bean

data class DeleteProxyDeviceParam(
    val serial: MutableList<String>
)
