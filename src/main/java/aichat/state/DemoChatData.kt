/*
 * Supplies fixed demo content for a chat screen and builders that turn indices and flags into
 * presentation messages, search targets and search results. Thought-step messages come in two
 * forms. A progress snapshot marks steps before the current index completed, the current one
 * thinking and later ones pending. A finished message marks every step completed, and both forms
 * rewrite "正在" to "已" in completed details. Demo ids come from buildDemoUuid, and
 * toSearchTargetViewState later reads the last two id characters to place each target box.
 */
package aichat.state

import hik.business.os.aichatviewmodel.entity.ChatImageAnalysisResultMessageViewState
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetViewState
import hik.business.os.aichatviewmodel.entity.ChatTextSearchResultMessageViewState
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.ChatThoughtStepStatus
import hik.business.os.aichatviewmodel.entity.Rect
import hik.business.os.aichatviewmodel.entity.currentTimestampEpochMillis

/**
 * 聊天页纯演示数据。
 */
val thoughtSteps = listOf(
    ChatThoughtStep(
        id = "thinking-step-1",
        title = "理解问题",
        status = ChatThoughtStepStatus.Thinking,
        detail = "正在解析用户输入，提取关键实体、时间范围和意图类别。\n\n识别到以下要素：\n- **时间**：今天上午\n- **地点**：园区南门\n- **目标**：黑色轿车",
    ),
    ChatThoughtStep(
        id = "thinking-step-2",
        title = "检索知识",
        status = ChatThoughtStepStatus.Pending,
        detail = "正在从知识库中召回与问题相关的文档、历史对话和结构化数据。\n\n已召回 3 条相关记录，正在按相关度排序。",
    ),
    ChatThoughtStep(
        id = "thinking-step-3",
        title = "组织回复",
        status = ChatThoughtStepStatus.Pending,
        detail = "正在将检索到的信息按逻辑排序，生成结构清晰、可读性强的回复。\n\n回复大纲：\n1. 先给出检索建议\n2. 再补充筛选条件\n3. 最后提供操作步骤",
    ),
)

/**
 * Each entry splits the detail of the thought step at the same index into fragments, and joined in
 * order they equal that detail exactly, so streaming them one by one rebuilds the text.
 */
val thoughtStepTextParts = listOf(
    ThoughtStepText(listOf("正在解析用户输入，", "提取关键实体、", "时间范围", "和意图类别。", "\n\n识别到以下要素：\n- **时间**：今天上午\n- **地点**：园区南门\n- **目标**：黑色轿车")),
    ThoughtStepText(listOf("正在从知识库中召回", "与问题相关的文档、", "历史对话", "和结构化数据。", "\n\n已召回 3 条相关记录，正在按相关度排序。")),
    ThoughtStepText(listOf("正在将检索到的信息", "按逻辑排序，", "生成结构清晰、", "可读性强的回复。", "\n\n回复大纲：\n1. 先给出检索建议\n2. 再补充筛选条件\n3. 最后提供操作步骤")),
)

/**
 * Sections of one streamed markdown reply, each exercising a different element (heading and list,
 * quote, fenced code, table, rule with link); they are joined cumulatively below.
 */
val markdownDemoTexts = listOf(
    "我先用一条模拟流式回复，帮你快速验证聊天气泡里的 **Markdown** 渲染效果。",
    "## 当前验证范围\n\n- 标题层级与段落间距\n- 列表、强调和引用块\n- 代码块、表格与链接样式",
    "> 这是一段引用内容，用来确认弱化文本颜色、左侧引导线和多行换行表现是否稳定。",
    "```swift\nstruct MarkdownStreamDemo {\n    let command = \"markdown\"\n    let mode = \"incremental\"\n}\n```",
    "| 模块 | 状态 | 说明 |\n| --- | --- | --- |\n| KMP | OK | 同一条消息按段 upsert |\n| SwiftUI | OK | 内容变长时继续滚动到底部 |",
    "---\n\n详细说明可以查看 [MarkdownUI](https://github.com/gonzalezreal/swift-markdown-ui) 的渲染结果；如果这条消息能平滑长出来，说明这次 demo 链路已经打通。",
)

/**
 * Text sections for the custom-card demo, in the same cumulative form as the markdown sections;
 * the third and fifth sections introduce cards that, per the last section, arrive as separate
 * messages rather than inside the text.
 */
val uiDemoTexts = listOf(
    "我先用一条模拟流式回复，帮你验证 **Markdown 内置 UI** 的解析链路。",
    "## 当前验证范围\n\n- 普通段落和列表继续按 Markdown 渲染\n- 流式过程中，报警设备自定义卡片作为独立消息追加到当前气泡\n- 自定义卡片通过 KMP 层 `assistantAlarmDevicePreviewMessage` / `assistantAlarmDeviceAddDeviceMessage` 产出",
    "下面先追加一个\"模板预览/调整\"类型的自定义卡片：",
    "如果上面的卡片能直接出现在 Markdown 气泡里，说明第一种自定义消息追加成功。",
    "接着再追加一个\"去添加设备\"类型的自定义卡片：",
    "---\n\n这条消息用于联调 KMP 流式回复和自定义渲染；发送关键词 `ui` 就能再次触发。新逻辑下，`<ui>` 标签不再嵌入 Markdown 文本，而是由 KMP 业务层解析后作为 `assistant_custom_message` 独立追加。",
)

/**
 * One snapshot per section, so a stream can replace the message text with snapshot n at step n;
 * each list has six entries, the last being the full reply.
 */
val markdownDemoBatches = buildCumulativeSnapshots(markdownDemoTexts)
val uiDemoBatches = buildCumulativeSnapshots(uiDemoTexts)

/**
 * Builds the finished assistant message with every step Completed and its detail rewritten, e.g.
 * "正在解析…" becomes "已解析…", while thinking and streaming are off; the thought header shows only when
 * not collapsed.
 */
fun buildCompletedThoughtMessage(
    id: String,
    contentMarkdown: String,
    isCollapsed: Boolean,
    isComplete: Boolean,
): ChatPresentationMessage = ChatPresentationMessage(
    id = id,
    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
    isFromCurrentUser = false,
    thoughtSteps = thoughtSteps.map { step ->
        step.copy(
            status = ChatThoughtStepStatus.Completed,
            detail = step.detail?.replace("正在", "已"),
        )
    },
    markdownText = contentMarkdown,
    isThinking = false, // every step is done
    isStreaming = false,
    isResponseCompleted = isComplete,
    showsThoughtHeader = !isCollapsed,
)

/**
 * Returns running concatenations joined by blank lines, e.g. ["A","B","C"] gives
 * ["A","A\n\nB","A\n\nB\n\nC"]; an empty list gives an empty list.
 */
fun buildCumulativeSnapshots(steps: List<String>): List<String> {
    var cumulative = ""
    return steps.mapIndexed { index, step ->
        cumulative = if (index == 0) step else "$cumulative\n\n$step"
        cumulative
    }
}

/**
 * Pads the group to four digits and the item to twelve, e.g. (1, 7) gives
 * "00000000-0000-0000-0001-000000000007"; wider numbers are not cut, so they lengthen their field.
 */
fun buildDemoUuid(groupIndex: Int, itemIndex: Int): String =
    "00000000-0000-0000-${groupIndex.toString().padStart(4, '0')}-${itemIndex.toString().padStart(12, '0')}"

/**
 * Returns the first string value whose key matches anywhere in the text, ignoring nesting, with
 * backslash escapes decoded. Only a value opening with a quote matches. Null, blank, a missing key
 * or an unterminated string give null.
 */
fun extractJsonStringValue(json: String?, key: String): String? {
    if (json.isNullOrBlank()) return null
    val regex = Regex("\"$key\"\\s*:\\s*\"")
    val match = regex.find(json) ?: return null
    // Reading starts just after the opening quote that the pattern consumed.
    var i = match.range.last + 1
    val result = StringBuilder()
    var escaped = false
    while (i < json.length) {
        val c = json[i]
        if (escaped) {
            result.append(when (c) { 'n' -> '\n'; 't' -> '\t'; 'r' -> '\r'; else -> c })
            escaped = false
        } else {
            when (c) {
                '\\' -> escaped = true
                '"' -> return result.toString()
                else -> result.append(c)
            }
        }
        i++
    }
    // Running off the end without a closing quote counts as not found.
    return null
}

/**
 * The title carries the target count, and hasMore is true only above six targets, e.g. seven.
 */
fun buildImageAnalysisResultMessage(
    sourceImageName: String,
    targets: ArrayList<DemoSearchTarget>,
): ChatImageAnalysisResultMessageViewState = ChatImageAnalysisResultMessageViewState(
    title = "通过图片分析找到【${targets.size}个】目标，请选择目标搜索",
    // sourceImageID (the name again) and sourceImageURL (null) went: the current state names the
    // image by sourceImageName alone and its picture URLs default to null.
    sourceImageName = sourceImageName,
    targets = targets.map(DemoSearchTarget::toSearchTargetViewState),
    hasMore = targets.size > 6,
)

/**
 * Backslashes are doubled first so the ones added for quotes and newlines are not doubled again;
 * e.g. a"b becomes a\"b. Tabs and other control characters pass through unchanged.
 */
fun escapeJson(text: String): String = text
    .replace("\\", "\\\\")
    .replace("\"", "\\\"")
    .replace("\n", "\\n")
    .replace("\r", "\\r")

/**
 * Builds targets numbered 1..count, none when count is below 1. Ids use item count*100+i, e.g.
 * count 3 gives 301..303, whose last two digits 01..03 drive the box placement later. Even i are
 * vehicles and odd i humans. Encrypted targets get an encrypted URL plus a decrypted URL on even
 * i, while plain ones get only a plain URL.
 */
fun buildDemoTargets(
    count: Int,
    sourceImageName: String,
    isEncrypted: Boolean,
): ArrayList<DemoSearchTarget> {
    val arrayList = ArrayList<DemoSearchTarget>()
    for (i in 1..count) {
        arrayList.add(
            DemoSearchTarget(
                id = buildDemoUuid(0, count * 100 + i),
                imageName = sourceImageName,
                kind = if (i % 2 == 0) "vehicle" else "human",
                imageUrl = if (isEncrypted) {
                    null
                } else {
                    "https://demo.example.com/aichat/${sourceImageName}/${i}.jpg"
                },
                encryptedImageUrl = if (isEncrypted) {
                    "encrypt://demo.example.com/aichat/${sourceImageName}/${i}"
                } else {
                    null
                },
                decryptedImageUrl = if (isEncrypted && i % 2 == 0) {
                    "https://demo.example.com/aichat/decrypted/${sourceImageName}/${i}.jpg"
                } else {
                    null
                },
                isImageEncrypted = isEncrypted,
            )
        )
    }
    return arrayList
}

/**
 * Reads the number after the prefix clamped to 1..12, e.g. "m13" with prefix "m" gives 12 and
 * "m-3" gives 1; a missing prefix or a non-integer suffix gives null.
 */
fun parseMonthSuffix(text: String, prefix: String): Int? {
    if (!text.startsWith(prefix)) return null
    val suffix = text.substring(prefix.length)
    return suffix.toIntOrNull()?.coerceIn(1, 12)
}

/**
 * Builds count result items in demo-id group 1 with minute i+10, e.g. i=5 gives "03/30 03:15".
 * Encrypted items always carry an encrypted URL and a decrypted one only on even i. The encrypt
 * field is 1 or 0 to match isEncrypted.
 */
fun buildDemoSearchResults(
    count: Int,
    imageName: String,
    isEncrypted: Boolean,
): ArrayList<ChatSearchResultItemViewState> {
    val arrayList = ArrayList<ChatSearchResultItemViewState>()
    for (i in 1..count) {
        arrayList.add(
            ChatSearchResultItemViewState(
                id = buildDemoUuid(1, i),
                imageReference = if (isEncrypted) {
                    ChatSearchImageReferenceViewState(
                        imageName = imageName,
                        isImageEncrypted = true,
                        encryptedImageUrl = "encrypt://demo.example.com/aichat/$imageName/$i",
                        decryptedImageUrl = if (i % 2 == 0) {
                            "https://demo.example.com/aichat/decrypted/$imageName/$i.jpg"
                        } else {
                            null
                        },
                    )
                } else {
                    ChatSearchImageReferenceViewState(
                        imageName = imageName,
                        imageUrl = "https://demo.example.com/aichat/$imageName/$i.jpg",
                    )
                },
                timeText = "03/30 03:${(i + 10).toString().padStart(2, '0')}",
                cameraName = "Yard Cam",
                similarity = 0.89f,
                targetType = if (i % 2 == 0) "vehicle" else "human",
                encrypt = if (isEncrypted) 1 else 0,
                hasThumbnailImage = false,
            )
        )
    }
    return arrayList
}

/**
 * Like the finished thought message but with no thought steps; the timestamp is createdAtMillis
 * widened to Long when given, otherwise the current time.
 */
fun buildAssistantMarkdownMessage(
    id: String,
    contentMarkdown: String,
    isCollapsed: Boolean = false,
    isComplete: Boolean,
    createdAtMillis: Int? = null,
): ChatPresentationMessage = ChatPresentationMessage(
    id = id,
    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
    isFromCurrentUser = false,
    markdownText = contentMarkdown,
    isThinking = false,
    isStreaming = false,
    isResponseCompleted = isComplete,
    showsThoughtHeader = !isCollapsed,
    timestampEpochMillis = createdAtMillis?.toLong() ?: currentTimestampEpochMillis(),
)

/**
 * Takes the last two id characters as a number, falling back to 1 when they are not numeric. A box
 * 0.28 wide is placed at x = (n % 4) × 0.08 and y 0.1 lower, e.g. an id ending "03" gives x 0.24,
 * y 0.34. The clamp holds both within 0..0.6.
 */
fun DemoSearchTarget.toSearchTargetViewState(): ChatSearchTargetViewState {
    val idNum = id.takeLast(2).toIntOrNull() ?: 1
    val offset = (idNum % 4) * 0.08f
    return ChatSearchTargetViewState(
        id = id,
        imageReference = ChatSearchImageReferenceViewState(
            imageName = imageName,
            imageUrl = imageUrl,
            isImageEncrypted = isImageEncrypted,
            encryptedImageUrl = encryptedImageUrl,
            decryptedImageUrl = decryptedImageUrl,
        ),
        kind = kind,
        rawRect = Rect(
            x = offset.coerceIn(0f, 0.6f),
            y = (offset + 0.1f).coerceIn(0f, 0.6f),
            width = 0.28f,
            height = 0.28f,
        ),
    )
}

/**
 * Only the query varies in the title, and the date and point count stay fixed. The image name is
 * derived from count, and hasMore is true above six items.
 */
fun buildTextSearchResultMessage(
    count: Int,
    query: String,
    isEncrypted: Boolean,
): ChatTextSearchResultMessageViewState = ChatTextSearchResultMessageViewState(
    title = "为你找到关于“$query”【03/30、N个监控点】的视频。",
    query = query,
    items = buildDemoSearchResults(count, "chat_search_demo_image-$count", isEncrypted),
    hasMore = count > 6,
)

/**
 * Progress snapshot for stepIndex, e.g. 1 gives step one completed, step two thinking with the
 * given detail (null becomes empty) and step three pending with no detail. An index of 3 or more
 * completes all steps while still flagged thinking. A negative index leaves all pending.
 */
fun buildThoughtProgressMessage(
    stepIndex: Int,
    id: String,
    detail: String?,
): ChatPresentationMessage = ChatPresentationMessage(
    id = id,
    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
    isFromCurrentUser = false,
    thoughtSteps = thoughtSteps.mapIndexed { index, step ->
        when {
            index < stepIndex -> step.copy(
                status = ChatThoughtStepStatus.Completed,
                detail = step.detail?.replace("正在", "已"),
            )
            index == stepIndex -> step.copy(
                status = ChatThoughtStepStatus.Thinking,
                detail = detail ?: "",
            )
            else -> step.copy(
                status = ChatThoughtStepStatus.Pending,
                detail = null,
            )
        }
    },
    markdownText = "",
    isThinking = true, // the steps are still running
    isStreaming = true,
    isResponseCompleted = false,
    showsThoughtHeader = true,
)
