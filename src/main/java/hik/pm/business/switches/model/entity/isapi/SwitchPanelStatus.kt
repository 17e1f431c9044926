/*
 * Wraps a single PanelStatus value that Jackson reads from and writes to the JSON key PanelStatus.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class SwitchPanelStatus(
    @field:JsonProperty(value = "PanelStatus")
    val panelStatus: PanelStatus
)
