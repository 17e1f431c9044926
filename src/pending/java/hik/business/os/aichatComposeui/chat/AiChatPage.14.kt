package hik.business.os.aichatComposeui.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.controls.loading.LoadingIndicator
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.aichat2.AiChatMessageGroup
import ezpm.aichat2.AiChatMessageUiState

val CompactHeight = 56.dp
val logoSize = 64.dp

@Composable
fun AssistantThinkingSection(
    message: AiChatMessageUiState,
    isThinking: Boolean,
    onSelect: (String) -> Unit,
    isResponseCompleted: Boolean,
    selection: Set<String>,
    onDismiss: (String) -> Unit,
    renderFooter: Map<String, Any>,
    onRetry: (String, Boolean) -> Unit,
    changed1: Map<String, Any>,
    changed2: (String, Boolean) -> Unit,
    onExpand: (String) -> Unit = {},
    showsThoughtHeader: Boolean = false,
    onToggle: ((String) -> Unit)? = null,
) {
    val hasThought = message.thinking == true
    // The built-in header appears only while thinking is true and the caller does not draw its own
    // thought header.
    val showHeader = hasThought && !showsThoughtHeader
    // Nothing renders when thinking is null or hidden, and with the caller's own thought header it
    // renders only once there is thinking content.
    val shouldRender = when {
        message.thinking == null -> false
        !message.thinkingVisible -> false
        showsThoughtHeader -> !message.thinkingContent.isNullOrEmpty()
        else -> true
    }
    if (!shouldRender) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(x = (-4).dp, y = (-4).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        assistantThinkingHeader(
            showHeader,
            isThinking,
            onSelect,
            message.thinkingSteps.isNotEmpty(),
            onToggle
        )
        assistantThinkingContent(
            message,
            isThinking,
            isResponseCompleted,
            selection,
            onDismiss,
            renderFooter,
            onRetry,
            changed1,
            changed2,
            null,
            showsThoughtHeader
        )
        // The loading indicator follows the same rule as the header, so it shows only while
        // thinking is true and no caller header is drawn.
        if (showHeader) {
            // The theme color is read here, during composition, and the lambda only hands back the
            // captured value.
            val color = AppTheme.colors.brand.primary.main
            LoadingIndicator(
                Modifier.padding(top = 8.dp),
                { color }
            )
        }
    }
}

// Reads the soft keyboard height through a hidden InputMethodManager method; 0 when unavailable.
fun getKeyboardHeight(view: View): Int {
    return try {
        // A null InputMethodManager gives 0 rather than an exception.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        (imm?.let {
            // A missing method throws and is caught, so the result is 0. A non-Int result also
            // gives 0.
            val method = InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")
            method.invoke(it) as? Int
        } ?: 0)
    } catch (e: Exception) {
        e.message
        0
    }
}

@Composable
fun AssistantWelcomeMessageContent(
    message: AiChatMessageUiState,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no icon name, or one that resolves to null, the logo is left out and only the title
        // is shown.
        val logoRes = message.iconName?.let { resourceName -> resolveDrawableRes(resourceName) }
        if (logoRes != null) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier.size(logoSize)
            )
        }
        Text(
            text = message.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF525B),
                        Color(0xFFBF5DFF),
                        Color(0xFF5259FD)
                    )
                ),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * For example, [no logo, logo, logo] gives 1. The result is null rather than -1 when no group
 * holds the logo.
 */
fun indexOfLargeLogoGroup(messageGroups: List<AiChatMessageGroup>): Int? {
    return messageGroups.indexOfFirst { group ->
        group.messages.any { it.iconName == "chat_large_logo" }
    }.takeUnless { it == -1 }
}

@Composable
fun AssistantWelcomeMessageRow(message: AiChatMessageUiState) {
    AssistantWelcomeMessageContent(message = message, modifier = Modifier.fillMaxWidth())
}

fun getLastMatchingMessageText(messages: List<AiChatMessageUiState>): String? {
    // This is null when no message matches.
    return messages.lastOrNull { isMatchingMessage(it) }?.text
}
