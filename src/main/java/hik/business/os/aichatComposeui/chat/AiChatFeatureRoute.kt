package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.chat.di.ChatViewModels
import app.chat.providers.AbstractEntityAdapter
import app.chat.providers.ChatIntentReset
import app.chat.providers.ShowToast as ChatMainShowToast
import app.search.ClearHistory
import app.search.SelectItem
import app.search.SubmitSearch
import app.search.ToggleCollapse
import chat.composer.state.ComposerEffect as ChatComposerEvent
import chat.composer.state.DeletePicture
import chat.composer.state.ShowToast as ComposerShowToast
import chat.composer.state.UploadPicture
import ezpm.aichat.AiChatFeatureEntry
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AttachmentUriHandler
import ezpm.aichat2.ChatActionCallback
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.ChatComposerCallback
import ezpm.aichat2.ChatIntentCallback
import ezpm.aichat2.ChatPartRenderer
import ezpm.aichat2.ChatStateMapper
import ezpm.callbacks.ComposeAdapter
import ezpm.callbacks.SwitchingComposeLambda
import ezpm.callbacks6.SwitchingCallback
import ezpm.chatmain.ChatEventLoginExpired
import ezpm.composer.BackPressed
import ezpm.composer.ClearBusinessFunctionTapped
import ezpm.composer.ClearComposerTagTapped
import ezpm.composer.LoginExpiredEffect
import ezpm.composer.NavigateBack
import ezpm.quicksearch.ApplySelection
import ezpm.quicksearch.DismissQuickSearchPanel
import ezpm.quicksearch.ShowQuickSearchPanel
import ezpm.quicksearch.SubmitQuery
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

/**
 * The chat screen's route: takes the four view models out of their group and hands them to
 * AiChatFeatureContent. Written from its callers (AIChatApp, the restart lambdas' argument lists).
 */
@Composable
fun AiChatFeatureRoute(
    viewModels: ChatViewModels,
    featureEntry: AiChatFeatureEntry?,
    messageRenderers: List<ChatBlockRenderer>,
    cardRenderers: List<ChatPartRenderer>,
    onFinishRequest: () -> Unit,
    onInsertToastMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AiChatFeatureContent(
        chatMainViewModel = viewModels.chatMain,
        chatComposerViewModel = viewModels.chatComposer,
        quickSearchPanelViewModel = viewModels.quickSearchPanel,
        searchOverlayViewModel = viewModels.searchOverlay,
        featureEntry = featureEntry,
        messageRenderers = messageRenderers,
        cardRenderers = cardRenderers,
        onFinishRequest = onFinishRequest,
        onInsertToastMessage = onInsertToastMessage,
        modifier = modifier,
    )
}

/**
 * Turns the four view models into the page's state (ChatStateMapper) and AiChatPageCallbacks, runs
 * the collect*Events functions and sends the entry intent. Each callback goes to the view-model
 * intent of the same role (by name and argument types); a callback with no such intent stays empty.
 */
@Composable
fun AiChatFeatureContent(
    chatMainViewModel: ChatMainViewModel,
    chatComposerViewModel: ChatComposerViewModel,
    quickSearchPanelViewModel: QuickSearchPanelViewModel,
    searchOverlayViewModel: SearchOverlayViewModel,
    featureEntry: AiChatFeatureEntry?,
    messageRenderers: List<ChatBlockRenderer>,
    cardRenderers: List<ChatPartRenderer>,
    onFinishRequest: () -> Unit,
    onInsertToastMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val chatMainState by chatMainViewModel.viewState.collectAsState()
    val composerState by chatComposerViewModel.viewState.collectAsState()
    val quickSearchState by quickSearchPanelViewModel.viewState.collectAsState()
    val searchOverlayState by searchOverlayViewModel.viewState.collectAsState()
    // The input bar's own text: the text-change and send handlers (ChatComposerCallback,
    // SwitchingComposeLambda kind 17) keep it, and the mapper shows it in place of the store's.
    // While it is empty the store's text shows, so text that other handlers put into the composer
    // (prompt clicks, quick-search queries: TextChanged to the view model only) appears.
    val inputText = remember { mutableStateOf("") }
    val state = ChatStateMapper.toHeaderViewState(chatMainState, composerState, quickSearchState, searchOverlayState, inputText.value.ifEmpty { null })
    val isAttachmentPanelExpanded = remember { mutableStateOf(false) }
    val latestBusinessFunctionItems = rememberUpdatedState(state.composer.businessFunctionItems)
    // ChatComposerCallback holds the text state untyped (its other kind keeps a picture uri there).
    @Suppress("UNCHECKED_CAST")
    val inputTextAny = inputText as MutableState<Any?>
    // The message-action handler (ComposeAdapter's chat kind) reads the latest main state.
    val latestChatMainState = rememberUpdatedState(chatMainState)

    val latestQuickSearchVisible = rememberUpdatedState(state.quickSearchPanel.isVisible)
    val latestMainEvent = rememberUpdatedState<(AbstractEntityAdapter) -> Unit>({ event ->
        when (event) {
            is ChatMainShowToast -> onInsertToastMessage(event.message)
            ChatEventLoginExpired -> featureEntry?.onLoginExpired?.invoke()
            else -> Unit
        }
    })
    val latestComposerEvent = rememberUpdatedState<(ChatComposerEvent) -> Unit>({ event ->
        when (event) {
            is ComposerShowToast -> onInsertToastMessage(event.message)
            LoginExpiredEffect -> featureEntry?.onLoginExpired?.invoke()
            NavigateBack -> onFinishRequest()
            else -> Unit
        }
    })
    // The collectors submit the query to the composer themselves; the screen adds nothing.
    val latestQuickSearchEvent = rememberUpdatedState<(SubmitQuery) -> Unit>({ })
    val latestSearchOverlayEvent = rememberUpdatedState<(SubmitSearch) -> Unit>({ })

    LaunchedEffect(chatMainViewModel) { collectMainEvents(chatMainViewModel, latestMainEvent) }
    LaunchedEffect(chatComposerViewModel, quickSearchPanelViewModel) {
        collectComposerEvents(chatComposerViewModel, latestQuickSearchVisible, quickSearchPanelViewModel, latestComposerEvent, isAttachmentPanelExpanded)
    }
    LaunchedEffect(quickSearchPanelViewModel, chatComposerViewModel) {
        collectQuickSearchEvents(quickSearchPanelViewModel, latestQuickSearchEvent, chatComposerViewModel)
    }
    LaunchedEffect(searchOverlayViewModel, chatComposerViewModel) {
        collectSearchOverlayEvents(searchOverlayViewModel, latestSearchOverlayEvent, chatComposerViewModel)
    }
    // The entry intent, once per view model.
    LaunchedEffect(chatMainViewModel) { sendChatMainIntent(chatMainViewModel) }

    val callbacks = remember(chatMainViewModel, chatComposerViewModel, quickSearchPanelViewModel, searchOverlayViewModel, featureEntry, onFinishRequest, latestChatMainState, inputText) {
        AiChatPageCallbacks(
            onBackClick = { chatComposerViewModel.handleIntent(BackPressed) },
            onSettingClick = { featureEntry?.onSettingsClick?.invoke() },
            // Keeps the local text, sends TextChanged and closes the picker.
            onTextChange = ChatComposerCallback(chatComposerViewModel, inputTextAny, isAttachmentPanelExpanded, 1).let { handler -> { text: String -> handler(text) } },
            // Blank text with no pictures is ignored; else the local text is cleared and
            // SubmitWithPicturesTapped then TextChanged("") go out.
            onSendClick = SwitchingComposeLambda(chatComposerViewModel, 17, inputText, isAttachmentPanelExpanded).let { handler -> { text, pictureUrls -> handler(text, pictureUrls) } },
            onMessageActionSubmit = {},
            onComposerFocus = {},
            onComposerFocusChange = {},
            onQuickSearchClick = {
                featureEntry?.onQuickSearchClick?.invoke()
                quickSearchPanelViewModel.handleIntent(ShowQuickSearchPanel)
            },
            onComposerTagCloseClick = { chatComposerViewModel.handleIntent(ClearComposerTagTapped) },
            // Closes the picker and sends BusinessFunctionSelected (SwitchingCallback kind 2).
            onBusinessFunctionClick = { id -> SwitchingCallback(latestBusinessFunctionItems.value, 2, chatComposerViewModel, isAttachmentPanelExpanded).invoke(id) },
            onBusinessFunctionClear = { chatComposerViewModel.handleIntent(ClearBusinessFunctionTapped) },
            onSearchOverlayHistoryItemClick = { text -> searchOverlayViewModel.handleIntent(SelectItem(text)) },
            onSearchOverlayClearClick = { searchOverlayViewModel.handleIntent(ClearHistory) },
            onSearchOverlayToggleExpand = { searchOverlayViewModel.handleIntent(ToggleCollapse) },
            onApplyQuickSearchSelection = { summaryText, queryText -> quickSearchPanelViewModel.handleIntent(ApplySelection(summaryText, queryText)) },
            onAttachmentClick = {},
            onAttachmentItemClick = { _, _ -> },
            // Closes the picker and attaches the picked image (AttachmentUriHandler, one uri).
            onPictureChoose = AttachmentUriHandler(chatComposerViewModel, isAttachmentPanelExpanded, 0).let { handler -> { uri -> handler(uri) } },
            // The picture's key is its local uri, as the composer's picture intents pair key and url.
            onPictureUpload = { uri, url -> chatComposerViewModel.handleIntent(UploadPicture(uri.toString(), url)) },
            onPictureDelete = { pictureKey, url -> chatComposerViewModel.handleIntent(DeletePicture(pictureKey, url)) },
            onVoiceClick = {},
            onStopVoiceClick = {},
            // Stopping the running reply: the main flow's StopGenerating step.
            onStopSearchClick = { chatMainViewModel.handleIntent(ChatIntentReset) },
            // The main flow's LoadPreviousMessages step (ChatActionCallback kind 0: ChatIntentNewSession).
            onLoadPreviousMessages = ChatActionCallback(chatMainViewModel, 0).let { handler -> { handler(); Unit } },
            // The chat action handler (R8's ComposeAdapter, its chat kind): the host's observer first,
            // then apply-now / prompt clicks into the composer, feedback toggles, other actions as
            // MessageActionTapped.
            onMessageAction = ComposeAdapter(
                featureEntry?.onMessageActionObserved,
                StringRes2.localize("osai_apply_now"),
                chatMainViewModel,
                chatComposerViewModel,
                latestChatMainState,
                11,
            ).let { handler -> { messageId, intent -> handler(messageId, intent) } },
            onRetrySendMessage = ChatIntentCallback(chatComposerViewModel, 0),
            onOverlayDismiss = { quickSearchPanelViewModel.handleIntent(DismissQuickSearchPanel) },
        )
    }

    AiChatPage(
        state = state,
        callbacks = callbacks,
        messageRenderers = messageRenderers,
        cardRenderers = cardRenderers,
        modifier = modifier,
    )
}

/** Sets a flag state (StateLambda's default kind hands its state and false here). */
fun assignFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
