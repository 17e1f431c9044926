/*
 * Serializable pair of rc and index, both nullable and null by default.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class RelateResourceItem(
    val rc: String? = null,
    val index: Int? = null
)
