/*
 * Pairs an optional payload string with string-keyed metadata; the defaults are null and an empty
 * map.
 */
package ezpm.aichat

data class KmpPayloadEnvelope(
    val payload: String? = null,
    val metadata: Map<String, String> = emptyMap()
)
