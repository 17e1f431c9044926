package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.AcceptAttachmentParams
import ezpm.provider.AttachmentProvider
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.AssistantReplyDto
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatThoughtStep
import hik.business.os.aichatviewmodel.entity.nextMessageId

class AttachmentReplyUseCase(
    dispatcher: CoroutineDispatcher,
    private val attachmentProvider: AttachmentProvider,
) : BaseUseCase<AcceptAttachmentParams, AssistantReplyDto>(dispatcher) {

    /**
     * Ignores params and always returns one finished markdown reply with fixed text and a single
     * thought step under a shown thought header. Its id comes from nextMessageId with the
     * "assistant-image" prefix; the response is complete, streaming and thinking are off.
     */
    override suspend fun execute(params: AcceptAttachmentParams): AssistantReplyDto {
        return AssistantReplyDto(
            messages = listOf(
                ChatPresentationMessage(
                    id = nextMessageId(prefix = "assistant-image"),
                    messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
                    isStreaming = false,
                    isFromCurrentUser = false,
                    isResponseCompleted = true,
                    markdownText = "已收到这条附件内容，我会先提取目标特征，再继续为你整理可执行的检索条件。",
                    isThinking = false,
                    thoughtSteps = listOf(
                        ChatThoughtStep(
                            detail = "附件内容已经接收完成，接下来会结合图片里的目标特征、出现位置和时间信息继续生成检索建议。",
                        ),
                    ),
                    showsThoughtHeader = true,
                ),
            ),
        )
    }
}
