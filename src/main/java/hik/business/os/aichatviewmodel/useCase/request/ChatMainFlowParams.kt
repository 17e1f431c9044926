/*
 * Defines every request the chat main flow accepts as one sealed hierarchy, so a `when` over
 * ChatMainFlowParams can be checked for exhaustiveness. Variants that need no data, such as
 * StopGenerating, RefreshAssistantAnswer and Dispose, are data objects. The others carry ids, a
 * page limit, or raw JSON strings (message content, feedback reason) that stay unparsed here. In
 * HandleAssistantFeedback, isGood is nullable, so it can be unset as well as true or false.
 */
package hik.business.os.aichatviewmodel.useCase.request

import hik.business.os.aichatviewmodel.entity.ChatPresentationAction as MessageAction

/**
 * AIChat主链路请求参数定义。
 */
sealed class ChatMainFlowParams {
    /**
     * 启动主页面请求参数。
     */
    data class Bootstrap(
        val assistantId: String,
        val conversationId: String
    ) : ChatMainFlowParams()

    /**
     * 停止生成请求参数。
     */
    data object StopGenerating : ChatMainFlowParams()

    /**
     * 加载更早历史请求参数。
     */
    data class LoadPreviousMessages(
        val limit: Int
    ) : ChatMainFlowParams()

    /**
     * 重试消息请求参数。
     */
    data class RetryMessage(
        val messageId: String
    ) : ChatMainFlowParams()

    /**
     * 删除消息请求参数。
     */
    data class DeleteMessage(
        val messageId: String
    ) : ChatMainFlowParams()

    /**
     * 刷新当前 FASTGPT assistant 的最新回答请求参数。
     */
    data object RefreshAssistantAnswer : ChatMainFlowParams()

    /**
     * 处理消息操作请求参数。
     */
    data class HandleMessageAction(
        val action: MessageAction,
        val messageId: String,
        val conversationId: String,
        val messageContentJson: String
    ) : ChatMainFlowParams()

    /**
     * 处理助手评价请求参数。
     */
    data class HandleAssistantFeedback(
        val messageId: String,
        val isGood: Boolean?,
        val reasonJson: String
    ) : ChatMainFlowParams()

    /**
     * 释放页面资源请求参数。
     */
    data object Dispose : ChatMainFlowParams()

    /**
     * 主链路请求类型。
     */
    enum class Kind {
        /**
         * Has one constant per subclass, with the same names, but LoadPreviousMessages comes
         * before StopGenerating here, unlike in the subclasses; nothing in this file maps one to
         * the other.
         */
        Bootstrap,
        LoadPreviousMessages,
        StopGenerating,
        RetryMessage,
        DeleteMessage,
        RefreshAssistantAnswer,
        HandleMessageAction,
        HandleAssistantFeedback,
        Dispose
    }

}
