/*
 * Immutable record of one profile capability, keeping its source JSON object in raw.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.json.JsonObject

data class AlarmProductProfileCapability(
    val resourceCategory: String?,
    val resourceIdentifier: String?,
    val localIndex: List<Int>,
    val domain: String,
    val function: String,
    val raw: JsonObject,
)
