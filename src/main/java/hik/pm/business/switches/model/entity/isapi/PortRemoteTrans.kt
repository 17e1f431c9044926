/*
 * Holds one port's id and enabled flag, and skips any other JSON fields the payload carries.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTrans(
    val id: Int,

    val enabled: Boolean,

)
