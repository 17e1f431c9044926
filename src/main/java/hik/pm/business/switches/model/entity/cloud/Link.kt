/*
 * Pairs a root device with its child devices, whose list is read from the JSON key child.
 */
package hik.pm.business.switches.model.entity.cloud

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class Link(
    var root: Root,
    @JsonProperty("child")
    var children: MutableList<Child>
)
