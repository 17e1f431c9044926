/*
 * Holds one port's id and its enabled capability, read from the JSON key enabled; that value is
 * nullable, and extra JSON fields are ignored.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTransCap(
    val id: Int,

    @field:JsonProperty(value = "enabled")
    val portRemoteTransEnabled: CommonBoolean?,



    )
