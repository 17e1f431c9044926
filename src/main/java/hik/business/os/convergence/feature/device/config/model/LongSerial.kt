/*
 * Immutable wrapper around one serial string, compared and copied by that value.
 */
package hik.business.os.convergence.feature.device.config.model

data class LongSerial(
    val serial: String
)
