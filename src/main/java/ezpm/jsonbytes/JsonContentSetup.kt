package ezpm.jsonbytes

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.json.Json

// Built once when this file is first loaded
internal val jsonContentSetup = Json(Json.Default) { }

/**
 * Registers [json] on this content-negotiation configuration for application/json.
 */
internal fun Configuration.installJsonConverter(json: Json) {
    serialization(ContentType.Application.Json, json)
}
