/*
 * Immutable data holder with a single device serial, compared by value.
 */
package hik.business.os.convergence.feature.device.detail.model

data class HCArgeeModel (
    val deviceSerial : String
)
