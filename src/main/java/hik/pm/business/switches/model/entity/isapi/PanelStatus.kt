/*
 * Holds a panel layout of row and column counts together with its entries read from the JSON key
 * PanelInfo.
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class PanelStatus(
    val row: Int,

    val column: Int,

    @field:JsonProperty(value = "PanelInfo")
    val panelInfoList: List<PanelInfo>
)
