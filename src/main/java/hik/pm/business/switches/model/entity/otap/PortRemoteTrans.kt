/*
 * Describes one port's ID, optional name and enabled flag; Jackson maps the flag to the JSON key
 * enabled.
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class PortRemoteTrans(
    val portID: Int,
    val portName: String?,
    @field:JsonProperty("enabled") val isEnabled: Boolean
)
