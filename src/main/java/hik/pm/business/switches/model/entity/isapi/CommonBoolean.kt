/*
 * Holds the boolean options read from a JSON "@opt" array; Jackson skips any other keys in the
 * object.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
data class CommonBoolean(
    @field:JsonProperty("@opt")
    val opt: List<Boolean> = emptyList()
)
