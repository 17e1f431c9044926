package ezpm.aichat

import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.databinding.DispatchLambda
import app.lazy.LazyValueProvider
import alarm.register.ui.DeferredViewAction

/**
 * Feature-module entry for AI chat.
 */
data class AiChatFeatureEntry(
    val provider: DeferredViewAction,
    val assistantFeedbackActionOptions: AssistantFeedbackOptions,
    val onMessageActionObserved: DispatchLambda? = null,
    val onLoginExpired: LazyValueProvider? = null,
    val onSettingsClick: (() -> Unit)? = null,
    val onQuickSearchClick: (() -> Unit)? = null,
    val isQuickSearchActionVisible: Boolean = true,
    val isSearchOverlayAutoShowOnFocus: Boolean = false,
    val inputMaxLength: Int = 200,
    val onRequireServiceAgreement: (() -> Unit)? = null,
    val chatImageLoader: Any? = null,
    // Called on the page's close effect (ezpm.alarm.DispatchLambda kind 12); no builder hands one on.
    val onDismiss: () -> Unit = {}
)
