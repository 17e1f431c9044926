/*
 * Top-level capability wrapper: the JSON key PortRemoteTransListCap holds a
 * PortRemoteTransListCap, which in turn lists one PortRemoteTransCap entry per port.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTransCaps(
    @field:JsonProperty(value = "PortRemoteTransListCap")
    val portRemoteTransListCap: PortRemoteTransListCap
)
