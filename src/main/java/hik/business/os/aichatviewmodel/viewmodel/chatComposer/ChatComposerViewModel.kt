/*
 * Turns composer intents into calls on injected use cases and a shared composer store, and mirrors
 * that store's state into the screen's view state. Host parameters arrive with InitView and are
 * kept in a local snapshot flow. Both InitView and the store collector combine the store's current
 * state with that snapshot through toUiModel and applyUiModel. Submits, picked attachments and
 * retries all go through submitComposer, which runs under a loading identifier. Failures come back
 * through handleFailure as a login-expired effect or a toast.
 */
package hik.business.os.aichatviewmodel.viewmodel.chatComposer

import com.base.fundation.vvue.BaseViewModel
import chat.composer.state.AttachmentPicked
import ezpm.composer.BackPressed
import chat.composer.state.BusinessFunctionSelected
import chat.composer.state.ComposerEffect as ChatComposerEffect
import chat.composer.state.ComposerIntent as ChatComposerIntent
import chat.composer.state.ChatComposerSnapshot
import chat.composer.state.ChatComposerViewState
import ezpm.composer.ClearBusinessFunctionTapped
import ezpm.composer.ClearComposerTagTapped
import ezpm.composer.CloseEffect
import ezpm.composer.CloseRequested
import chat.composer.state.ComposerClearIntent
import chat.composer.state.DeletePicture
import chat.composer.state.InitView
import ezpm.composer.LoginExpiredEffect
import ezpm.composer.NavigateBack
import chat.composer.state.RetryMessage
import chat.composer.state.ShowToast
import ezpm.composer.SubmitTapped
import chat.composer.state.SubmitWithPicturesTapped
import chat.composer.state.TextChanged
import chat.composer.state.UploadPicture
import app.koin.scope.KoinAware
import ezpm.chat.params.SelectBusinessFunctionRequest
import ezpm.chat.params.UpdateComposerDraftParams
import ezpm.chat.params.UploadPictureParams
import ezpm.chat.BusinessFunctionSelectionUseCase
import ezpm.chat.DraftTextUseCase
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.ChatComposerActionItem
import hik.business.os.aichatviewmodel.entity.ChatComposerLayoutStyle
import hik.business.os.aichatviewmodel.entity.ChatKeyboardPresentation
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import hik.business.os.aichatviewmodel.useCase.SubmitComposerFlowUseCase
import hik.business.os.aichatviewmodel.useCase.UploadPictureUseCase
import ezpm.chat.params.SubmitComposerFlowParams
import hik.business.os.aichatviewmodel.useCase.request.SubmitComposerFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.inject

/**
 * The initial view state is positional, so its arguments must follow the constructor order of
 * ChatComposerViewState. reduceLoading relies on isLoading being the first of them.
 */
class ChatComposerViewModel : BaseViewModel<ChatComposerViewState, ChatComposerIntent, ChatComposerEffect>(
    ChatComposerViewState(
        // isLoading, then showPageEmpty and showPageError at their defaults.
        false, false, false, "", "", true, "auto", false, false, null, emptyMap(), true, true, null, "", "", false, "", "", true,
        true, emptyList(), emptyList(), "", true, true, true, true, 256,
        ChatComposerLayoutStyle.Simple, ChatComposerLayoutStyle.Simple, "", ChatKeyboardPresentation.ScrollIntoView,
        listOf(ChatComposerActionItem.More, ChatComposerActionItem.Voice),
        listOf(ChatComposerActionItem.More, ChatComposerActionItem.Voice, ChatComposerActionItem.Submit),
    ),
), KoinAware {

    /**
     * Each dependency is resolved from Koin on its first access and then cached. SYNCHRONIZED
     * makes concurrent first accesses share one instance.
     */
    private val storeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<AIChatComposerStore>().value
    }
    private val messageUseCaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<DraftTextUseCase>().value
    }
    private val attachmentUseCaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<BusinessFunctionSelectionUseCase>().value
    }
    private val submitUseCaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<SubmitComposerFlowUseCase>().value
    }
    private val draftUseCaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<UploadPictureUseCase>().value
    }
    private val store: AIChatComposerStore
        get() = storeLazy.value
    private val messageUseCase: DraftTextUseCase
        get() = messageUseCaseLazy.value
    private val attachmentUseCase: BusinessFunctionSelectionUseCase
        get() = attachmentUseCaseLazy.value
    private val submitUseCase: SubmitComposerFlowUseCase
        get() = submitUseCaseLazy.value
    private val draftUseCase: UploadPictureUseCase
        get() = draftUseCaseLazy.value
    /**
     * Holds the host parameters from InitView. It starts as an empty ChatComposerSnapshot, so any
     * store emission handled before InitView uses default placeholder and item values.
     */
    private val params = MutableStateFlow(ChatComposerSnapshot())

    init {
        // The store is collected from construction onward, so the store dependency is resolved as
        // soon as the view model is created.
        launch { observeStore() }
    }

    override fun handleIntent(intent: ChatComposerIntent) {
        when (intent) {
            is InitView -> {
                // The store collector reruns only when the store emits, so setting params alone
                // would not refresh the screen. This branch therefore rebuilds the view state
                // once, at once. It uses the placeholder for the selected function rather than the
                // snapshot default.
                params.value = intent.params
                val currentState = store.currentState
                updateState { state: ChatComposerViewState ->
                    state.applyUiModel(
                        model = currentState.toUiModel(
                            defaultPlaceholderText = placeholderText(currentState.selectedBusinessFunctionId),
                            businessFunctionItems = currentState.selectedBusinessFunctionId
                                ?.let { businessFunctionId -> intent.params.businessFunctionItems.filterNot { item -> item.id == businessFunctionId } }
                                ?: intent.params.businessFunctionItems,
                        ),
                    )
                }
            }

            is TextChanged -> {
                // Each edit is handed to the draft-text use case in its own coroutine, and nothing
                // is written to the view state here. Any visible change has to come back through
                // the store collector.
                launch { messageUseCase(UpdateComposerDraftParams(intent.text)) }
            }

            SubmitTapped -> {
                // No text is passed for a plain submit, unlike SubmitWithPicturesTapped. The
                // selected function's title travels as businessFunctionTitle, or null when nothing
                // is selected.
                submitComposer(SubmitComposerFlowParams(kind = Kind.Text, businessFunctionId = store.currentState.selectedBusinessFunctionId, businessFunctionTitle = selectedTitle()))
            }

            is SubmitWithPicturesTapped -> {
                // Carries the typed text and picture URLs, plus the same selected-function id and
                // title as a plain submit.
                submitComposer(SubmitComposerFlowParams(kind = Kind.TextWithPictures, text = intent.text, pictureUrls = intent.pictureUrls, businessFunctionId = store.currentState.selectedBusinessFunctionId, businessFunctionTitle = selectedTitle()))
            }

            // Back and close map one-to-one to effects, with no state change or use case call.
            BackPressed -> sendEvent(NavigateBack)
            CloseRequested -> sendEvent(CloseEffect)
            is AttachmentPicked -> {
                // No business function id or title is attached to this kind, unlike both submit
                // kinds.
                submitComposer(SubmitComposerFlowParams(kind = Kind.Attachment, attachment = intent.payload))
            }

            is BusinessFunctionSelected -> {
                // Selection goes through the business-function use case, and clearing at 131 sends
                // the same request with a null id. The resulting list change is picked up by the
                // store collector.
                launch { attachmentUseCase(SelectBusinessFunctionRequest(businessFunctionId = intent.businessFunctionId)) }
            }

            ClearBusinessFunctionTapped -> {
                launch { attachmentUseCase(SelectBusinessFunctionRequest(businessFunctionId = null)) }
            }

            is RetryMessage -> {
                // The retried message id also becomes the loading identifier in submitComposer.
                submitComposer(SubmitComposerFlowParams(kind = Kind.Retry, retryMessageId = intent.messageId))
            }

            is UploadPicture -> {
                // Upload and delete send identical params except isDelete.
                launch { draftUseCase(UploadPictureParams(pictureKey = intent.pictureKey, url = intent.url, isDelete = false)) }
            }

            is DeletePicture -> {
                launch { draftUseCase(UploadPictureParams(pictureKey = intent.pictureKey, url = intent.url, isDelete = true)) }
            }

            is ComposerClearIntent -> {
                // Only hides the quick search action in the store. No text or pictures are cleared
                // in this branch.
                launch { store.setQuickSearchActionVisible(false) }
            }

            ClearComposerTagTapped -> {
                // Resets the composer tag to an empty value with the flag false.
                launch { store.setComposerTag("", false) }
            }
        }
    }

    private suspend fun observeStore() {
        // Removes the selected function from the offered items. For example, with items a, b and c
        // and b selected, the list shows a and c, and with nothing selected it shows all three.
        // The placeholder here is always the snapshot default.
        store.state.collect { snapshot ->
            updateState { state: ChatComposerViewState ->
                state.applyUiModel(
                    model = snapshot.toUiModel(
                        defaultPlaceholderText = params.value.defaultPlaceholderText,
                        businessFunctionItems = snapshot.selectedBusinessFunctionId
                            ?.let { businessFunctionId -> params.value.businessFunctionItems.filterNot { item -> item.id == businessFunctionId } }
                            ?: params.value.businessFunctionItems,
                    ),
                )
            }
        }
    }

    /** Focused placeholder of the given business function if set and not blank, else the default placeholder. */
    fun placeholderText(businessFunctionId: String?): String {
        val snapshot = params.value
        val item = businessFunctionId?.let { id -> snapshot.businessFunctionItems.firstOrNull { it.id == id } }
        // For example, if the selected item's focused placeholder is blank, the default
        // placeholder is returned. The same happens when the id is null or matches no item.
        return item?.focusedPlaceholderText?.takeIf { it.isNotBlank() } ?: snapshot.defaultPlaceholderText
    }

    private fun selectedTitle(): String? {
        // Returns null both when nothing is selected and when the selected id is missing from the
        // InitView items.
        val businessFunctionId = store.currentState.selectedBusinessFunctionId ?: return null
        return params.value.businessFunctionItems.firstOrNull { it.id == businessFunctionId }?.titleText
    }

    /**
     * Inside this method, params is the argument and shadows the snapshot flow field of the same
     * name.
     */
    private fun submitComposer(params: SubmitComposerFlowParams) {
        // Loading identifier: attachment id or retried message id, with fallbacks
        val identifier = when (params.kind) {
            // For example, an attachment whose id is null or empty loads as "attachment". A retry
            // of message "m1" loads as "m1", and text submits load as "user".
            Kind.Attachment -> params.attachment?.id.orEmpty().ifEmpty { "attachment" }
            Kind.Retry -> params.retryMessageId.orEmpty().ifEmpty { "user" }
            else -> "user"
        }
        // launchWithLoading toggles isLoading through reduceLoading and routes thrown exceptions
        // to handleFailure with this same identifier.
        launchWithLoading(identifier) { submitUseCase(params) }
    }

    override fun handleFailure(exception: Exception, identifier: String) {
        println("[AiChat][Composer] submitDraft failed identifier=$identifier error=${exception.message}")
        // Only a login-expired exception gets its own effect. Every other failure shows the
        // localized network-error toast, with the literal second argument used as its fallback
        // text.
        if (exception is AIChatLoginExpiredException) {
            sendEvent(LoginExpiredEffect)
        } else {
            sendEvent(ShowToast(localizedString("ai_net_error_name", "网络异常")))
        }
    }

    override fun reduceLoading(state: ChatComposerViewState, isLoading: Boolean): ChatComposerViewState {
        // Copies the state with only isLoading changed, passed as the constructor's first
        // positional parameter.
        return state.copy(isLoading)
    }

}
