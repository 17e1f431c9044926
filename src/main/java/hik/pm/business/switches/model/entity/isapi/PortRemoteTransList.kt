/*
 * Reads the PortRemoteTransList JSON array into wrappers that each hold one PortRemoteTrans; the
 * list is nullable, so callers must handle it being missing.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTransList(

    @field:JsonProperty(value = "PortRemoteTransList")
    val portRemoteTransList: List<PortRemoteTransWrap>?
)
