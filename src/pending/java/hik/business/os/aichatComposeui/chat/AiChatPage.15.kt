package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat.StringRes
import ezpm.aichat2.AiChatAttachmentItemUiState
import ezpm.aichat2.AiChatBackgroundUiState
import ezpm.aichat2.AiChatMessageActionUiState
import ezpm.aichat2.AiChatMessageGroup
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatTopBarUiState
import ezpm.modifier.clipRounded
import ezpm.tokens.LocalColors
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation

val LargeSize = 64.dp

@Composable
internal fun AttachmentPanel(
    items: List<AiChatAttachmentItemUiState>,
    onItemClick: (AiChatAttachmentItemUiState, String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
    ) {
        items.forEach { item ->
            AttachmentPanelItem(item, Modifier.weight(1f)) { onItemClick(item, item.id) }
        }
    }
}

@Composable
fun AttachmentPanelItem(
    item: AiChatAttachmentItemUiState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Surface(
        modifier = modifier
            .height(66.dp)
            .clipRounded(12.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(text = item.title)
        }
    }
}

fun findSearchSuggestionRefreshAction(message: AiChatMessageUiState): AiChatMessageActionUiState? {
    // Returns null for other message kinds, or when no action has this id.
    if (message.messageKind != "assistant_search_suggestion_message") {
        return null
    }
    return message.actions.firstOrNull { action ->
        action.id == "search_suggestion_refresh"
    }
}

fun findVisibleItemByIndex(
    visibleItems: List<LazyListItemInfo>,
    index: Int?,
): LazyListItemInfo? {
    // Returns null for a null index or for an item that is not currently visible.
    if (index == null) {
        return null
    }
    return visibleItems.firstOrNull { item ->
        item.index == index
    }
}

@Composable
fun ChatBubble(
    isUserMessage: Boolean,
    text: String,
    highlighted: Boolean,
    header: @Composable () -> Unit,
    onClick: () -> Unit,
    footer: @Composable () -> Unit,
) {
    // The top corner on the speaker's side is square: top-end for the user, top-start for the
    // assistant.
    val shape = if (isUserMessage) {
        RoundedCornerShape(12.dp, 0.dp, 12.dp, 12.dp)
    } else {
        RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
    }
    val borderBrush = Brush.linearGradient(
        listOf(Color(0xFFFF617D), Color(0xFFBF5DFF), Color(0xFF5259FD)),
    )
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .align(if (isUserMessage) Alignment.TopEnd else Alignment.TopStart)
                .widthIn(max = maxWidth)
                .then(if (highlighted) Modifier.border(1.dp, borderBrush, shape) else Modifier)
                .clip(shape)
                .clickable(onClick = onClick)
                .padding(12.dp),
        ) {
            header()
            Text(text = text)
            footer()
        }
    }
}

fun backgroundColor(background: AiChatBackgroundUiState): Color {
    // Returns the same color for every state.
    return Color(0xFFFFFFFF)
}

fun topBarColor(topBar: AiChatTopBarUiState): Color {
    return Color(0x00000000L)
}

@Composable
fun ChatCenterNormalLayout(extraTop: Float, extraBottom: Float) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // CompositionLocal values can only be read during composition, so the lambda returns this
        // captured value.
        val loadingColor = LocalColors.current.core.brand.primary
        HzLoading(
            modifier = Modifier.padding(top = 8.dp),
            colorProvider = { loadingColor },
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = StringRes.localize("osai_loading_name"),
            color = LocalColors.current.core.comp.base,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
    }
}

@Composable
fun ChatInitialLoadingPlaceholder(
    presentation: ChatLoadingPresentation,
    title: String,
    subtitle: String,
    extraTop: Float,
    extraBottom: Float,
) {
    when (presentation) {
        ChatLoadingPresentation.Skeleton -> ChatSkeletonLayout(title, subtitle)
        ChatLoadingPresentation.Shimmer -> ChatShimmerLayout(title, extraTop, extraBottom)
        ChatLoadingPresentation.CenterNormal -> ChatCenterNormalLayout(extraTop, extraBottom)
        // Nothing is drawn.
        ChatLoadingPresentation.None -> Unit
    }
}

fun groupMessages(messages: List<AiChatMessageUiState>): List<AiChatMessageGroup> {
    // An empty input gives an empty list.
    if (messages.isEmpty()) {
        return emptyList()
    }
    val groups = mutableListOf<AiChatMessageGroup>()
    var currentTrailingAssistantGroup = mutableListOf<AiChatMessageUiState>()

    fun flushTrailingAssistantGroup() {
        if (currentTrailingAssistantGroup.isNotEmpty()) {
            // Runs are stored newest-first. For example, A1, then A2 and A3 that both merge,
            // becomes one group [A3, A2, A1].
            groups += AiChatMessageGroup(messages = currentTrailingAssistantGroup.reversed())
            currentTrailingAssistantGroup = mutableListOf()
        }
    }

    messages.forEach { message ->
        val shouldFormOwnGroup = message.isFromCurrentUser ||
            message.messageKind == "assistant_welcome_message" ||
            message.messageKind == "assistant_search_suggestion_message"

        // User, welcome and search-suggestion messages never join a run. They end any open run
        // first, so the output keeps the input order.
        if (shouldFormOwnGroup) {
            flushTrailingAssistantGroup()
            groups += AiChatMessageGroup(messages = listOf(message))
            return@forEach
        }

        // The first assistant message after a flush always opens a new run, whatever its
        // mergesIntoPreviousBubble says. Later messages join the run only if they merge.
        if (currentTrailingAssistantGroup.isEmpty() || message.mergesIntoPreviousBubble) {
            currentTrailingAssistantGroup.add(message)
            return@forEach
        }

        // This message closes the open run and stands alone without opening a new run. The next
        // assistant message starts a fresh run.
        flushTrailingAssistantGroup()
        groups += AiChatMessageGroup(messages = listOf(message))
    }
    // This keeps a run that is still open at the end of the list from being dropped.
    flushTrailingAssistantGroup()
    return groups
}
