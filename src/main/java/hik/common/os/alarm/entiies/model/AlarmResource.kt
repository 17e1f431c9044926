/*
 * Serializable resource record whose fields all have defaults, so any field may be absent when
 * decoding.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmResource(
    val rc: String? = null,
    val rid: String? = null,
    val index: List<String> = emptyList(),
    val range: AlarmResourceRange? = null,
)
