/*
 * Internal wrapper giving a serial string its own type within this module.
 */
package hik.pm.business.sadp.sdk.model

internal data class LongSerial(
    val serial: String
)
