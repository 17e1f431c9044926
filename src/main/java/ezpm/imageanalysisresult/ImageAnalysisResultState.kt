package ezpm.imageanalysisresult

import ezpm.interaction.ViewState

/**
 * View state of the image-analysis result card: the loading flag that the view model reduces.
 */
data class ImageAnalysisResultState(val isLoading: Boolean) : ViewState
