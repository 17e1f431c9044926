/*
 * Reports a generic Failure state through the callback and does no suspending work.
 */
package hik.common.os.videoplayer.view.picturesearch

import kotlinx.coroutines.CoroutineScope

/** 分析失败时上报 UI Failure。 */
internal suspend fun CoroutineScope.reportAnalyzeFailure(
    onFailure: (OSVPPictureSearchState) -> Unit,
) {
    onFailure(OSVPPictureSearchState.Failure())
}
