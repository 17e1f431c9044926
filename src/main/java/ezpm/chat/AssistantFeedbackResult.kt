/*
 * Ties a feedback value to the id of the message it rates.
 */
package ezpm.chat

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue

data class AssistantFeedbackResult(
    val messageId: String,
    val feedbackValue: AssistantFeedbackValue,
)
