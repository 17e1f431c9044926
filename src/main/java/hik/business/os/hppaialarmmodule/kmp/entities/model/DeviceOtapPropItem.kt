/*
 * Pairs a propId with a raw JsonElement value; either may be null.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

import kotlinx.serialization.json.JsonElement

data class DeviceOtapPropItem(
    val propId: String?,
    val value: JsonElement?,
)
