package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.controls.toast.LocalHzToastCenter
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState

@Composable
fun UnsupportedMessageContent(message: AiChatMessageUiState) {
    val context = LocalContext.current
    val toastManager = LocalHzToastCenter.current
    val copySuccessText = StringRes2.localize("osai_copied")
    var showCopyMenu by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // Falls back through the text fields to messageKind, so the bubble shows the kind name when no
    // text is set.
    val messageText = message.plainText ?: message.markdownText ?: message.titleText ?: message.messageKind
    // Measured size of the message, used to place the copy popup
    var messageWidthPx by remember { mutableIntStateOf(0) }
    var messageHeightPx by remember { mutableIntStateOf(0) }
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
                messageWidthPx = coordinates.size.width
                messageHeightPx = coordinates.size.height
            },
        contentAlignment = Alignment.TopStart
    ) {
        // onClick is a no-op and indication is null, so a tap does nothing visible; only a long
        // press opens the copy menu.
        Column(
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {},
                onLongClick = {
                    showCopyMenu = true
                }
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = messageText,
                color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp
                )
            )
        }

        if (showCopyMenu) {
            // Keyed on everything the lambda captures, so a changed message or locale copies the
            // current text, not a stale one.
            val onCopy = remember(context, messageText, toastManager, copySuccessText) {
                {
                    copyTextToClipboard(
                        context = context,
                        text = messageText,
                        toastManager = toastManager,
                        successToastMessage = copySuccessText
                    )
                    // Copying also closes the popup; only onCopy and onDismiss reset the flag.
                    showCopyMenu = false
                }
            }
            // Needs no keys because it only writes state.
            val onDismiss = remember { { showCopyMenu = false } }
            userMessageCopyPopup(
                messageWidthPx = messageWidthPx,
                messageHeightPx = messageHeightPx,
                onCopy = onCopy,
                onDismiss = onDismiss
            )
        }
    }
}
