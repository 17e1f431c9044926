/*
 * Serializable record holding an optional module type and its linked ids; a missing field decodes
 * to null or an empty list.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkedSubDevice(val moduleType: String? = null, val linkedIds: List<String> = emptyList())
