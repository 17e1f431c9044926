/*
 * Top-level function that passes domain/property JsonObject conversion straight to
 * OtapPropRegistry.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.json.JsonObject

fun convertJson2Obj(value: JsonObject, domainId: String, propId: String): Any? {
    return OtapPropRegistry.convertJson2Obj(value, domainId, propId)
}
