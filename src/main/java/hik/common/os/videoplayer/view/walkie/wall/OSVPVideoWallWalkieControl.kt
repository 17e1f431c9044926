/*
 * Runs a two-way talk session for one video-wall window. It keeps the window's walkieState, the
 * play view and the basic toolbar in step with the live-view control's start and stop calls and
 * its result callbacks. startIntercom sets walkieState to 1, arms a ten-second main-thread timeout
 * and asks the control to start. onIntercomSuccess, onIntercomStop, onIntercomFailed or the
 * timeout then settle the session. Three shared flags decide which late results are acted on, and
 * result messages that arrive off the main thread are reposted to it before the base handling
 * runs.
 */
package hik.common.os.videoplayer.view.walkie.wall

import android.os.Handler
import android.os.Looper
import android.os.Message

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

/**电视墙规划图-直播视频对讲控件*/
class OSVPVideoWallWalkieControl(playControl: OSVPBasePlayControl): OSVPWalkieControl(playControl) {

    /**
     * Set when this control asked the live-view control to stop, so the next onIntercomStop resets
     * the window even when walkieState is not 3; cleared again by a new start, a stop or failure
     * result, or the timeout.
     */
    private var stopRequested = false
    /**
     * When true, the next stop or failure callback is consumed without touching the UI; it is set
     * by the timeout, which has already reset the window, and by a failure that arrived in state
     * 3.
     */
    private var ignoreTimeoutStopResult = false
    /**
     * True only from startIntercom until a stop, failure or timeout; a success arriving after it
     * was cleared makes onIntercomSuccess stop the session instead of showing it.
     */
    private var acceptIntercomSuccess = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the one that was posted.
     */
    private val walkieStartTimeout = Runnable {
        onWalkieStartTimeout()
    }

    private companion object {
        private const val WALKIE_START_TIMEOUT_MS = 10_000L
    }

    /**
     * On a background thread, ids 114 to 116 are reposted to the main looper and reported as
     * handled (true) at once; on the main thread, and for every other id, they go straight to the
     * base handling.
     */
    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        when (msgId) {
            // Intercom result messages are handled on the main thread
            114,
            115,
            116 -> {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post { handleMessageOnMain(msgId, msg) }
                    return true
                }
            }
        }
        return super.handleMessage(msgId, msg)
    }

    /**
     * Calls the base handler directly, skipping the thread check above, so a reposted message is
     * not reposted again.
     */
    private fun handleMessageOnMain(msgId: Int, msg: Message) {
        super.handleMessage(msgId, msg)
    }

    override fun startIntercom(type: Int) {
        val control = getLiveViewControl() ?: return
        val walkieState = windowState.liveViewState.walkieState
        // A new start is refused while walkieState is 1, 2 or 3.
        if (walkieState == 1 ||
            walkieState == 2 ||
            walkieState == 3) {
            return
        }
        // Flags are reset so results from an earlier session are not misread. The timeout is armed
        // before startWalkie, so a success delivered during that call still cancels it.
        acceptIntercomSuccess = true
        ignoreTimeoutStopResult = false
        stopRequested = false
        windowState.liveViewState.walkieType = type
        windowState.liveViewState.walkieState = 1
        notifyStartingState()
        scheduleWalkieStartTimeout()
        control.startWalkie(type)
    }

    override fun stopIntercom(loading: Boolean) {
        val control = getLiveViewControl() ?: return
        // Does nothing unless isNowTalking is true. Clearing acceptIntercomSuccess turns a success
        // still in flight into another stop.
        if (isNowTalking()) {
            acceptIntercomSuccess = false
            ignoreTimeoutStopResult = false
            stopRequested = true
            cancelWalkieStartTimeout()
            control.stopWalkie()
        }
    }

    override fun onIntercomSuccess() {
        cancelWalkieStartTimeout()
        // Success is honoured only from state 1. After the timeout has set state 0, a late success
        // is dropped here.
        if (windowState.liveViewState.walkieState == 1) {
            if (!acceptIntercomSuccess) {
                stopIntercom(false)
                return
            }
            windowState.liveViewState.walkieState = 2
            showWalkieStateView()
            refreshVideoWallToolbarOnIntercomSuccess()
            callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomSuccess() }
        }
    }

    override fun onIntercomStop() {
        cancelWalkieStartTimeout()
        // Consumes the stop caused by the timeout's own stopWalkie, because the timeout has
        // already reset the UI.
        if (ignoreTimeoutStopResult) {
            ignoreTimeoutStopResult = false
            acceptIntercomSuccess = false
            stopRequested = false
            return
        }
        // Any other stop result leaves state and UI unchanged.
        if (windowState.liveViewState.walkieState == 3 || stopRequested) {
            stopRequested = false
            acceptIntercomSuccess = false
            windowState.liveViewState.walkieState = 0
            hideWalkieStateView()
            refreshVideoWallToolbarOnIntercomStop()
            callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomStop() }
            intercomTime = 0
        }
    }

    override fun onIntercomFailed() {
        // Read before the reset below sets the state to 0.
        val wasTalking = windowState.liveViewState.walkieState == 3
        cancelWalkieStartTimeout()
        if (ignoreTimeoutStopResult) {
            ignoreTimeoutStopResult = false
            acceptIntercomSuccess = false
            return
        }
        // A failure seen in state 3 makes the next stop or failure callback be swallowed.
        ignoreTimeoutStopResult = wasTalking
        stopRequested = false
        acceptIntercomSuccess = false
        windowState.liveViewState.walkieState = 0
        hideWalkieStateView()
        refreshVideoWallToolbarOnIntercomFailed()
        callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomFailed() }
        intercomTime = 0
    }

    /**
     * stopIntercom only acts if isNowTalking, so this is a no-op when no session is active.
     */
    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
        hideWalkieStateView()
        stopIntercom(false)
    }

    override fun onPlayStop() {
        super.onPlayStop()
        hideWalkieStateView()
        stopIntercom(false)
    }

    /**
     * stopIntercom cancels the timeout only when isNowTalking. A start still waiting in state 1
     * relies on the explicit cancel below.
     */
    override fun onDetach() {
        hideWalkieStateView()
        stopIntercom(false)
        // Ensure no pending timeout will trigger after detach.
        cancelWalkieStartTimeout()
        super.onDetach()
    }

    private fun notifyStartingState() {
        callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomStarting() }
    }

    private fun showWalkieStateView() {
        component?.displayPlayView(playResource)
    }

    private fun hideWalkieStateView() {
        component?.hidePlayView(playResource)
    }

    //获取语义化的播放控件
    private fun getLiveViewControl(): IOSVPLiveViewControl? {
        // Returns null when the play control is not a live-view control, which makes start and
        // stop no-ops.
        return playControl as? IOSVPLiveViewControl
    }

    /**
     * Does nothing if no basic toolbar component is registered.
     */
    private fun refreshVideoWallToolbarOnIntercomSuccess() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?)?.onIntercomSuccess()
    }

    private fun refreshVideoWallToolbarOnIntercomStop() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?)?.onIntercomStop()
    }

    private fun refreshVideoWallToolbarOnIntercomFailed() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?)?.onIntercomFailed()
    }

    private fun scheduleWalkieStartTimeout() {
        // If SDK never sends success/failed callback, force reset to stopped state after timeout.
        cancelWalkieStartTimeout()
        // Runs onWalkieStartTimeout on the main thread 10 000 ms after the latest start; the
        // cancel above keeps at most one pending.
        mainHandler.postDelayed(walkieStartTimeout, WALKIE_START_TIMEOUT_MS)
    }

    private fun cancelWalkieStartTimeout() {
        mainHandler.removeCallbacks(walkieStartTimeout)
    }

    private fun onWalkieStartTimeout() {
        // Acts only while still waiting on this start. It resets the window as a failure and sets
        // ignoreTimeoutStopResult, so the result produced by stopWalkie is swallowed.
        if (acceptIntercomSuccess && windowState.liveViewState.walkieState == 1) {
            acceptIntercomSuccess = false
            ignoreTimeoutStopResult = true
            stopRequested = false
            getLiveViewControl()?.stopWalkie()
            windowState.liveViewState.walkieState = 0
            hideWalkieStateView()
            refreshVideoWallToolbarOnIntercomFailed()
            callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomFailed() }
            intercomTime = 0
        }
    }
}
