package ezpm.imageanalysisresult

/**
 * An action chosen on the image-analysis result card.
 */
object ImageAnalysisResultAction : ImageAnalysisResultIntent
