/*
 * Bundles a chat main-flow request: a required kind, plus optional message, action, JSON payload,
 * metadata and feedback fields that default to null or empty.
 */
package ezpm.chat.params

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.useCase.request.ChatMainFlowParams.Kind

public data class ChatMainFlowParams(
    val kind: Kind,
    val messageId: String? = null,
    val actionId: String? = null,
    val payloadJson: String? = null,
    val metadata: Map<String, Any?> = emptyMap(),
    val feedbackValue: AssistantFeedbackValue? = null
) {
}
