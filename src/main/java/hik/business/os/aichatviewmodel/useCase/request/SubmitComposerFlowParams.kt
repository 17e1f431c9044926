/*
 * Describes what the chat input area can submit: text with optional files, text with pictures
 * passed as one string, an attachment of workers, buses and approver ids with a notify-self flag,
 * or a retry. Default values let callers omit the lists, which are then empty.
 */
package hik.business.os.aichatviewmodel.useCase.request

/**
 * AIChat输入区提交请求参数定义。
 */
sealed class SubmitComposerFlowParams {
    /**
     * 文本提交流程请求参数。
     */
    data class Text(
        val content: String,
        val files: List<AIChatFileData> = emptyList()
    ) : SubmitComposerFlowParams()

    /**
     * 文本提交流程请求参数。
     */
    data class TextWithPictures(
        val content: String,
        val pictures: String
    ) : SubmitComposerFlowParams()

    /**
     * 待发送附件模型。
     */
    data class Attachment(
        val workers: List<AIInputWorkerData> = emptyList(),
        val buses: List<AIInputBusData> = emptyList(),
        val approverIds: List<String> = emptyList(),
        val autoNotifySelf: Boolean = false
    ) : SubmitComposerFlowParams()


    /**
     * Carries no payload.
     */
    data object Retry : SubmitComposerFlowParams()

    /**
     * 输入区提交请求类型。
     */
    enum class Kind {
        /**
         * Each constant matches a subclass by name, in the same order.
         */
        Text,
        TextWithPictures,
        Attachment,
        Retry
    }
}
