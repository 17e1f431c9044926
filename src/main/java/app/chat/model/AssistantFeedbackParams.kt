/*
 * Pairs a message id with the feedback value given for that message.
 */
package app.chat.model

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue

data class AssistantFeedbackParams(val messageId: String, val feedbackValue: AssistantFeedbackValue) {
}
