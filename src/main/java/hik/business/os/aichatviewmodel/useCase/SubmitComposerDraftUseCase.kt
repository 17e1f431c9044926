/*
 * Turns a composer submission into an assistant reply. Blank text with no pictures yields an empty
 * reply. A non-null reply from the message provider is returned as it is. Otherwise a single local
 * message is built: a recommendation card when the trimmed text contains a keyword, or else a
 * markdown message with one foldable thought step. A non-empty business function title is woven
 * into the texts, and message ids come from nextMessageId with the "assistant" prefix.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.SubmitComposerDraftParams
import app.chat.model.ChatFormRepository as AIChatComposerMessageProvider
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.AssistantReplyDto
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationAction
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.nextMessageId

class SubmitComposerDraftUseCase(
    dispatcher: CoroutineDispatcher,
    private val messageProvider: AIChatComposerMessageProvider
) : BaseUseCase<SubmitComposerDraftParams, AssistantReplyDto>(dispatcher) {
    override suspend fun execute(params: SubmitComposerDraftParams): AssistantReplyDto {

        // Null text becomes empty, and trimming makes whitespace-only input count as empty in the
        // check below.
        val text = params.text?.trim() ?: ""
        val businessFunctionTitle = params.businessFunctionTitle?.trim() ?: ""
        println(
            "[AiChat][SubmitUseCase] execute provider=${messageProvider::class.qualifiedName}" +
                " text=$text businessFunctionId=${params.businessFunctionId}"
        )
        // A picture alone is enough to submit, so text "" with one picture URL passes the check
        // and reaches the provider.
        val hasImage = params.pictureUrls.isNotEmpty()
        if (text.isEmpty() && !hasImage) {
            return AssistantReplyDto(messages = emptyList())
        }

        // The provider is tried first, and only a null result falls through to the local reply; an
        // empty but non-null reply is still returned unchanged.
        messageProvider.replyForSubmit(params)?.let { providerReply ->
            println(
                "[AiChat][SubmitUseCase] provider reply messages=${providerReply.messages.size}"
            )
            return providerReply
        }
        println("[AiChat][SubmitUseCase] provider returned null, fallback to local demo reply")
        // Any one of three substrings selects the card, so a single matching character anywhere in
        // the text is enough.
        val shouldRecommend = text.contains("检索", ignoreCase = true) ||
            text.contains("查", ignoreCase = true) ||
            text.contains("车", ignoreCase = true)
        // Only the markdown branch uses this hint; the card builds its own title and description
        // from the same business function title.
        val businessContextHint = if (businessFunctionTitle.isNotEmpty()) {
            "收到，我会按${businessFunctionTitle}业务继续处理你的请求，并整理可执行的检索条件。"
        } else {
            "收到，我会根据你的描述继续整理可执行的检索条件，并给出更精确的筛选建议。"
        }
        val message = if (shouldRecommend) {
            ChatPresentationMessage(
                id = nextMessageId("assistant"),
                messageKind = ChatMessageKind.AssistantRecommendationCard.rawValue,
                isFromCurrentUser = false,
                titleText = if (businessFunctionTitle.isNotEmpty()) {
                    "已为你整理${businessFunctionTitle}建议"
                } else {
                    "已为你整理检索建议"
                },
                descriptionText = if (businessFunctionTitle.isNotEmpty()) {
                    "将按${businessFunctionTitle}业务继续处理你的请求，建议先按时间和区域缩小范围，再补充目标颜色、车型或停留行为条件，这样结果会更准确。"
                } else {
                    "建议先按时间和区域缩小范围，再补充目标颜色、车型或停留行为条件，这样结果会更准确。"
                },
                recommendationTitle = "应用建议",
                tagTexts = listOf( // the card's tags
                    "时间范围",
                    "区域筛选",
                    "目标特征"
                ),
                actions = listOf(
                    ChatPresentationAction(
                        id = "apply_recommendation",
                        label = "应用建议"
                    )
                )
            )
        } else {
            ChatPresentationMessage(
                id = nextMessageId("assistant"),
                messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                isFromCurrentUser = false,
                markdownText = businessContextHint,
                showsThoughtHeader = false,
                thoughtSteps = listOf(
                    ChatThoughtStep(
                        detail = if (businessFunctionTitle.isNotEmpty()) {
                            "我已经切换到${businessFunctionTitle}业务上下文，接下来可以直接按时间、区域和目标特征三个维度继续细化检索条件。"
                        } else {
                            "我已经完成首轮整理，接下来可以直接按时间、区域和目标特征三个维度继续细化检索条件。"
                        }
                    )
                ),
                enableFoldableThoughts = true
            )
        }
        // The fallback always returns exactly one message.
        return AssistantReplyDto(messages = listOf(message))
    }
}
