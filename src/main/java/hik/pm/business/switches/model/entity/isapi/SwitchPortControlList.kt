/*
 * Holds the SwitchPortControl entries found under the JSON key SwitchPortControlList.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * Each element is wrapped in its own SwitchPortControl object because of that class's type info.
 */
@NoArgConstructor
data class SwitchPortControlList(
    @field:JsonProperty(value = "SwitchPortControlList")
    val switchPortControlList: List<SwitchPortControl>
)
