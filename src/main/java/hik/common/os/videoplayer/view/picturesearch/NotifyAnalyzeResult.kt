/*
 * Delivers the filtered analysis result to the UI callbacks, but only while the session still
 * belongs to the current resource and single-window mode is active.
 */
package hik.common.os.videoplayer.view.picturesearch

import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 收尾根据 [filteredBBox] 分发：有目标 -> Success；无目标 -> NoTarget；
 * 会话失效或非单窗口模式时仅记录日志并忽略。
 */
internal suspend fun CoroutineScope.notifyAnalyzeResult(
    control: OSVPPictureSearchControl,
    sessionWithFixedImage: PictureSearchSession,
    filteredBBox: OSVPPictureSearchBBox?,
    onFailure: (OSVPPictureSearchState) -> Unit,
    onSuccess: (PictureSearchSession, OSVPPictureSearchBBox, String) -> Unit,
) {
    if (!control.policy.isSessionForCurrentResource(sessionWithFixedImage) ||
        !control.policy.isSingleWindowMode()
    ) {
        // 提交 UI 前会话已失效或模式切换，不再上报 Success/Failure。
        LogUtils.d(control.TAG, "startAnalyzePictureSearchSession ignore")
        return
    }
    val success = filteredBBox
    // A null bbox and a bbox with empty metadatas are both treated as no target; on success, the
    // callback also receives the session's local image path.
    if (success != null && success.metadatas.isNotEmpty()) {
        onSuccess(sessionWithFixedImage, success, sessionWithFixedImage.localImagePath)
    } else {
        // 过滤后无目标，上报 NoTarget。
        LogUtils.d(control.TAG, "startAnalyzePictureSearchSession no_target")
        onFailure(OSVPPictureSearchState.NoTarget())
    }
}
