/*
 * Base view model that runs one image analysis per instance and posts the result into the chat
 * session. The constructor stores the image reference, and init launches a coroutine that calls
 * the subclass's suspend performAnalysis. A non-empty result is appended through the injected
 * AIChatSessionStore as an assistant custom message that carries the result text as its payload.
 * Intents and failures are ignored, and loading lives only in the state's isLoading.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.imageAnalysis

import com.base.fundation.vvue.BaseViewModel
import ezpm.interaction.ViewIntent
import ezpm.imageanalysis.ImageAnalysisIntent
import ezpm.imageanalysis.ImageAnalysisState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatMessageStatus
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.nextMessageId
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 图片分析 ViewModel 基类。
 *
 * **生命周期**：`init` 内立即启动异步分析流程，分析结果非空时写入聊天消息列表。
 */
abstract class BaseImageAnalysisViewModel(localImageReference: String?) : BaseViewModel<ImageAnalysisState, ImageAnalysisIntent, ViewIntent>(
    initialState = ImageAnalysisState(null, null, false, false, false, false)
), KoinComponent {
    /** 图片引用。 */
    val imageReference: String? = localImageReference

    /** 注入：聊天会话仓库，追加分析结果消息用。 */
    internal val sessionStore: AIChatSessionStore by inject()

    /** 分析任务句柄。 */
    var analysisJob: Job? = null
        /**
         * Only this class assigns the job, which it does in init; other code can read the handle
         * but cannot replace it.
         */
        private set

    init {
        analysisJob?.cancel()
        analysisJob = launch {
            // The qualified this calls the view model's own performAnalysis, not a member of the
            // coroutine scope. A null or empty result leaves the session store unchanged.
            val imageAnalysisResult = this@BaseImageAnalysisViewModel.performAnalysis()
            // 仅在有结果时追加一条助手消息。
            if (!imageAnalysisResult.isNullOrEmpty()) {
                // The result is stored as an assistant custom message, already marked Sent and not
                // from the user, tagged with the message type below.
                sessionStore.appendMessage(
                    ChatPresentationMessage(
                        id = nextMessageId("assistant-image-analysis-result"),
                        messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
                        isFromCurrentUser = false,
                        status = ChatMessageStatus.Sent.rawValue,
                        customMessageType = ASSISTANT_IMAGE_ANALYSIS_RESULT_MESSAGE_SUCCESS_KEY_WORD,
                        // The result renderer hands customPayloadJson to its view model.
                        customPayloadJson = imageAnalysisResult,
                    )
                )
            }
        }
    }

    /**
     * 执行分析的抽象入口。
     *
     * @return 分析结果文本，null 或空表示无有效结果
     */
    abstract suspend fun performAnalysis(): String?

    // 失败不做处理。
    final override fun handleFailure(e: Exception, identifier: String) {
    }

    final override fun handleIntent(intent: ImageAnalysisIntent) {
    }

    final override fun reduceLoading(state: ImageAnalysisState, isLoading: Boolean): ImageAnalysisState =
        state.copy(isLoading = isLoading)

    /**
     * The key is set as customMessageType on each appended result message, which marks it as an
     * image-analysis result.
     */
    companion object {
        /** 分析结果消息的消息体字符串键。 */
        internal const val ASSISTANT_IMAGE_ANALYSIS_RESULT_MESSAGE_SUCCESS_KEY_WORD = "assistant_image_analysis_result_message"
    }
}
