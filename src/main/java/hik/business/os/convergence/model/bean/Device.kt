/*
 * Identifies one device by its model, serial and version, all mutable non-null strings.
 */
package hik.business.os.convergence.model.bean

data class Device(
    var deviceModel: String,
    var deviceSerial: String,
    var deviceVersion: String
)
