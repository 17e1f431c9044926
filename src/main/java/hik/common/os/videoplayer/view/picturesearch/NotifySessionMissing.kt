/*
 * Reports that no search session could be built: when isCurrentAnalyzeJob accepts currentJob, it
 * logs the reason under the control's tag and passes a Failure state to onFailure.
 */
package hik.common.os.videoplayer.view.picturesearch

import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.Job

internal suspend fun OSVPPictureSearchControl.PictureSearchEngine.notifySessionMissing(
    currentJob: Job?,
    control: OSVPPictureSearchControl,
    onFailure: (OSVPPictureSearchState) -> Unit
) {
    if (isCurrentAnalyzeJob(currentJob)) {
        LogUtils.d(control.TAG, "startPictureSearch failed reason=session_is_null")
        onFailure(OSVPPictureSearchState.Failure())
    }
}
