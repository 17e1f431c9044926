package ezpm.callbacks


import androidx.compose.runtime.State

import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.ChatComposerIntentAction
import ezpm.aichat2.ChatIntentCallback
import app.chat.providers.AssistantFeedbackTapped
import app.chat.providers.ChatMainViewState
import app.chat.providers.MessageActionTapped

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel


// Two-argument callback that dispatches on [kind] to one of several captured lambdas.
class ComposeAdapter private constructor(
    val kind: Int,
    val third: Any?,
    val fifth: Any?,
    val first: Any?,
    val second: Any?,
    val fourth: Any?
) :
    Function2<Any?, Any?, Any?> {
    /**
     * Parameters arrive in call order, fifth to fourth, and are reordered into the private field
     * layout.
     */
    constructor(
        fifth: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        callbackKind: Int
    ) : this(callbackKind, third, fifth, first, second, fourth)

    /**
     * Every kind is the chat action handler, which takes a message id and an intent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // kinds 0-8: material3 (DatePicker, DateRangePicker, ListItem, MaterialTheme, SearchBar, TimePickerDialog) and foundation (text context menu) restart lambdas, merged here by R8, and their constructors; nothing in the program builds them.
            // kind 9: Compose restart lambda of GeofenceRadiusPage's content (its source stands in GeofenceRadiusPage.kt); nothing builds it.
            // kind 10: its body stands inline in langupdate's Downloader.checkUpdate (the downloadCommonResourceZipModules state lambda); nothing builds it.
            else -> {
                // onIntent is forwarded every action first, before any local handling, including
                // copy.
                val onIntent = fifth as Function2<String, AiChatItemActionIntent, Unit>?
                val applyNowText = first as String
                val viewModel = second as ChatMainViewModel?
                val composerViewModel = third as ChatComposerViewModel?
                val state = fourth as State<ChatMainViewState?>?
                val messageId = p1 as String
                val intent = p2 as AiChatItemActionIntent
                onIntent?.invoke(messageId, intent)
                // Both composer callbacks are rebuilt on each call around composerViewModel, using
                // kinds 1 and 2.
                val onComposerTextChanged = ChatIntentCallback(composerViewModel!!, 1)
                val onComposerSubmit = ChatComposerIntentAction(composerViewModel, 2)
                val actionId = intent.actionId
                val actionPayload = intent.payloadJson
                // The apply action ignores its payload: it fills the composer with applyNowText
                // and submits.
                val applyText = if (actionId == "assistant_alarm_device_preview_apply") {
                    applyNowText
                } else {
                    null
                }

                if (applyText != null) {
                    onComposerTextChanged.invoke(applyText)
                    onComposerSubmit.invoke()
                    return Unit
                }

                // Prompt clicks fill the composer; recommendation tags also submit it.
                if (actionId == "search_suggestion_prompt_click") {
                    // A null or blank payload is not returned here. It falls through and is
                    // reported as MessageActionTapped. For example, a payload of "  " never
                    // reaches the composer.
                    val query = actionPayload?.takeIf { it.isNotBlank() }
                    if (query != null) {
                        onComposerTextChanged.invoke(query)
                        return Unit
                    }
                } else if (actionId == "recommendation_tag_prompt_click") {
                    val query = actionPayload?.takeIf { it.isNotBlank() }
                    if (query != null) {
                        onComposerTextChanged.invoke(query)
                        onComposerSubmit.invoke()
                        return Unit
                    }
                }

                // Copy is handled only through onIntent, so the view model never sees it.
                if (actionId == "assistant_message_copy") {
                    return Unit
                }

                // From here on, both state and its current value must be non-null.
                val currentState = state!!.value as ChatMainViewState?
                val targetMessage = currentState!!.messages.lastOrNull { it.id == messageId }
                val currentFeedback = targetMessage?.assistantFeedbackValue ?: AssistantFeedbackValue.None
                // Tapping the active like/dislike again toggles it off.
                val nextFeedback = when (actionId) {
                    "assistant_feedback_like" -> {
                        // Liked plus like gives None, while Disliked plus like gives Liked.
                        if (currentFeedback == AssistantFeedbackValue.Liked) {
                            AssistantFeedbackValue.None
                        } else {
                            AssistantFeedbackValue.Liked
                        }
                    }

                    "assistant_feedback_dislike" -> {
                        if (currentFeedback == AssistantFeedbackValue.Disliked) {
                            AssistantFeedbackValue.None
                        } else {
                            AssistantFeedbackValue.Disliked
                        }
                    }

                    "assistant_feedback_clear" -> AssistantFeedbackValue.None
                    else -> null
                }

                // Actions that are not feedback are reported with their payload and metadata
                // unchanged.
                if (nextFeedback != null) {
                    viewModel!!.handleIntent(
                        AssistantFeedbackTapped(
                            messageId,
                            nextFeedback
                        )
                    )
                } else {
                    viewModel!!.handleIntent(
                        MessageActionTapped(
                            messageId,
                            actionId,
                            actionPayload,
                            intent.metadata
                        )
                    )
                }
                Unit
            }
        }
    }
}
