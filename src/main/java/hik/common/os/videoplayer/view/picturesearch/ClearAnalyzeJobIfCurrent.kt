/*
 * Sets the engine's analyzeJob to null only when isCurrentAnalyzeJob accepts currentJob; otherwise
 * it does nothing.
 */
package hik.common.os.videoplayer.view.picturesearch

import kotlinx.coroutines.Job

internal suspend fun OSVPPictureSearchControl.PictureSearchEngine.clearAnalyzeJobIfCurrent(
    currentJob: Job?
) {
    if (isCurrentAnalyzeJob(currentJob)) {
        analyzeJob = null
    }
}
