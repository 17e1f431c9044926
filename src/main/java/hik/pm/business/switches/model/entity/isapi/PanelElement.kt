/*
 * One panel layout cell: a type string and port fields, where portType and portDisplayId may be
 * null.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class PanelElement(
    val type: String,
    val portType: String?,
    val portId: Int,
    val portDisplayId: String?
)
