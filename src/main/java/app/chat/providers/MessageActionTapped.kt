/*
 * Carries a message id, an action id, an optional JSON payload and a metadata map.
 */
package app.chat.providers

data class MessageActionTapped(
    val messageId: String,
    val actionId: String,
    val payloadJson: String?,
    val metadata: Map<String, Any>
): AbstractHostCallback()
