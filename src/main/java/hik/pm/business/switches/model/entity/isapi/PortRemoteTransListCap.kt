/*
 * Lists the per-port PortRemoteTransCap entries found under the JSON key PortRemoteTrans, nested
 * inside PortRemoteTransCaps; unknown fields are skipped.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTransListCap(
    @field:JsonProperty(value = "PortRemoteTrans")
    val portRemoteTrans: List<PortRemoteTransCap>
)
