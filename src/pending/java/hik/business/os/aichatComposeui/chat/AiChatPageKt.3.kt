package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ezpm.aichat2.AiChatMessageGroup
import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.ChatMessageRowContent
import ezpm.image.ASImageLocalBitmap
import ezpm.modifiers.roundedCorners

val logoSize = 64.dp

@Composable
fun ChatMessageRow(
  group: AiChatMessageGroup,
  listState: LazyListState,
  currentUserId: String,
  draftText: String,
  expandedIds: Set<String>,
  collapsedIds: Set<String>,
  timestamps: Map<String, String>,
  selectedIds: Set<String>,
  extras: Map<String, String>,
  renderers: Map<String, ChatBlockRenderer>,
  progressById: Map<String, Float>,
  assistantLogoAssetName: String,
  feedbackOptions: AssistantFeedbackOptions,
  isLast: Boolean,
  onAction: (String, String, String) -> Unit,
  onDelete: (String) -> Unit,
  onCopy: (String) -> Unit,
  onRetry: (String) -> Unit,
  onRefresh: (String) -> Unit,
) {
  // The group must hold at least one message; first() throws NoSuchElementException on an empty
  // group. Only this first message drives the row.
  val message = group.messages.first()
  val kind = message.messageKind
  val status = message.status
  // Welcome messages skip the timestamp, renderer lookup and bubble layout entirely.
  if (kind == "assistant_welcome_message") {
    assistantWelcomeMessageRow(message)
    return
  }
  val isFromCurrentUser = message.isFromCurrentUser
  val customKey = message.customMessageType?.takeIf { it.isNotBlank() }
  // A non-blank customMessageType picks the renderer before the kind does. A blank one counts as
  // absent, so lookup falls back to the kind.
  val renderer = customKey?.let { renderers[it] } ?: renderers[kind]
  // With no matching renderer the bubble is treated as enabled.
  val isEnabled = renderer?.isEnabled ?: true
  val shouldUsePlainColumn =
    (group.messages.firstOrNull()?.messageKind == "assistant_search_suggestion_message" ||
     group.messages.firstOrNull()?.messageKind == "assistant_custom_message")

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(6.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A blank timestampText hides the line even when showsTimestamp is set.
    if (message.showsTimestamp && message.timestampText.isNotBlank()) {
      // Forces left-to-right layout so the timestamp text reads the same way in right-to-left
      // locales.
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        ASText(
          message.timestampText,
          modifier = Modifier.fillMaxWidth(),
          maxLines = 1,
          fontSize = 12,
          fontFamily = ASDisplayFontFamily,
          fontWeight = FontWeight.SemiBold,
          color = ASColorTextSecond.copy(alpha = 0.6f),
          textAlign = TextAlign.Center,
        )
      }
    }

    // Thumbnails show only for the current user's text kinds. The list wins when non-empty;
    // otherwise the single reference is used, and a null one gives an empty list.
    val imageReferences = if (isFromCurrentUser &&
      setOf("user_text", "user_text_with_images").contains(message.messageKind)
    ) {
      message.localImageReferences.ifEmpty {
        listOfNotNull(message.localImageReference)
      }
    } else {
      emptyList()
    }

    // When there are images, the text bubble (if any) sits above a row of thumbnails, and the
    // bubble content gets no group and no feedback actions.
    if (imageReferences.isNotEmpty()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = if (isFromCurrentUser) Alignment.End else Alignment.Start,
      ) {
        // The bubble is skipped when the text is null or blank, leaving only the thumbnails.
        message.plainText?.takeIf { it.isNotBlank() }?.let { text ->
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isFromCurrentUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top,
          ) {
            messageBubble(
              isFromCurrentUser,
              messageKind = message.messageKind,
              isEnabled,
              leadingContent = if (isFromCurrentUser && status == "failed") {
                {
                  FailedMessageIcon(
                    messageId = message.messageId,
                    modifier = Modifier.padding(top = 3.dp),
                    onRetry = onRetry,
                  )
                  Spacer(Modifier.width(3.dp))
                }
              } else {
                null
              },
              onRetryClick = if (isFromCurrentUser && status == "failed") {
                // Keyed on onRetry and message, so the retry lambda is rebuilt only when either
                // changes, not on every recomposition.
                remember(onRetry, message) { { onRetry(message.messageId) } }
              } else {
                null
              },
            ) {
              ChatMessageRowContent(
                modifier = Modifier,
                message = message,
                listState = listState,
                currentUserId = currentUserId,
                draftText = draftText,
                expandedIds = expandedIds,
                collapsedIds = collapsedIds,
                timestamps = timestamps,
                selectedIds = selectedIds,
                renderers = renderers,
                progressById = progressById,
                assistantLogoAssetName = assistantLogoAssetName,
                feedbackOptions = feedbackOptions,
                onAction = onAction,
                onDelete = onDelete,
                onCopy = onCopy,
                onRefresh = onRefresh,
              )
            }
          }
        }
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          if (isFromCurrentUser && status == "failed") {
            // Wrapping the icon makes its whole box trigger a retry, with no ripple since
            // indication is null.
            Box(
              modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onRetry, message) { { onRetry(message.messageId) } },
              ),
            ) {
              FailedMessageIcon(
                messageId = message.messageId,
                onRetry = onRetry,
              )
            }
            Spacer(Modifier.width(3.dp))
          }
          // Each reference becomes a 48 dp cropped square with 12-radius corners over a faint dark
          // background.
          imageReferences.forEach { reference ->
            ASImageLocalBitmap(
              reference,
              modifier = Modifier
                .size(48.dp)
                .roundedCorners(12)
                .background(Color(0x1A000000)),
              contentScale = ContentScale.Crop,
            )
          }
        }
        finishImageRow()
      }
    } else {
      // This path has no thumbnails, so the bubble alone carries the message.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isFromCurrentUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        messageBubble(
          isFromCurrentUser,
          messageKind = message.messageKind,
          isEnabled,
          leadingContent = if (isFromCurrentUser && status == "failed") {
            {
              FailedMessageIcon(
                messageId = message.messageId,
                modifier = Modifier.padding(top = 3.dp),
                onRetry = onRetry,
              )
              Spacer(Modifier.width(3.dp))
            }
          } else {
            null
          },
          onRetryClick = if (isFromCurrentUser && status == "failed") {
            remember(onRetry, message) { { onRetry(message.messageId) } }
          } else {
            null
          },
        ) {
          // Feedback actions are shown only on the last row, so older assistant replies don't
          // offer them.
          ChatMessageRowContent(
            group = group,
            modifier = Modifier,
            message = message,
            listState = listState,
            currentUserId = currentUserId,
            draftText = draftText,
            expandedIds = expandedIds,
            collapsedIds = collapsedIds,
            timestamps = timestamps,
            selectedIds = selectedIds,
            renderers = renderers,
            progressById = progressById,
            assistantLogoAssetName = assistantLogoAssetName,
            feedbackOptions = feedbackOptions,
            onAction = onAction,
            onDelete = onDelete,
            onCopy = onCopy,
            onRefresh = onRefresh,
            showsFeedbackActions = isLast,
          )
        }
      }
    }
  }
}
