package hik.business.os.aichatComposeui.chat

import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationBar
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationIconHeightMode
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.components.topnavigation.hzTopNavigationStyle
import ezpm.aichat.AiChatCardRenderer
import ezpm.aichat.AiChatMessageRenderer
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat.AiChatPageState
import ezpm.aichat.AiChatQuickAction
import ezpm.topnavigation.TopNavigationAction
import ezpm.topnavigation.TopNavigationActionStyle
import ezpm.topnavigation.TopNavigationPadding
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import kotlin.math.max

val CompactHeight: Dp = 56.dp

/**
 * This is the welcome avatar size. It is also used as the pixel threshold for visibility and
 * collapse progress.
 */
val logoSize: Dp = 64.dp

@Composable
fun AiChatPage(
    state: AiChatPageState,
    callbacks: AiChatPageCallbacks,
    messageRenderers: List<AiChatMessageRenderer> = emptyList(),
    cardRenderers: List<AiChatCardRenderer> = emptyList(),
    quickActions: List<AiChatQuickAction> = emptyList(),
    modifier: Modifier = Modifier,
) {
    val loadingPresentation = state.loadingPresentation
    val background = state.background
    val scrollRequest = state.scrollRequest
    val composerState = state.composer
    val overlay = state.overlay
    val welcome = state.welcome

    val messageConfig = state.messageConfig
    val messageRendererMap = remember(messageRenderers) { messageRenderers.associateBy { it.type } }
    val cardRendererMap = remember(cardRenderers) { cardRenderers.associateBy { it.type } }
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    val view = LocalView.current
    // Keyboard height measured from the visible window frame, used when IME insets report nothing.
    val measuredKeyboardHeight = remember { mutableStateOf(0) }
    // The state is written only when the hidden height changes, so layout passes that change
    // nothing cause no recomposition.
    val lastHiddenHeight = remember { mutableStateOf(0) }
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = android.graphics.Rect()
            view.getWindowVisibleDisplayFrame(frame)
            // This is the part of the root view below the visible frame. For example, a root
            // height of 2400 and a frame bottom of 1500 give 900. Negative results are clamped to
            // 0.
            val hiddenHeight = (view.rootView.height - frame.bottom).coerceAtLeast(0)
            if (hiddenHeight != lastHiddenHeight.value) {
                lastHiddenHeight.value = hiddenHeight
                // The listener reads the imeBottom value from the composition that created it,
                // because this effect is keyed only on view. When the IME insets report a
                // keyboard, the fallback stays 0 so the two sources are never added together.
                measuredKeyboardHeight.value = if (imeBottom > 0) 0 else hiddenHeight
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    val keyboardHeight = max(imeBottom, measuredKeyboardHeight.value)
    val navigationBarBottom = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    val navigationBarBottomValue = navigationBarBottom.value.toInt()
    // Navigation bar padding is dropped while the keyboard is up, because the keyboard already
    // covers that area.
    val bottomPadding = (if (keyboardHeight > 0) 0 else navigationBarBottomValue).dp
    measuredKeyboardHeight.value
    navigationBarBottom.toString()
    bottomPadding.toString()
    val logoSizePx = with(density) { logoSize.roundToPx() }

    // The list is laid out in reverse, so the newest message comes first.
    val displayMessages = remember(state.messages) { buildDisplayMessages(state.messages.reversed()) }
    val streamingKey = remember(state.messages) { streamingMessageKey(state.messages) }
    val introIndex = remember(displayMessages) { introItemIndex(displayMessages) }
    // The key is visibleItemsInfo, so the lookup reruns on every scroll that changes the visible
    // items.
    val introItem = remember(introIndex, listState.layoutInfo.visibleItemsInfo) {
        findVisibleItem(listState.layoutInfo.visibleItemsInfo, introIndex)
    }
    val introOffset = introItem?.offset
    val introViewportStart = listState.layoutInfo.viewportStartOffset
    val introViewportEnd = listState.layoutInfo.viewportEndOffset
    // The item counts as visible when its first logoSize pixels overlap the viewport. For example,
    // an offset of -100 with logoSizePx 192 still counts, because -100 + 192 > 0.
    val isIntroVisible = introOffset != null &&
        (introOffset + logoSizePx > introViewportStart && introOffset < introViewportEnd)

    // The welcome header sits after the last message item when it is shown.
    val welcomeIndex = remember(displayMessages, welcome.isVisible) {
        // The welcome index is displayMessages.size because the welcome item is appended after the
        // messages. With reverseLayout, it is drawn above the oldest message.
        if (welcome.isVisible) displayMessages.size else null
    }
    val welcomeItem = remember(welcomeIndex, listState.layoutInfo.visibleItemsInfo) {
        findVisibleItem(listState.layoutInfo.visibleItemsInfo, welcomeIndex)
    }
    val welcomeOffset = welcomeItem?.offset
    val welcomeViewportStart = listState.layoutInfo.viewportStartOffset
    val welcomeViewportEnd = listState.layoutInfo.viewportEndOffset
    val isWelcomeItemVisible = welcomeOffset != null &&
        (welcomeOffset + logoSizePx > welcomeViewportStart && welcomeOffset < welcomeViewportEnd)

    // The welcome avatar moves into the top bar when the bar shows no text of its own.
    val collapsesAvatar = state.topBar.hasLogo && welcome.isVisible && state.topBar.logoText.isBlank() &&
        state.topBar.title.isNullOrBlank()
    val topBarIconName = if (collapsesAvatar) {
        // While the welcome item is on screen, the top bar shows no icon, so the avatar never
        // appears twice.
        if (!isWelcomeItemVisible) {
            state.topBar.iconName ?: welcome.iconName ?: "hc_vqa_assistant_view"
        } else {
            null
        }
    } else {
        state.topBar.iconName
    }
    val collapseProgress = if (collapsesAvatar) {
        (1f - (welcomeItem?.offset ?: 0).toFloat() / logoSizePx).coerceIn(0f, 1f)
    } else {
        0f
    }
    val welcomeIconRes = welcome.iconName?.let { iconResId(it) }
    val avatarPainter = if (welcomeIconRes == null) null else painterResource(welcomeIconRes)
    // The icon size defaults to 20dp when the top bar does not set one.
    val topBarIconSize = (state.topBar.iconSize?.toFloat() ?: 20f).dp
    val topInset = with(density) {
        topBarHeightPx(WindowInsets.statusBars.getTop(density), CompactHeight.roundToPx()).toDp()
    }

    var isInputFocused by remember { mutableStateOf(false) }
    val panelHeight = remember { mutableStateOf(0) }
    var listBounds by remember { mutableStateOf<Rect?>(null) }
    var avatarBounds by remember { mutableStateOf<Rect?>(null) }
    var topBarBounds by remember { mutableStateOf<Rect?>(null) }
    val focusManager = LocalFocusManager.current
    // Content clears whichever is taller, the keyboard or the panel.
    val contentBottom = max(keyboardHeight, panelHeight.value)
    panelHeight.value
    val lastKeyboardHeight = remember { mutableStateOf(0) }
    // When the keyboard opens, the panel height is reset so the panel and keyboard do not stack. A
    // height of 0 is ignored, so closing the keyboard leaves panel state as it was.
    LaunchedEffect(keyboardHeight) {
        if (keyboardHeight > 0) {
            lastKeyboardHeight.value = keyboardHeight
            panelHeight.value = 0
        }
    }
    val showSuggestions = shouldShowSuggestions(contentBottom, isInputFocused, overlay.isVisible)

    // Messages present on first composition are shown without the typing animation.
    val initialMessages = remember { state.messages }
    // Only history messages of the two assistant types start as settled. Live messages can still
    // animate.
    var settledMarkdownKeys by remember {
        mutableStateOf(
            initialMessages
                .filter { it.type == "assistant_markdown_message" && it.isHistory }
                .map { messageKey(it.groupIndex, it.id) }
                .toSet()
        )
    }
    var settledCustomKeys by remember {
        mutableStateOf(
            initialMessages
                .filter { it.type == "assistant_custom_message" && it.isHistory }
                .map { messageKey(it.groupIndex, it.id) }
                .toSet()
        )
    }
    LaunchedEffect(state.messages) {
        val keys = state.messages.map { messageKey(it.groupIndex, it.id) }.toSet()
        // Intersect only drops keys whose messages are gone and never adds any. Messages that
        // arrive later are therefore never treated as settled.
        settledMarkdownKeys = settledMarkdownKeys intersect keys
        settledCustomKeys = settledCustomKeys intersect keys
    }
    val latestMarkdownKey = remember(state.messages) {
        state.messages.lastOrNull { it.type == "assistant_markdown_message" }
            ?.let { messageKey(it.groupIndex, it.id) }
    }
    val latestCustomKey = remember(state.messages) {
        state.messages.lastOrNull { it.type == "assistant_custom_message" }
            ?.let { messageKey(it.groupIndex, it.id) }
    }
    val lastSettledMessage = remember(state.messages) { state.messages.lastOrNull { !it.isLoading } }
    val lastAnswerMessage = remember(state.messages) { state.messages.lastOrNull { isAnswerMessage(it) } }

    val animatingMessageKey = rememberSaveable { mutableStateOf<String?>(null) }
    val typedLengths = rememberSaveable { mutableStateOf(emptyMap<String, Int>()) }
    val frozenLengths = remember { LinkedHashMap<String, Int>() }
    var completedTypingKeys by rememberSaveable { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(latestMarkdownKey, latestCustomKey, state.messages, typedLengths.value, completedTypingKeys) {
        // The markdown key is chosen before the custom key. The result is null when both are
        // settled, completed or absent. The effect reruns when typed lengths or completed keys
        // change, so a finished message hands over or clears the animation.
        animatingMessageKey.value = listOfNotNull(latestMarkdownKey, latestCustomKey).firstOrNull { key ->
            key !in settledMarkdownKeys && key !in settledCustomKeys && key !in completedTypingKeys
        }
    }
    // The effect is keyed on the last message id, so it runs once per new tail message. Index 0 is
    // the newest item because the list is reversed.
    LaunchedEffect(state.messages.lastOrNull()?.id) {
        if (state.messages.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }
    LaunchedEffect(listState, displayMessages.size, scrollRequest.id, scrollRequest.messageId) {
        // This reads state.scrollRequest rather than the scrollRequest captured above. If the id
        // is not found, the request stays pending and is retried when displayMessages.size
        // changes.
        val targetId = state.scrollRequest.messageId ?: return@LaunchedEffect
        val index = displayMessages.indexOfFirst { it.id == targetId }
        if (index >= 0) {
            listState.scrollToItem(index)
            // The request is reported as handled only after the scroll has happened.
            callbacks.onScrollRequestHandled()
        }
    }

    // The keys include the animating key, typed lengths and lastSettledMessage, so the onStop
    // closure always sees current values.
    val pageCallbacks = remember(
        animatingMessageKey.value,
        callbacks,
        state.messages,
        typedLengths.value,
        lastSettledMessage
    ) {
        callbacks.copy(
            onSend = { callbacks.onSend() },
            onInputChange = { text -> callbacks.onInputChange(text) },
            onVoiceInput = { callbacks.onVoiceInput() },
            onStop = {
                // Keep the length typed so far for the message whose animation is stopped.
                val key = animatingMessageKey.value
                if (lastSettledMessage != null && key != null) {
                    // The current typed length is copied only if the typing animation has recorded
                    // one. A frozen key then stops animating in the list item.
                    typedLengths.value[key]?.let { frozenLengths[key] = it }
                }
                animatingMessageKey.value = null
                callbacks.onStop()
            },
        )
    }

    Box(modifier = modifier.fillMaxSize().background(backgroundColor(background))) {
        ChatBackground(background)
        Column(modifier = Modifier.fillMaxSize()) {
            if (shouldShowTopBar(state.topBar.isVisible, overlay.isVisible, showSuggestions)) {
                val showsLogoText = shouldShowLogoText(
                    state.topBar.logoText,
                    state.topBar.title,
                    !topBarIconName.isNullOrBlank()
                )
                var showsLogo = shouldShowTopBarLogo(!topBarIconName.isNullOrBlank(), isIntroVisible, showsLogoText)
                val fadesInLogo = collapsesAvatar && !isWelcomeItemVisible && !showsLogoText
                // For a collapsing avatar, the logo shows only once the welcome item has left the
                // screen and no logo text is shown.
                if (collapsesAvatar) {
                    showsLogo = fadesInLogo
                }
                val topBarIconRes = topBarIconName?.let { iconResId(it) }
                val topBarIconPainter = if (topBarIconRes == null) null else painterResource(topBarIconRes)
                val iconHeightMode = HzTopNavigationIconHeightMode.Title
                val logoIconSize = state.topBar.iconSize?.dp ?: 20.dp
                val logoStyle = TopNavigationActionStyle(
                    iconSize = logoIconSize,
                    textStyle = state.topBar.titleStyle,
                    iconHeightMode = iconHeightMode,
                )
                // The logo container alpha follows collapseProgress while the floating avatar
                // fades out.
                val animatedLogoStyle = if (fadesInLogo) {
                    logoStyle.copy(containerColor = Color.Transparent.copy(alpha = collapseProgress))
                } else {
                    logoStyle
                }
                // No logo action is created when neither text nor logo would be shown.
                val logoAction = if (!showsLogoText && !showsLogo) {
                    null
                } else {
                    TopNavigationAction(
                        text = if (showsLogoText) state.topBar.logoText else "",
                        onClick = {},
                        icon = topBarIconPainter,
                        style = animatedLogoStyle,
                    )
                }
                // The top bar bounds are the end point of the avatar collapse animation.
                Box(modifier = Modifier.onGloballyPositioned { topBarBounds = it.boundsInRoot() }) {
                    val showBackButton = state.topBar.showBackButton
                    val onBack = callbacks.onBack
                    val title = state.topBar.title
                    val visibleTitle = if (title != null && title.isNotBlank()) title else null
                    val titleAlignment = state.topBar.titleAlignment
                    val actions: (@Composable () -> Unit)? = if (state.topBar.hasActions) {
                        { TopBarActions(state.topBar, callbacks) }
                    } else {
                        null
                    }
                    HzTopNavigationBar(
                        null,
                        true,
                        visibleTitle,
                        titleAlignment,
                        showBackButton,
                        onBack,
                        null,
                        logoAction,
                        actions,
                        hzTopNavigationStyle(
                            TopNavigationPadding(10.dp, 4.dp, 20.dp, 12.dp, 8.dp, true, null, null),
                            topBarColor(state.topBar)
                        ),
                        false,
                    )
                }
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onGloballyPositioned { listBounds = it.boundsInRoot() }
                            .then(
                                if (showSuggestions) {
                                    Modifier
                                } else {
                                    // The tap that clears focus moves to the inner box while
                                    // suggestions show. Only one of the two boxes handles it at a
                                    // time.
                                    Modifier.pointerInput(Unit) {
                                        detectTapGestures { focusManager.clearFocus() }
                                    }
                                }
                            )
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer { alpha = if (showSuggestions) 0f else 1f }
                                .then(
                                    if (showSuggestions) {
                                        Modifier.pointerInput(Unit) {
                                            detectTapGestures { focusManager.clearFocus() }
                                        }
                                    } else {
                                        Modifier
                                    }
                                )
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize().then(
                                    if (overlay.isVisible) {
                                        // While the overlay is open, a tap anywhere on the list
                                        // dismisses it. No ripple is shown.
                                        Modifier.clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) { callbacks.onOverlayDismiss() }
                                    } else {
                                        Modifier
                                    }
                                ),
                                state = listState,
                                reverseLayout = true,
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                items(displayMessages.size) { index ->
                                    val message = displayMessages[index]
                                    val key = messageKey(message.groupIndex, message.id)
                                    if (message.isUser) {
                                        UserMessageItem(message, streamingKey, messageConfig) { action ->
                                            callbacks.onMessageAction(action)
                                        }
                                    } else {
                                        ChatMessageItem(
                                            message,
                                            key == animatingMessageKey.value && key !in frozenLengths,
                                            message == lastSettledMessage,
                                            completedTypingKeys,
                                            { finishedKey -> completedTypingKeys = completedTypingKeys + finishedKey },
                                            messageRendererMap,
                                            { type, payload -> callbacks.onRendererAction(type, payload) },
                                            cardRendererMap,
                                            { type, payload -> callbacks.onCardAction(type, payload) },
                                            key in settledMarkdownKeys || key in settledCustomKeys,
                                        )
                                    }
                                }
                                if (welcome.isVisible) {
                                    item {
                                        WelcomeHeader(welcome, Modifier) { bounds -> avatarBounds = bounds }
                                    }
                                }
                            }
                        }
                        if (showSuggestions) {
                            SuggestionPanel(
                                state.suggestions,
                                0.dp,
                                { suggestion -> callbacks.onSuggestionClick(suggestion) },
                                callbacks.onSuggestionsMore,
                                callbacks.onSuggestionsClose,
                                { focusManager.clearFocus() },
                            )
                        }
                    }
                    val inputState = if (quickActions.isNotEmpty()) {
                        // Quick actions passed in replace the composer's own only when the list is
                        // non-empty.
                        composerState.copy(quickActions = quickActions)
                    } else {
                        composerState
                    }
                    val isAwaiting = isAwaitingReply(
                        lastSettledMessage,
                        animatingMessageKey.value,
                        composerState.isGenerating
                    )
                    // The input bar is removed while a full-page loading presentation is shown.
                    // The overlay below takes its place.
                    if (loadingPresentation != ChatLoadingPresentation.Shimmer &&
                        loadingPresentation != ChatLoadingPresentation.CenterNormal
                    ) {
                        ChatInputBar(
                            Modifier
                                .imePadding()
                                .padding(bottom = (if (contentBottom > 0) 0 else navigationBarBottomValue).dp),
                            inputState,
                            pageCallbacks,
                            isAwaiting,
                            { focused -> isInputFocused = focused },
                            listOfNotNull(listBounds),
                            inputState.draftText,
                            null,
                            null,
                            contentBottom,
                            { height -> panelHeight.value = height },
                        )
                    }
                }
                if (loadingPresentation == ChatLoadingPresentation.Shimmer ||
                    loadingPresentation == ChatLoadingPresentation.CenterNormal
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        ChatLoadingOverlay(
                            state.loadingPresentation,
                            state.loadingTitle,
                            state.loadingDescription,
                            topInset,
                            navigationBarBottom
                        )
                    }
                }
            }
        }
        AnimatedVisibility(
            visible = overlay.isVisible,
            modifier = Modifier.fillMaxSize().padding(top = topInset),
            enter = slideInVertically(spring(1f, 200f)) { with(density) { -24.dp.roundToPx() } } +
                expandVertically(spring(1f, 400f), expandFrom = Alignment.Top) +
                fadeIn(),
            exit = slideOutVertically(spring(1f, 1500f)) { with(density) { -24.dp.roundToPx() } } +
                shrinkVertically(spring(1f, 1500f), shrinkTowards = Alignment.Top) +
                fadeOut(),
        ) {
            AiChatOverlayPanel(state, callbacks)
        }
    }

    // Moves the welcome avatar from its list position into the top bar while the list scrolls.
    if (collapseProgress > 0.01f && avatarPainter != null) {
        // Nothing is drawn until both the avatar and top bar bounds have been measured.
        val startBounds = avatarBounds
        val endBounds = topBarBounds
        if (startBounds != null && endBounds != null) {
            val startX = startBounds.center.x
            val startY = startBounds.center.y
            val endX = if (state.topBar.titleAlignment == HzTopNavigationSingleLineTitleAlignment.Center) {
                endBounds.center.x
            } else {
                // For a start-aligned title, the target is the icon centre: left edge, plus half
                // the icon size, plus 16dp. At density 3 with a 20dp icon, this gives 0 + 30 + 48
                // = 78px.
                endBounds.left + with(density) { topBarIconSize.toPx() } / 2f + with(density) { 16.dp.toPx() }
            }
            val endY = endBounds.center.y
            // The position is a linear blend from start to end. For example, startX 540 and endX
            // 78 at progress 0.5 give 309.
            val x = (endX - startX) * collapseProgress + startX
            val y = (endY - startY) * collapseProgress + startY
            val startSize = with(density) { 64.dp.toPx() }
            // The size shrinks linearly from 64dp to the top bar icon size. At density 3, 192px
            // and 60px at progress 0.5 give 126px.
            val avatarSize = (with(density) { topBarIconSize.toPx() } - startSize) * collapseProgress + startSize
            val avatarAlpha = 1f - collapseProgress
            val halfSize = avatarSize / 2f
            Image(
                painter = avatarPainter,
                contentDescription = null,
                modifier = Modifier
                    .offset(with(density) { (x - halfSize).toDp() }, with(density) { (y - halfSize).toDp() })
                    .size(with(density) { avatarSize.toDp() })
                    .graphicsLayer { alpha = avatarAlpha },
            )
        }
    }
}
