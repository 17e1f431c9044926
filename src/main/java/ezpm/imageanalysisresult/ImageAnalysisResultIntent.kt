package ezpm.imageanalysisresult

import ezpm.interaction.ViewEffect

/**
 * Intents of the image-analysis result card; BaseImageAnalysisResultViewModel.handleIntent takes them.
 */
sealed interface ImageAnalysisResultIntent : ViewEffect
