/*
 * Carries a message action: message and action ids, an optional JSON payload, and metadata.
 */
package ezpm.chat.params

public data class HandleMessageActionParams(
    val messageId: String,
    val actionId: String,
    val payloadJson: String?,
    val metadata: Map<String, Any?>
)
