/*
 * Keeps one window's package state and decides whether the exception overlay or the generic
 * play-failure layout is shown. onPlayStart clears the state, hides the play view and runs the
 * pre-play expiry check; onPlayFailure re-applies any stored state; onPlaySuccess calls the SIM
 * update hook for GL-supporting, non-shared resources. With the default hooks (renewal true,
 * expiry at Long.MAX_VALUE), the expiry check never sets EXPIRED here; overriding classes provide
 * the real values and actions.
 */
package hik.common.os.videoplayer.view.packagestatus

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 卡包操作控制组件
 */
open class OSVPPackageStatusControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    /**
     * Null means no package status is being shown for this window.
     */
    private var packageStatusViewState: PackageStatusViewState? = null

    open fun isRenewal(): Boolean = true

    open fun gotoPackageRenewalPage() {}

    open fun setSIMCardUpdateStatus() {}

    open fun needShowExpireDialog() = false

    open fun unlockLockedSIMCard(
        failCallback: (IOSVPPlayWindow) -> Unit,
        successCallback: (IOSVPPlayWindow) -> Unit
    ) {
    }

    /**
     * Skips non-GL and shared resources. Example: expiredTime 1000 and current time 2000 give 1000
     * - 2000 < 0, so the state becomes EXPIRED, an analytics event is logged and the play view is
     * displayed; a non-positive expiry time never counts as expired.
     */
    open fun handlePackageStatusBeforePlay() {
        val currentTime = System.currentTimeMillis()
        if (!playResource.isSupportGL() || playResource.isShared()) return
        if (!isRenewal() && expiredTime() > 0 && expiredTime() - currentTime < 0) {
            setPackageStatusViewState(PackageStatusViewState.EXPIRED)
            VideoAnalytics.logEvent(
                "sim_expired_info_show", mapOf("showType" to "1", "expireType" to "1")
            )
            component?.displayPlayView(playResource)
        }
    }

    open fun expiredTime() = Long.MAX_VALUE

    open fun handlePlayFailedAction() {}

    open fun playFailedMessage(): String = ""

    /**
     * PLAY_FAILED is shown only in single-window mode; with no component, null != ONE holds, so it
     * is not shown either.
     */
    private fun shouldDisplayPackageStatusView(state: PackageStatusViewState): Boolean {
        if (state == PackageStatusViewState.PLAY_FAILED) {
            if (component?.windowMode != WindowSplitMode.ONE) {
                return false
            }
        }
        return true
    }

    fun getPackageStatusViewState(): PackageStatusViewState? = packageStatusViewState

    fun setPackageStatusViewState(state: PackageStatusViewState) {
        packageStatusViewState = state
        updatePackageStatusView(state)
    }

    /**
     * Re-applies the stored state, for example after a split-mode change, without altering it.
     */
    fun refreshPackageStatusViewState() {
        val state = packageStatusViewState ?: return
        updatePackageStatusView(state)
    }

    fun clearPackageStatusViewState() {
        packageStatusViewState = null
        val packageExceptionView =
            component?.getCompView(playResource) as? OSVPPackageExceptionView
        packageExceptionView?.resetStatusDisplay()
    }

    /**
     * Shown states hide the generic failure layout, bind the overlay and display the play view.
     * Hidden states reset the overlay, hide the play view and show the generic failure layout, as
     * with PLAY_FAILED in four-window mode.
     */
    private fun updatePackageStatusView(state: PackageStatusViewState) {
        val packageExceptionView =
            component?.getCompView(playResource) as? OSVPPackageExceptionView
        if (shouldDisplayPackageStatusView(state)) {
            view.hidePlayFailureLayout()
            packageExceptionView?.bindStatus(state)
            component?.displayPlayView(playResource)
        } else {
            packageExceptionView?.resetStatusDisplay()
            component?.hidePlayView(playResource)
            view.showPlayFailureLayout()
        }
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
        if (playResource.isSupportGL() && !playResource.isShared()) {
            setSIMCardUpdateStatus()
        }
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super.onPlayFailure(error)
        // Lets a state set before or during play, such as EXPIRED, take the place of the generic
        // failure display.
        packageStatusViewState?.let { updatePackageStatusView(it) }
    }

    override fun onPlayStart() {
        super.onPlayStart()
        // Clearing first drops a state left over from the previous play; the check below may then
        // set EXPIRED and display the play view again.
        clearPackageStatusViewState()
        component?.hidePlayView(playResource)
        handlePackageStatusBeforePlay()
    }
}
