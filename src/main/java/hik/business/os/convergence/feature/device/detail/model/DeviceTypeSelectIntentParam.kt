/*
 * Data holder for a single device serial, which stays mutable after construction.
 */
package hik.business.os.convergence.feature.device.detail.model

data class DeviceTypeSelectIntentParam(
    var deviceSerial: String
)
