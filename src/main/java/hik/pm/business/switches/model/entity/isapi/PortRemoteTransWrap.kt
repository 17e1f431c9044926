/*
 * Wraps a single PortRemoteTrans under the JSON key PortRemoteTrans and serves as each item of
 * PortRemoteTransList; the value defaults to null and stays nullable.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgConstructor
data class PortRemoteTransWrap(
    @field:JsonProperty(value = "PortRemoteTrans")
    val portRemoteTrans: PortRemoteTrans? = null
)
