/*
 * Renders an assistant search-suggestion message as a column of up to six sections. renderContent
 * reads categories, suggestions and a refresh action from the message. Inside a remember keyed on
 * the message and that action, it folds them into an AssistantSearchSuggestionPresentation, where
 * blank texts become null and the product line selects the body marker. The column then draws, in
 * order, the header row, title, category chips, description, prompt hint and suggestion chips, and
 * skips any section whose data is null or empty. Clicks go through remembered SwitchedCallback
 * objects that forward to onAction.
 */
package ezpm.aichat2

import ezpm.aichat2.AssistantSearchSuggestionHeader as HeaderData
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hik.business.os.aichatComposeui.chat.findSearchSuggestionRefreshAction as buildRefreshAction
import hik.business.os.aichatviewmodel.entity.SearchSuggestionProductLine

/**
 * Only the header row and the title take their styling from headerStyle; the description's color
 * and its 13sp/20sp text are fixed inside renderContent.
 */
class SearchSuggestionMessageRenderer(
    /**
     * 默认头部样式：图标 20dp、8dp 间距和半透明黑色文本。
     */
    private val headerStyle: SearchSuggestionHeaderStyle = SearchSuggestionHeaderStyle(),
) : ChatBlockRenderer {
    /**
     * Fixed identifier exposed through ChatBlockRenderer; renderContent itself never reads it.
     */
    override val type: String = "assistant_search_suggestion_message"

    /**
     * 该渲染器默认不启用。
     */
    override val isEnabled: Boolean
        get() = false

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit,
    ) {
        val categories = message.categories
        val suggestionList = message.suggestions
        // Evaluated on every recomposition, outside remember, and used as a remember key, so a new
        // refresh action rebuilds the presentation even when the message compares equal.
        val refreshAction = buildRefreshAction(message)

        // 将消息整理为展示结构，仅在消息或刷新动作变化时重新计算
        val preparedContent = remember(message, refreshAction) {
            // A header exists only when logoAssetName and actionTitle are both non-null and
            // non-blank; if either check fails, the chain yields null and step 1 draws no header
            // row.
            val normalizedHeader = message.logoAssetName
                ?.takeIf { it.isNotBlank() }
                ?.let { assetName ->
                    message.actionTitle
                        ?.takeIf { it.isNotBlank() }
                        ?.let { title ->
                            HeaderData(
                                iconAssetName = assetName,
                                labelText = title,
                            )
                        }
                }
            // A null product line falls back to the text body, like QuestionList, so its categories
            // are never shown.
            val derivedBody: ChatPanelMarker = when (message.searchSuggestionProductLine) {
                // Categories pass through unfiltered, so an empty list still gives a Categorized
                // body, and the check in step 3 then draws no chip row.
                SearchSuggestionProductLine.Categorized -> Categorized(categories = categories)
                SearchSuggestionProductLine.QuestionList,
                null,
                    -> TextBody
            }
            // title, description and promptHint each become null when they are absent or blank,
            // which lets the column skip those sections; suggestions are kept exactly as given.
            AssistantSearchSuggestionPresentation(
                header = normalizedHeader,
                title = message.titleText?.takeIf { it.isNotBlank() },
                description = message.descriptionText?.takeIf { it.isNotBlank() },
                promptHint = message.promptHintText?.takeIf { it.isNotBlank() },
                suggestions = suggestionList,
                refreshAction = refreshAction,
                body = derivedBody,
            )
        }

        // spacedBy(16.dp) adds gaps only between children that are actually emitted, so skipped
        // sections leave no empty space.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // 1. 渲染头部图标和描述文本
            val headerContent = preparedContent.header
            if (headerContent != null) {
                SearchSuggestionHeaderRow(
                    header = headerContent,
                    headerStyle = headerStyle,
                )
            }
            // 2. 渲染可选子标题
            preparedContent.title?.let { title ->
                Text(
                    text = title,
                    style = headerStyle.titleTextStyle,
                    color = headerStyle.titleTextStyle.color,
                )
            }
            // 3. 根据数据形态渲染分类
            when (val body = preparedContent.body) {
                is Categorized -> {
                    if (body.categories.isNotEmpty()) {
                        // Chips stay on one line and scroll sideways when they overflow; the
                        // scroll state is remembered here, so it resets if this row leaves
                        // composition.
                        Row(
                            modifier = Modifier
                                .horizontalScroll(rememberScrollState()),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Every chip but the last gets a divider (the chip's selected flag draws
                            // it), so three categories give two dividers.
                            body.categories.forEachIndexed { index, category ->
                                SearchSuggestionCategoryChip(
                                    categoryChip = category as AiChatMessageCategoryUiState,
                                    selected = index != body.categories.lastIndex,
                                )
                            }
                        }
                    }
                }

                // The text-only body marker, matched as a value.
                TextBody -> {
                    // 纯文本形态不展示分类
                }
            }
            // 4. 渲染补充说明文本
            preparedContent.description?.let { description ->
                Text(
                    text = description,
                    color = Color(0xB2000000),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp,
                    ),
                )
            }
            // 5. 展示提示文案，启用刷新时附带刷新入口
            preparedContent.promptHint?.let { hintText ->
                // The refresh click goes through SwitchedCallback's case 2 (the refresh action's id
                // as an intent; nothing is sent without a refresh action).
                val refresh = remember(preparedContent, onAction) { SwitchedCallback(preparedContent, onAction) }
                // The refresh action reaches the row only when message.isRefreshEnabled is true;
                // otherwise promptHint is null even if an action exists, while onClick is passed
                // either way.
                SearchSuggestionPromptHintRow(
                    text = hintText,
                    promptHint = preparedContent
                        .refreshAction
                        .takeIf { message.isRefreshEnabled },
                    onClick = { refresh() },
                )
            }
            // 6. 渲染建议列表，项之间穿插分隔线
            if (preparedContent.suggestions.isNotEmpty()) {
                // FlowRow wraps to new lines with 8dp gaps both ways; each item is a Row holding a
                // chip and its separator, so a separator stays on the line of the chip before it.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Example: three suggestions give three chips and two separators, because
                    // indexes 0 and 1 differ from lastIndex 2 and index 2 does not; a single
                    // suggestion gives a lone chip.
                    preparedContent.suggestions.forEachIndexed { index, suggestion ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The suggestion's chip; a click goes through SwitchedCallback's case 3
                            // (the suggestion's text as a prompt-click intent).
                            val onSuggestionClick = remember(suggestion, onAction) { SwitchedCallback(3, onAction, suggestion) }
                            SearchSuggestionPromptChip(
                                chip = suggestion,
                                onClick = { onSuggestionClick() },
                            )
                            if (index != preparedContent.suggestions.lastIndex) {
                                SearchSuggestionSeparator()
                            }
                        }
                    }
                }
            }
        }
    }
}
