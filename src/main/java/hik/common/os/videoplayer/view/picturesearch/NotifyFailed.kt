/*
 * Passes a generic Failure state to onFailure only when isCurrentAnalyzeJob accepts currentJob;
 * otherwise the failure is dropped without notice.
 */
package hik.common.os.videoplayer.view.picturesearch

import kotlinx.coroutines.Job

internal suspend fun OSVPPictureSearchControl.PictureSearchEngine.notifyFailed(
    currentJob: Job?,
    onFailure: (OSVPPictureSearchState) -> Unit
) {
    if (isCurrentAnalyzeJob(currentJob)) {
        onFailure(OSVPPictureSearchState.Failure())
    }
}
