/*
 * Carries a message id and its feedback value as an AbstractHostCallback subtype.
 */
package app.chat.providers

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue

data class AssistantFeedbackTapped(
    val messageId: String,
    val feedbackValue: AssistantFeedbackValue
): AbstractHostCallback()
