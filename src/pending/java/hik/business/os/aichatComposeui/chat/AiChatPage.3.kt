package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState
import ezpm.tokens.LocalColors
import hik.business.os.aichatComposeui.lib.R

val logoSize = 64.dp

/**
 * Plain Int addition wraps on overflow, for example Int.MAX_VALUE + 1 gives Int.MIN_VALUE.
 */
fun sumCounts(first: Int, second: Int): Int = first + second

@Composable
fun ChatShimmerLayout(
    label: String,
    width: Float,
    height: Float,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.kuno_logo))
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Plays nothing until the composition has loaded, then loops for as long as it is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(64.dp),
            iterations = Int.MAX_VALUE,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = StringRes2.getString("osai_loading_name"),
            color = LocalColors.current.base.text.primary,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
    }
}

// Only evaluated while no placeholder is forced and no session state is given; otherwise always true.
fun shouldDisplayMessage(
    message: AiChatMessageUiState?,
    chatSessionState: String?,
    showPlaceholder: Boolean,
): Boolean {
    // Forced placeholders and session states bypass every check below, even when message is null.
    if (!showPlaceholder && chatSessionState == null) {
        if (message == null) return false
        val isThinking = message.isThinking
        // Streaming messages stay hidden until streaming ends.
        if (isStreamingMessageActive(message)) return false
        // A null isThinking counts as not thinking, here and below.
        if (!message.isFromCurrentUser &&
            message.messageKind == "assistant_markdown_message" &&
            isThinking != true
        ) {
            // Any one non-blank text field or non-empty list is enough; an empty assistant reply
            // is hidden even before it completes.
            val hasDirectContent = !message.markdownText.isNullOrBlank() ||
                !message.plainText.isNullOrBlank() ||
                !message.customMessageType.isNullOrBlank() ||
                !message.customPayloadJson.isNullOrBlank() ||
                !message.titleText.isNullOrBlank() ||
                !message.descriptionText.isNullOrBlank() ||
                message.thoughtSteps.isNotEmpty() ||
                message.categories.isNotEmpty() ||
                message.suggestions.isNotEmpty() ||
                message.actions.isNotEmpty()
            if (!hasDirectContent) return false
        }
        // Only a thinking message or one whose response is not yet completed gets past this point,
        // for either sender.
        if (isThinking != true && message.isResponseCompleted) return false
    }
    return true
}

@Composable
fun ChatSkeletonLayout(
    shortcutLogoUrl: String,
    chatPageTitle: String?,
) {
    // Falls back to the large chat logo when the shortcut has no icon of its own.
    val logoRes = getShortcutIconRes(shortcutLogoUrl) ?: getShortcutIconRes("chat_large_logo")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With neither icon resolvable, the column starts directly with the title or the welcome
        // text.
        if (logoRes != null) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(logoSize),
            )
        }
        if (!chatPageTitle.isNullOrBlank()) {
            val titleColor = LocalColors.current.base.text.primary
            val titleGradient = LocalColors.current.brand.gradients.text.title
            Text(
                text = chatPageTitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = titleColor,
                style = TextStyle(
                    brush = Brush.linearGradient(
                        listOf(titleGradient.start, titleGradient.middle, titleGradient.end),
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 22.sp,
                ),
            )
        }
        Spacer(Modifier.height(16.dp))
        // The 16dp spacer sits between two 12dp gaps, so the welcome text ends up 40dp below the
        // title, or below the logo when there is no title.
        Text(
            text = StringRes2.getString("hc_vqa_welcome_title"),
            color = LocalColors.current.base.text.primary,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
        ChatLoadingSkeletonBlocks()
    }
}

/**
 * True only when the shortcut placement is shown with neither a title nor any visible session
 * history.
 */
fun isOnlyShortcutPlacementVisible(
    shouldShowShortcutPlacement: Boolean,
    shouldShowChatPageTitle: Boolean,
    hasVisibleSessionHistory: Boolean,
): Boolean =
    shouldShowShortcutPlacement &&
        !shouldShowChatPageTitle &&
        !hasVisibleSessionHistory
