/*
 * Acts as a gate before analysis and returns false for a stale session or a non-single-window
 * mode.
 */
package hik.common.os.videoplayer.view.picturesearch

import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.CoroutineScope

/** 分析前若会话已失效或非单窗口模式则跳过；否则回调 [onAnalyzing] 并返回 true。 */
internal suspend fun CoroutineScope.shouldAnalyze(
    control: OSVPPictureSearchControl,
    session: PictureSearchSession,
    onAnalyzing: () -> Unit,
): Boolean {
    if (!control.policy.isSessionForCurrentResource(session) ||
        !control.policy.isSingleWindowMode()
    ) {
        // 会话不属于当前资源或非单窗口模式，本次不再分析。
        LogUtils.d(control.TAG, "startAnalyzePictureSearchSession inactiveBeforeAnalyzing")
        return false
    }
    // Runs only after both checks pass, so a skipped session never shows the analyzing state.
    onAnalyzing()
    return true
}
