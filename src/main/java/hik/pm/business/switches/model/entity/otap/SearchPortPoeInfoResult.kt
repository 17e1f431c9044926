/*
 * Holds one port's PoE search result: status, power figures and optional auto-down time template
 * references.
 */
package hik.pm.business.switches.model.entity.otap

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class SearchPortPoeInfoResult(
    val portID: Int,
    val portName: String?,
    val enabled: Boolean,
    val portStatus: String?,
    val connectStatus: String?,
    val poePower: Int,
    val fullPower: Int,
    val autoDownEnabled: Boolean,
    val autoDownTimeList: List<AutoDownTime>?
) {
    /**
     * Refers to a time template by its string ID only.
     */
    @NoArgConstructor
    data class AutoDownTime(
        val timeTemplateID: String
    )
}
