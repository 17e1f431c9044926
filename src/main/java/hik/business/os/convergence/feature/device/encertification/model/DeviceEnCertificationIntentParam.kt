/*
 * Data class holding a single mutable device serial, compared by value.
 */
package hik.business.os.convergence.feature.device.encertification.model

data class DeviceEnCertificationIntentParam(
    var deviceSerial: String
)
