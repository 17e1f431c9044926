/*
 * Renders a chat block for image analysis results by resolving a view model from Koin, keyed on
 * the message id and payload JSON, and collecting its viewState as Compose state.
 */
package ezpm.imagesearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import hik.business.os.aichatviewmodel.viewmodel.custom.imageAnalysisResult.BaseImageAnalysisResultViewModel

object ImageAnalysisResultRenderer : ChatBlockRenderer {
    override val type: String = "assistant_image_analysis_result_message"

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit
    ) {
        // The view model is rebuilt only when the message id or payload changes; other
        // recompositions reuse the same instance.
        val viewModel = remember(message.id, message.customPayloadJson) {
            val koinApplication = GlobalContext.getKoinApplicationOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koinApplication.koin.get<BaseImageAnalysisResultViewModel>(null) {
                // Both the local image reference and the payload JSON go to the view model as its
                // creation parameters.
                parametersOf(message.localImageReference, message.customPayloadJson)
            }
        }
        viewModel.viewState.collectAsState().value

        // 读取状态后此处总是抛出 ClassCastException
        throw ClassCastException()
    }
}
