/*
 * Keeps a chat screen's view state in step with three injected stores and routes host intents to a
 * single flow use case. Session, composer and search store flows are combined in init, and each
 * emission is copied into the screen state. Intents pick a Kind of ChatMainFlowParams, run the use
 * case, and in the bootstrap case apply its returned session state directly. Failures become one
 * of two events: a login-expired event or a localized network-error toast. Props from InitView are
 * first recorded and then mapped onto the state through the apply extension at the end.
 */
package hik.business.os.aichatviewmodel.viewmodel.chatMain

import com.base.fundation.vvue.BaseViewModel
import app.chat.providers.AbstractEntityAdapter
import app.chat.providers.AbstractHostCallback
import app.chat.providers.AssistantFeedbackTapped
import ezpm.chatmain.ChatEventHistoryCleared
import ezpm.chatmain.ChatEventLoginExpired
import ezpm.chatmain.ChatEventStopped
import ezpm.chatmain.ChatIntentBootstrap
import app.chat.providers.ChatIntentClearHistory
import app.chat.providers.ChatIntentNewSession
import app.chat.providers.ChatIntentReset
import app.chat.providers.ChatIntentStop
import app.chat.providers.ChatMainViewState
import app.chat.providers.ChatMessageItemViewState
import app.chat.providers.InitView
import app.chat.providers.MessageActionTapped
import app.chat.providers.ShowToast
import ezpm.interaction.ViewEffect
import ezpm.interaction.ViewState
import app.koin.scope.KoinAware
import ezpm.props.ChatMainProps
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.AiAssistantHeaderViewConfig
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import hik.business.os.aichatviewmodel.entity.ProductLine
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import hik.business.os.aichatviewmodel.useCase.ChatMainFlowUseCase
import ezpm.chat.params.ChatMainFlowParams
import hik.business.os.aichatviewmodel.useCase.request.ChatMainFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.core.component.get

/**
 * Starts from a fixed default state passed positionally. The first session-store emission
 * overwrites most of these fields and clears isInitialState.
 */
class ChatMainViewModel : BaseViewModel<ChatMainViewState, AbstractHostCallback, AbstractEntityAdapter>(
    ChatMainViewState(
        false,
        false,
        false,
        AiTopBarViewConfig(),
        false,
        false,
        emptyList(),
        true,
        ChatLoadingPresentation.None,
        null,
        null,
        "chat_main_background",
        ProductLine.HC,
        45000000L,
        AiAssistantHeaderViewConfig(),
        true,
        true,
        true,
        false,
        false
    )
), KoinAware {

    /**
     * Each store and the use case is resolved from Koin on first access. For the three stores,
     * that first access happens when the collection launched in init starts running.
     */
    private val sessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AIChatSessionStore>() }
    private val composerStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AIChatComposerStore>() }
    private val searchStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AIChatSearchStore>() }
    private val useCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatMainFlowUseCase>() }
    /**
     * Holds the most recent props received with InitView and starts from a default ChatMainProps.
     */
    private val intentFlow = MutableStateFlow(ChatMainProps())

    init {
        // combine emits once every source has a value, which StateFlows always have, and again on
        // any later change. A composer or search update therefore re-applies the current session
        // state unchanged.
        launch {
            // Only the session state drives rendering; the other stores just trigger re-emission.
            combine(
                sessionStore.state,
                composerStore.state,
                searchStore.state
            ) { sessionState, _, _ ->
                sessionState
            }.collect { sessionState ->
                updateState { it.applySessionState(sessionState) }
            }
        }
    }

    override fun handleIntent(intent: AbstractHostCallback) {
        when (intent) {
            is InitView -> {
                // Props are recorded before being mapped, so the stored copy matches what was just
                // rendered.
                intentFlow.value = intent.params
                updateState { it.apply(intent.params) }
            }

            // Bootstrap applies the returned session state straight away instead of waiting for it
            // to arrive through the store collection.
            ChatIntentBootstrap -> launchWithLoading {
                val sessionState = useCase(
                    ChatMainFlowParams(
                        kind = Kind.Bootstrap
                    )
                ).sessionState

                // A null sessionState leaves the view untouched and shows no toast.
                sessionState?.let { state ->
                    updateState { it.applySessionState(state) }
                    // An error page still renders, and the toast is shown in addition to it.
                    if (state.showsPageError) {
                        sendEvent(ShowToast(localizedString("ai_net_error_name", "网络异常")))
                    }
                }
            }

            ChatIntentStop -> {
                // Any failure from disposeSession is swallowed, so ChatEventStopped is sent even
                // when disposal throws.
                runCatching { useCase.disposeSession() }
                sendEvent(ChatEventStopped)
            }

            ChatIntentClearHistory -> {
                // Only notifies the host; no use case call or store change happens here.
                sendEvent(ChatEventHistoryCleared)
            }

            ChatIntentNewSession -> {
                launch {
                    runCatching {
                        // Failures are handled in this branch rather than in handleFailure. The
                        // mapping mirrors handleFailure: login expiry produces its own event, and
                        // everything else produces the network toast.
                        useCase(
                            ChatMainFlowParams(
                                kind = Kind.LoadPreviousMessages
                            )
                        )
                    }.onFailure { throwable ->
                        if (throwable is AIChatLoginExpiredException) {
                            sendEvent(ChatEventLoginExpired)
                        } else {
                            sendEvent(ShowToast(localizedString("ai_net_error_name", "网络异常")))
                        }
                    }
                }
            }

            ChatIntentReset -> launchWithLoading {
                // The result is discarded. The screen shows the effect only if the use case
                // updates one of the stores collected in init.
                useCase(
                    ChatMainFlowParams(
                        kind = Kind.StopGenerating
                    )
                )
            }

            is MessageActionTapped -> launchWithLoading {
                // Message id, action id, payload and metadata are passed through unchanged for the
                // use case to interpret.
                useCase(
                    ChatMainFlowParams(
                        kind = Kind.HandleMessageAction,
                        messageId = intent.messageId,
                        actionId = intent.actionId,
                        payloadJson = intent.payloadJson,
                        metadata = intent.metadata
                    )
                )
            }

            is AssistantFeedbackTapped -> launch {
                // Uses plain launch rather than launchWithLoading, unlike message actions.
                useCase(
                    ChatMainFlowParams(
                        kind = Kind.HandleAssistantFeedback,
                        messageId = intent.messageId,
                        feedbackValue = intent.feedbackValue
                    )
                )
            }
        }
    }

    override fun handleFailure(e: Exception, identifier: String) {
        // Login expiry is checked first and returns early, so it never also triggers the generic
        // toast.
        if (e is AIChatLoginExpiredException) {
            sendEvent(ChatEventLoginExpired)
            return
        }

        // The message is looked up under the ai_net_error_name key, with an inline default string.
        sendEvent(ShowToast(localizedString("ai_net_error_name", "网络异常")))
    }

    // handleIntent(ViewEffect): the compiler's bridge to handleIntent(AbstractHostCallback), written again from that override.

    override fun reduceLoading(state: ChatMainViewState, value: Boolean): ChatMainViewState {
        // Only isLoading changes.
        return state.copy(isLoading = value)
    }

    /**
     * Replaces every session-driven field on each emission. isLoading is overwritten as well, so a
     * value set by reduceLoading lasts only until the next store emission. Messages are mapped one
     * to one in their original order, and an empty list yields an empty list. isInitialState is
     * always set to false here. Because ChatMessageItemViewState is built from positional
     * arguments, adding or reordering its constructor parameters requires updating this list in
     * the same order.
     */
    private fun ChatMainViewState.applySessionState(state: AIChatSessionState): ChatMainViewState {
        return copy(
            isLoading = state.isLoading,
            showPageEmpty = state.showsPageEmpty,
            showPageError = state.showsPageError,
            topBarConfig = state.topBarConfig,
            hasPreviousMessages = state.messagePagination.hasPrevious,
            isLoadingPreviousMessages = state.messagePagination.isLoadingPrevious,
            messages = state.messages.map { message ->
                ChatMessageItemViewState(
                    message.id,
                    message.messageKind,
                    message.isFromCurrentUser,
                    message.status,
                    message.timestampText,
                    message.showsTimestamp,
                    message.customMessageType,
                    message.customPayloadJson,
                    message.customViewState,
                    message.payloadJson,
                    message.plainText,
                    message.markdownText,
                    message.localImageReference,
                    message.localImageReferences,
                    message.imageMimeType,
                    message.imageEncodedData,
                    message.titleText,
                    message.descriptionText,
                    message.isThinking,
                    message.isResponseCompleted,
                    message.showsThoughtHeader,
                    message.thoughtSteps,
                    message.promptHintText,
                    message.logoAssetName,
                    message.actionTitle,
                    message.tagTexts,
                    message.searchSuggestionProductLine,
                    message.categories,
                    message.suggestions,
                    message.actions,
                    message.isFeedbackEnabled,
                    message.isRefreshEnabled,
                    message.assistantFeedbackValue,
                    message.mergesIntoPreviousBubble,
                    message.remoteMessageId,
                    message.bubbleSegmentIndex
                )
            },
            showsWelcomeMessage = state.showsWelcomeMessage,
            loadingPresentation = state.loadingPresentation,
            welcomeMessageLogoAssetName = state.welcomeMessageLogoAssetName,
            backgroundImageAssetName = state.backgroundImageAssetName,
            productLine = state.productLine,
            typewriterCharacterInterval = state.typewriterCharacterInterval,
            assistantHeaderConfig = state.assistantHeaderViewConfig,
            isInitialState = false
        )
    }
}

/**
 * The argument is a ChatMainProps and not a lambda, so it.apply(props) resolves to this extension
 * instead of the standard-library apply. Three presentation pieces are resolved separately
 * (background, product and typewriter speed) and merged into the current state. The supplied
 * background image name is passed to both the background and product specs.
 */
inline fun ChatMainViewState.apply(self: ChatMainProps): ChatMainViewState {
    return ChatMainPresentationMapper.applyProps(
        currentState = this,
        background = ChatBackgroundPresentationSpec.resolve(
            mode = self.appearanceMode,
            root = if (self.createPresetMessageAndSend != null) {
                ChatAppearanceRoot.CHAT
            } else {
                ChatAppearanceRoot.OTHER
            },
            suppliedBackgroundImageAssetName = self.backgroundImageAssetName
        ),
        product = ProductPresentationSpec.resolve(
            businessId = self.businessId,
            projectType = self.currentProjectType,
            suppliedBackgroundImageAssetName = self.backgroundImageAssetName,
            suppliedWelcomeLogoAssetName = self.welcomeMessageLogoAssetName,
            suppliedProductLine = self.productLine
        ),
        typing = ProductPresentationSpec.resolveTypewriter(self.typewriterCharacterInterval)
    )
}
