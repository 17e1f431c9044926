/*
 * Filters a chat item action and forwards it to the page callbacks for one message. The input text
 * and the generating flag are read on every call, so the filter uses the state at click time, not
 * at construction.
 */
package ezpm.aichat2

import androidx.compose.runtime.MutableState
import ezpm.aichat.AiChatItemActionIntent
import hik.business.os.aichatComposeui.chat.shouldDisplayMessage

internal class ActionClickListener(
    private val chatState: AiChatMessageUiState,
    private val config: AiChatFeatureUiState,
    private val callbacks: AiChatPageCallbacks,
    private val messageId: String,
    private val inputState: MutableState<String>,
) : (AiChatItemActionIntent) -> Unit {
    override fun invoke(action: AiChatItemActionIntent) {
        val messageText = inputState.value
        val isGenerating = config.composer.isGenerating
        val shouldDisplay = shouldDisplayMessage(chatState, messageText, isGenerating)
        if (shouldDisplay) {
            // When shouldDisplayMessage returns true, only these ids pass. Any other id returns
            // without calling a callback, and that includes the two ids checked below.
            val isAllowedInCompact = action.actionId in setOf(
                "assistant_feedback_like",
                "assistant_feedback_dislike",
                "assistant_message_copy",
                "assistant_message_delete",
                "assistant_message_refresh",
                "hct_approve_interrupt_approved",
                "hct_approve_interrupt_rejected",
                "resource_selector_interrupt_open",
                "resource_selector_interrupt_retry",
                "business_domain_switch_action",
            )
            if (!isAllowedInCompact) return
        }
        val isAlarmDevicePreview = action.actionId == "assistant_alarm_device_preview_apply"
        val isRecommendationClick = action.actionId == "recommendation_tag_prompt_click"
        // These two ids call onMessageActionSubmit first. Then every action that passes calls
        // onMessageAction with the stored messageId.
        if (isAlarmDevicePreview || isRecommendationClick) {
            callbacks.onMessageActionSubmit()
        }
        callbacks.onMessageAction(messageId, action)
    }
}
