@file:JvmName("DtoMapperKt")

package hik.common.os.axalarmmodule.http.api.kmp

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// Strings become JSON primitives; any other value is parsed from its JSON form
fun Any.toLowPowerValue(): JsonElement {
    // A non-string value must serialize to valid JSON text, or parseToJsonElement throws.
    return when (this) {
        is String -> JsonPrimitive(this)
        else -> Json.parseToJsonElement(
            JsonUtils.toJson(this)
        )
    }
}
