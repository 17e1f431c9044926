package ezpm.imageanalysisresult

/**
 * Dismisses the image-analysis result card.
 */
object ImageAnalysisResultDismissAction : ImageAnalysisResultIntent
