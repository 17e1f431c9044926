/*
 * Resets the view's manual refresh state first and then passes the stored login time, duration,
 * forced low-power time and failure reasons to the presenter's normal-power completion.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope

/** Resets the manual refresh state and handles normal power mode completion. */
internal class LowPowerCompleteAction(
    private val presenter: SystemDevicePresenter,
    private val loginTime: String?,
    private val durationTime: Int?,
    private val forceEnterLowPowerTime: String?,
    private val failedReason: List<String>?
) {
    /**
     * This requires the presenter's view to be an AlarmMainActivity, because it is cast before
     * use.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (presenter.view as AlarmMainActivity).resetManualRefreshState()
        // Each of the four values may be null and is passed through unchanged.
        presenter.handleNormalPowerModeComplete(
            loginTime = loginTime,
            durationTime = durationTime,
            forceEnterLowPowerTime = forceEnterLowPowerTime,
            failedReason = failedReason
        )
    }
}
