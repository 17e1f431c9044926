package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.json.JsonObject

/**
 * Pairs a domain/property key with the function that converts its JsonObject value (null when it cannot).
 */
internal data class ShadowPropDefinition(
    val key: ShadowPropKey,
    val parser: (JsonObject) -> Any?
)
