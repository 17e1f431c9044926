package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.controls.toast.LocalHzToastCenter
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.chatui.RemoteImage
import ezpm.modifier.clipRounded
import hik.business.os.aichatComposeui.lib.R
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue

/**
 * Feedback bar under an assistant message: like and dislike, optional copy and delete, and a
 * trailing refresh.
 */
@Composable
fun AssistantFeedbackActions(
    message: AiChatMessageUiState,
    latestAssistantMessageId: String?,
    options: AssistantFeedbackOptions,
    onAction: (AiChatAction) -> Unit,
) {
    val feedback = message.assistantFeedbackValue
    // Context and toast center are read during composition because composition locals cannot be
    // read inside the click lambdas.
    val context = LocalContext.current
    val hzToastCenter = LocalHzToastCenter.current
    val copiedMessage = StringRes2.localize("osai_copied")
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 上分割线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp)
                .height(1.dp)
                .background(Color(0x1F000000)),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Feedback holds one value, so at most one of like or dislike is highlighted. Any
                // other value leaves both unselected.
                FeedbackIconButton(
                    iconRes = R.drawable.icon_like,
                    selected = feedback == AssistantFeedbackValue.Liked,
                    onClick = { onAction(AiChatAction.AssistLike) },
                )
                FeedbackIconButton(
                    iconRes = R.drawable.icon_dislike,
                    selected = feedback == AssistantFeedbackValue.Disliked,
                    onClick = { onAction(AiChatAction.AssistDislike) },
                )
            }
            val showCopyButton = options.showCopy
            val showDeleteButton = options.showDelete
            // The vertical divider appears only when at least one right-hand button follows it, so
            // it never hangs at the end alone.
            if (showCopyButton || showDeleteButton) {
                // 分割线，左右各有 12dp padding
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .width(1.dp)
                        .height(18.dp)
                        .background(Color(0x1F000000)),
                )
            }
            // 右侧操作按钮组
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                if (showCopyButton) {
                    // Copy is handled here rather than through onAction. Null content is copied as
                    // the resolved empty string, and the toast always follows.
                    FeedbackIconButton(
                        iconRes = R.drawable.icon_copy,
                        selected = false,
                        onClick = {
                            val text = StringRes2.resolveMetaContent(message.content.orEmpty())
                            AndroidUtilCompose.copyToClipboard(context, text)
                            hzToastCenter.show(copiedMessage)
                        },
                    )
                }
                if (showDeleteButton) {
                    FeedbackIconButton(
                        iconRes = R.drawable.icon_delete,
                        selected = false,
                        onClick = { onAction(AiChatAction.AssistDelete) },
                    )
                }
            }
            // Refresh appears only on the latest assistant message, and only when options allow it
            // and isSpecialAssistantMessage accepts the message. A null latest id never matches,
            // so no refresh is shown then.
            if (options.showRefresh && latestAssistantMessageId != null && message.messageId == latestAssistantMessageId && isSpecialAssistantMessage(message)) {
                // The weighted spacer takes the leftover width, pushing the refresh button to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                FeedbackIconButton(
                    iconRes = R.drawable.icon_guide_refresh,
                    selected = false,
                    onClick = { onAction(AiChatAction.RegenerateLatestAssistant) },
                )
            }
        }
    }
}

// UserImageContent：用户发送图片内容，单图显示 200×240dp 大图，多图显示 80dp 并列方图
@Composable
fun UserImageContent(message: AiChatMessageUiState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 多图列表为空时回退到单张本地图片
        val urls = message.localImageReferences.ifEmpty {
            listOfNotNull(message.localImageReference)
        }
        // Exactly one image gets the large 200×240dp crop. Two or more share a non-wrapping row of
        // 80dp squares.
        if (urls.size == 1) {
            RemoteImage(
                url = urls.first(),
                modifier = Modifier
                    .width(200.dp)
                    .height(240.dp)
                    .clipRounded(12f)
                    .background(Color(0x1A000000)),
                contentScale = ContentScale.Crop,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                urls.forEach { url ->
                    RemoteImage(
                        url = url,
                        modifier = Modifier
                            .size(80.dp)
                            .clipRounded(8f)
                            .background(Color(0x1A000000)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        StatusText()
    }
}

val CompactHeight = 56.dp
