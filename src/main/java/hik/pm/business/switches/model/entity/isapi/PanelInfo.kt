/*
 * Panel layout read through Jackson: row and column values plus the cells, which are taken from
 * the JSON key "Element".
 */
package hik.pm.business.switches.model.entity.isapi

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class PanelInfo(
    val row: Int,
    val column: Int,
    @field:JsonProperty("Element")
    var elementList: List<PanelElement>
)
