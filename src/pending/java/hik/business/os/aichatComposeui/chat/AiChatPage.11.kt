package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.Markdown
import com.halilibo.richtext.ui.BasicRichText
import ezpm.richtext.CodeBlockStyle
import ezpm.richtext.RichTextStyle
import ezpm.placeholder.RichTextStringStyle
import ezpm.aichat.AlarmDeviceAddCard
import ezpm.aichat.AlarmDevicePreviewCard
import ezpm.aichat.ChatMessage
import ezpm.aichat.MarkdownBlock
import ezpm.aichat.MarkdownTable
import ezpm.aichat.MessageBlock
import ezpm.aichat.PendingUiBlock
import ezpm.aichat.TableBlock
import ezpm.aichat2.UiCard
import ezpm.aichat.UiCardBlock
import ezpm.aichat.UiCardRenderer
import ezpm.aichat.findUiTagStart
import ezpm.aichat.parseMarkdownSegments
import ezpm.i18n.LanguageResources
import kotlinx.coroutines.delay
import org.json.JSONObject

val DefaultRowHeight = 56.dp

@Composable
fun AssistantMarkdownMessageContent(
    message: ChatMessage,
    listState: LazyListState,
    isStreaming: Boolean,
    text: String?,
    onDisplayTextChange: (ChatMessage, String, Boolean) -> Unit,
    uiRenderers: Map<String, UiCardRenderer>,
    onUiCardAction: (String) -> Unit,
    onThinkingAction: (String) -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    val messageId = message.messageId
    val content = message.content
    val thoughtSteps = message.thoughtSteps
    val status = message.status
    val segmentIndex = message.bubbleSegmentIndex
    // Keyed by segment and message, so each bubble segment keeps its own saved state.
    val streamStarted = rememberSaveable(buildMessageKey(segmentIndex, messageId)) { mutableStateOf(false) }
    val expandedSteps = rememberSaveable(buildMessageKey(segmentIndex, messageId)) {
        mutableStateOf(emptySet<String>())
    }
    val hasThinking = message.thinking != null
    // With no thought steps, all() is true, so a message with thinking but no steps counts as
    // fully expanded.
    val allStepsExpanded = remember(expandedSteps.value, thoughtSteps) {
        thoughtSteps.indices.all { index ->
            expandedSteps.value.contains(buildMessageKey(segmentIndex, messageId) + "_step_" + index)
        }
    }
    // While the thinking steps are still collapsed, a streaming reply keeps its text hidden
    val showContent = !hasThinking || allStepsExpanded

    val displayText: String = when {
        text != null -> text
        // A stopped message with no supplied text shows no body, only the stopped hint below.
        status == "stopped" -> ""
        else -> {
            val streamKey = buildMessageKey(segmentIndex, messageId)
            // While streaming with the content hidden, the target is empty, so nothing is revealed
            // until the thinking steps are all expanded. A null content also gives an empty
            // target.
            val targetText = if (isStreaming && !showContent || content == null) "" else content
            val isComplete = message.isComplete
            val started = streamStarted.value
            // Remembered per streamStarted so the lambda keeps its identity across recompositions.
            val markStarted = remember(streamStarted) { { streamStarted.value = true } }
            val shownText = rememberSaveable(streamKey) { mutableStateOf("") }
            val revealedLength = rememberSaveable(streamKey) { mutableStateOf(0) }
            val animating = rememberSaveable(streamKey) { mutableStateOf(false) }
            // These wrappers let the long-running effect below read the newest target, completion
            // flag and start state without restarting and losing its progress.
            val latestTarget = rememberUpdatedState(targetText)
            val latestComplete = rememberUpdatedState(isComplete)
            val latestStarted = rememberUpdatedState(started)
            val latestMarkStarted = rememberUpdatedState(markStarted)

            // Reveals the target text character by character while the reply is streaming
            LaunchedEffect(streamKey, isStreaming) {
                // Reveals one character every 16 ms, so 300 characters take about 4.8 seconds.
                // Once everything is shown, the loop keeps polling at the same rate until the
                // message is complete, then exits.
                if (!isStreaming) return@LaunchedEffect
                animating.value = true
                while (true) {
                    val target = latestTarget.value
                    val count = revealedLength.value
                    if (count < target.length) {
                        if (!latestStarted.value) latestMarkStarted.value()
                        revealedLength.value = count + 1
                        shownText.value = target.take(count + 1)
                        delay(16L)
                    } else if (latestComplete.value) {
                        break
                    } else {
                        delay(16L)
                    }
                }
                animating.value = false
            }

            // Shows the whole text at once when nothing is left to animate
            LaunchedEffect(streamKey, targetText, isComplete) {
                // revealedLength can exceed the target when the target shrinks, for example to ""
                // when the content is hidden again. It is clamped here so the next reveal starts
                // from a valid index.
                if (!isStreaming || (isComplete && !animating.value) || revealedLength.value > targetText.length) {
                    revealedLength.value = targetText.length
                    shownText.value = targetText
                }
            }

            var streamedText = when {
                shownText.value.isNotEmpty() -> shownText.value
                // Before the first character has been revealed, a streaming message already shows
                // one character instead of an empty bubble.
                isStreaming && !started -> targetText.take(1)
                else -> targetText
            }
            if (isStreaming && !showContent) {
                streamedText = ""
            }
            streamedText
        }
    }

    // Still typing while any step is collapsed, the shown text lags the content, or the message is
    // not yet complete.
    val isTyping = isStreaming && text == null &&
        (!allStepsExpanded || displayText != (content ?: "") || !message.isComplete)
    // The stopped hint appears when replacement text is given or the status is "stopped".
    val showStoppedHint = text != null || status == "stopped"

    // Reports the shown text and typing state whenever any of these inputs change.
    LaunchedEffect(buildMessageKey(segmentIndex, messageId), displayText, isStreaming, text, isTyping) {
        onDisplayTextChange(message, displayText, isTyping)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Incomplete messages start with the thought section open, and complete ones start
        // collapsed.
        val thoughtExpanded = rememberSaveable(buildMessageKey(segmentIndex, messageId)) {
            mutableStateOf(!message.isComplete)
        }
        // The map is saved as a HashMap so it can go into the saved instance state and be restored
        // as a read-only map.
        val stepDetailsExpanded = rememberSaveable(
            buildMessageKey(segmentIndex, messageId),
            stateSaver = Saver(
                save = { value: Map<Int, Boolean> -> HashMap(value) },
                restore = { saved: HashMap<Int, Boolean> -> saved.toMap() }
            )
        ) { mutableStateOf(emptyMap()) }
        val stepScrollOffsets = rememberSaveable(
            buildMessageKey(segmentIndex, messageId),
            stateSaver = Saver(
                save = { value: Map<Int, Int> -> HashMap(value) },
                restore = { saved: HashMap<Int, Int> -> saved.toMap() }
            )
        ) { mutableStateOf(emptyMap()) }

        assistantThinkingSection(
            message,
            thoughtExpanded.value,
            { expanded: Boolean -> thoughtExpanded.value = expanded },
            isStreaming,
            expandedSteps.value,
            { stepKey: String ->
                expandedSteps.value = if (stepKey in expandedSteps.value) {
                    expandedSteps.value - stepKey
                } else {
                    expandedSteps.value + stepKey
                }
            },
            stepDetailsExpanded.value,
            { index: Int, expanded: Boolean ->
                stepDetailsExpanded.value = stepDetailsExpanded.value + (index to expanded)
            },
            stepScrollOffsets.value,
            { index: Int, offset: Int ->
                stepScrollOffsets.value = stepScrollOffsets.value + (index to offset)
            },
            { delta: Float -> listState.dispatchRawDelta(delta) },
            text != null || status == "stopped",
            onThinkingAction
        )

        // Literal "\n" sequences become line breaks and escaped list markers are unescaped
        val normalizedMarkdown = Regex("(?m)^(\\s*)\\\\\\*(\\s+)")
            .replace(displayText.replace("\\n", "\n"), "$1*$2")

        // Splits the markdown into plain segments and the <ui>...</ui> cards between them
        val parsedBlocks: List<MessageBlock> = remember(normalizedMarkdown) {
            if (normalizedMarkdown.isBlank()) {
                emptyList()
            } else {
                val result = ArrayList<MessageBlock>()
                // Only the first <ui> tag decides whether output is pending. Any "</ui>" after it
                // counts as its closing tag.
                val firstTagStart = findUiTagStart(0, normalizedMarkdown).takeIf { it >= 0 }
                val closingTagIndex = if (firstTagStart != null) normalizedMarkdown.indexOf("</ui>", firstTagStart) else -1
                val hasUnclosedTag = firstTagStart != null && closingTagIndex < 0
                val completeText = if (hasUnclosedTag) {
                    // Everything from an unclosed tag onward is left out of the parsed text and
                    // replaced by a single pending block.
                    normalizedMarkdown.substring(0, firstTagStart!!)
                } else {
                    normalizedMarkdown
                }
                var cursor = 0
                while (true) {
                    val tagStart = findUiTagStart(cursor, completeText)
                    if (tagStart < 0) break
                    val tagEnd = completeText.indexOf("</ui>", tagStart)
                    if (tagEnd < 0) break
                    val before = completeText.substring(cursor, tagStart)
                    if (!before.isBlank()) {
                        result.addAll(parseMarkdownSegments(before))
                    }
                    // Skips the four characters of the opening tag. The closing "</ui>" is five
                    // characters, hence tagEnd + 5 below.
                    val uiJson = completeText.substring(tagStart + 4, tagEnd)
                    // Malformed JSON gives no card, so that tag produces no block at all.
                    val cardJson = runCatching { JSONObject(uiJson.trim()) }.getOrNull()
                    val card: UiCard? = if (cardJson == null) {
                        null
                    } else {
                        val type = cardJson.optString("type")
                        // A blank or missing data_id becomes null, and the same applies to the
                        // optional params below.
                        val dataId = cardJson.optString("data_id").takeUnless { it.isBlank() }
                        val params = cardJson.optJSONObject("params")
                        // Card types other than these two are dropped.
                        when (type) {
                            "alarm_device_preview" -> AlarmDevicePreviewCard(
                                dataId,
                                params?.optString("title") ?: "",
                                params?.optString("siteId")?.takeUnless { it.isBlank() },
                                params?.optString("deviceSerial")?.takeUnless { it.isBlank() },
                                params?.optString("configId")?.takeUnless { it.isBlank() }
                            )
                            "alarm_device_add_device" -> AlarmDeviceAddCard(dataId)
                            else -> null
                        }
                    }
                    if (card != null) {
                        result.add(UiCardBlock(card))
                    }
                    cursor = tagEnd + 5
                }
                val rest = completeText.substring(cursor)
                if (!rest.isBlank()) {
                    result.addAll(parseMarkdownSegments(rest))
                }
                // A card whose closing tag has not arrived yet is shown as pending
                if (hasUnclosedTag) {
                    // The type is pulled out by regex because the JSON of an unfinished card
                    // cannot be parsed yet. A blank or missing type gives a pending block with a
                    // null type.
                    val tail = normalizedMarkdown.substring(firstTagStart!! + 4)
                    val pendingType = Regex("\"type\"\\s*:\\s*\"([^\"]*)\"").find(tail)
                        ?.groupValues
                        ?.getOrNull(1)
                        ?.takeUnless { it.isBlank() }
                    result.add(PendingUiBlock(pendingType))
                }
                result
            }
        }

        val richTextStyle = remember {
            RichTextStyle.Default.copy(
                codeBlockStyle = CodeBlockStyle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF4F4F4), RoundedCornerShape(8.dp))
                        .padding(vertical = 4.dp)
                ),
                stringStyle = RichTextStringStyle(
                    linkStyle = SpanStyle(
                        color = Color(0xFF656A7B),
                        textDecoration = TextDecoration.Underline
                    )
                )
            )
        }

        // With no parsed blocks, the whole normalized text is rendered as one markdown body.
        if (parsedBlocks.isEmpty()) {
            BasicRichText(modifier = Modifier.fillMaxWidth(), style = richTextStyle) {
                Markdown(content = normalizedMarkdown, onLinkClicked = { uriHandler.openUri(it) })
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                for (block in parsedBlocks) {
                    when (block) {
                        is MarkdownBlock -> BasicRichText(
                            modifier = Modifier
                                .padding(start = (block.indentLevel * 16).dp)
                                .fillMaxWidth(),
                            style = richTextStyle
                        ) {
                            Markdown(content = block.markdown, onLinkClicked = { uriHandler.openUri(it) })
                        }

                        is UiCardBlock -> {
                            val card = block.card
                            // The renderer may be absent for a card type, in which case null is
                            // passed on.
                            assistantEmbeddedUiCard(card, uiRenderers[card.type], onUiCardAction)
                        }

                        is PendingUiBlock -> assistantPendingUiCard(block.type)

                        is TableBlock -> MarkdownTable(
                            block.headers,
                            block.rows,
                            Modifier.fillMaxWidth(),
                            null,
                            richTextStyle,
                            { url: String -> uriHandler.openUri(url) }
                        )
                    }
                }
            }
        }

        if (showStoppedHint) {
            Text(
                text = LanguageResources.getString("ai_output_stop_name"),
                color = Color(0xB3000000),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
    }
}
