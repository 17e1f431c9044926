/*
 * All three string fields are mutable and default to empty, so a no-argument instance can be
 * filled in field by field.
 */
package hik.business.os.convergence.model.bean.param

data class DeviceList(
    var deviceSecondCategory: String = "",
    var deviceSerial: String = "",
    var deviceVirtualType: String = ""
)
