package hik.common.os.platformclient.kmp.util

import kotlinx.serialization.json.Json

/**
 * Shared helpers of the platform client.
 */
object CommonUtil {
    /**
     * Decodes the platforms' response envelopes; their DTOs name only the fields they read, so
     * the other keys of a response are skipped.
     */
    val jsonParser: Json = Json {
        ignoreUnknownKeys = true
    }
}
