/*
 * Groups a device serial and type with a read-only list of Detail entries.
 */
package hik.business.os.convergence.model.bean.param

data class Device(
    val details: List<Detail>,
    val deviceSerial: String,
    val deviceType: String
)
