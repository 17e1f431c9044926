package ezpm.imageanalysis

import ezpm.interaction.ViewEffect

/**
 * Intents of the image-analysis view model (BaseImageAnalysisViewModel.handleIntent takes them and
 * acts on none), like its result card's ImageAnalysisResultIntent.
 */
sealed interface ImageAnalysisIntent : ViewEffect
