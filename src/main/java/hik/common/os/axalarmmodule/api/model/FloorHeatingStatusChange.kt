/*
 * Holds optional switch control and temperature values, null by default; @Keep keeps it intact
 * under code shrinking.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class FloorHeatingStatusChange(
    val switchCtrlValue: String? = null,
    val temperatureValue: Float? = null
)
