/*
 * Base view model for image-analysis result cards. It starts from an ImageAnalysisResultState
 * built with false and keeps loading only in that state. Failures and both listed intent kinds
 * have no effect, and every override is final.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.imageAnalysisResult

import com.base.fundation.vvue.BaseViewModel
import ezpm.interaction.ViewIntent
import ezpm.imageanalysisresult.ImageAnalysisResultAction
import ezpm.imageanalysisresult.ImageAnalysisResultDismissAction
import ezpm.imageanalysisresult.ImageAnalysisResultIntent
import ezpm.imageanalysisresult.ImageAnalysisResultState
import org.koin.core.component.KoinComponent

/**
 * 图片分析结果 ViewModel 基类。
 *
 * 结果发出的意图在此不做处理。
 */
abstract class BaseImageAnalysisResultViewModel protected constructor() :
    BaseViewModel<ImageAnalysisResultState, ImageAnalysisResultIntent, ViewIntent>(
        initialState = ImageAnalysisResultState(false)
    ), KoinComponent {

    // 失败不做处理。
    final override fun handleFailure(e: Exception, identifier: String) {
    }

    final override fun handleIntent(intent: ImageAnalysisResultIntent) {
        // ImageAnalysisResultAction and ImageAnalysisResultDismissAction both fall into empty
        // branches, so neither one changes state or sends an event.
        when (intent) {
            is ImageAnalysisResultAction -> {
            }
            is ImageAnalysisResultDismissAction -> {
            }
        }
    }

    /**
     * Copy changes only isLoading and keeps every other field of the given state.
     */
    final override fun reduceLoading(state: ImageAnalysisResultState, isLoading: Boolean): ImageAnalysisResultState =
        state.copy(isLoading = isLoading)
}
