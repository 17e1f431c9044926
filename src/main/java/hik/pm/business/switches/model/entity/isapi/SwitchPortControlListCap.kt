/*
 * Holds the per-port capability entries found under the JSON key SwitchPortControlListCap.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * Each element is a SwitchPortControlCap, whose null flags are left out on output.
 */
@NoArgConstructor
data class SwitchPortControlListCap(
    @field:JsonProperty(value = "SwitchPortControlListCap")
    val switchPortControlList: List<SwitchPortControlCap>
)
