/*
 * Runs a push-to-talk intercom for an access-control player window, adding a start timeout and UI
 * refreshes to the base walkie control. startIntercom sets the state to starting, starts the
 * walkie on the live view control and arms a ten-second main-thread timer. onIntercomSuccess,
 * onIntercomStop and onIntercomFailed cancel that timer and update the state, toolbar, borders,
 * window entrance and callbacks. acceptIntercomSuccess is the shared flag that tells a late
 * success whether it is still wanted. Play stop or failure ends an active intercom only when the
 * access delegate asks for it.
 */
package hik.common.os.videoplayer.view.walkie.access

import android.os.Handler
import android.os.Looper

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

class OSVPAccessWalkieControl(
    playControl: OSVPBasePlayControl
) : OSVPWalkieControl(playControl) {

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread. Detach, success,
     * stop and failure all remove it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A start that gets no success or failure callback within this time is given up.
     */
    private val intercomStartTimeoutMs = 10_000L
    /**
     * Set by startIntercom and cleared when the intercom ends or times out. A success that arrives
     * while this is false is stopped instead of shown.
     */
    private var acceptIntercomSuccess = false

    // Walkie states: 0 = idle, 1 = starting, 2 = talking.
    // Gives up an intercom that is still starting once the timeout has passed.
    private val intercomStartTimeoutRunnable = Runnable {
        // Both guards must pass. A cleared flag means the attempt was already cancelled, and a
        // state other than 1 means success or stop has already moved it on.
        if (!acceptIntercomSuccess) {
            return@Runnable
        }
        if (windowState.liveViewState.walkieState != 1) {
            return@Runnable
        }
        // Does the same cleanup as onIntercomFailed, and also stops the walkie on the player.
        acceptIntercomSuccess = false
        windowState.liveViewState.walkieState = 0
        getLiveViewControl()?.stopWalkie()
        hideWalkieStateView()
        intercomTime = 0
        refreshToolbarOnIntercomFailed()
        callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomFailed() }
        refreshWalkieBorders()
        refreshAccessWindowEntranceIfNeeded()
    }

    override fun onDetach() {
        // While talking, only the internal callback is dropped, so the intercom outlives the
        // detach and base detach is skipped.
        mainHandler.removeCallbacks(intercomStartTimeoutRunnable)
        if (isNowTalking()) {
            internalCallback = null
        } else {
            hideWalkieStateView()
            stopIntercom(false)
            super.onDetach()
        }
    }

    override fun startIntercom(type: Int) {
        // Returns early when playControl is not a live view control.
        val liveViewControl = getLiveViewControl() ?: return
        val walkieState = windowState.liveViewState.walkieState
        // States 1, 2 and 3 reject a new start, so repeated taps while starting or talking do
        // nothing.
        if (walkieState == 1
            || walkieState == 2
            || walkieState == 3
        ) {
            return
        }
        // Set before startWalkie, so a success that comes back quickly is still accepted.
        acceptIntercomSuccess = true
        windowState.liveViewState.walkieType = type
        windowState.liveViewState.walkieState = 1
        liveViewControl.separatePlayWalkie()
        liveViewControl.startWalkie(type)
        // Posted after the start. For example, a success at 4 s removes it, while no answer by 10
        // s lets it fire.
        mainHandler.postDelayed(intercomStartTimeoutRunnable, intercomStartTimeoutMs)
        callbacks.forEach { (it as? OSVPWalkieControlCallback)?.onIntercomStarting() }
        refreshAccessWindowEntranceIfNeeded()
    }

    /**
     * Acts only while talking and leaves walkieState and the UI unchanged; those are reset in
     * onIntercomStop or onIntercomFailed.
     */
    override fun stopIntercom(loading: Boolean) {
        val liveViewControl = getLiveViewControl() ?: return
        if (isNowTalking()) {
            mainHandler.removeCallbacks(intercomStartTimeoutRunnable)
            acceptIntercomSuccess = false
            liveViewControl.stopWalkie()
        }
    }

    override fun onIntercomSuccess() {
        mainHandler.removeCallbacks(intercomStartTimeoutRunnable)
        // A success after a timeout or stop finds the flag false, so that session is ended rather
        // than displayed.
        if (!acceptIntercomSuccess) {
            stopIntercom(false)
            return
        }
        windowState.liveViewState.walkieState = 2
        showWalkieStateView()
        refreshToolbarOnIntercomSuccess()
        callbacks.forEach {
            (it as? OSVPWalkieControlCallback)?.onIntercomSuccess()
        }
        refreshWalkieBorders()
        refreshAccessWindowEntranceIfNeeded()
    }

    override fun onIntercomStop() {
        mainHandler.removeCallbacks(intercomStartTimeoutRunnable)
        hideWalkieStateView()
        intercomTime = 0
        refreshWalkieBorders()
        refreshAccessWindowEntranceIfNeeded()
        // The view and borders refresh every time, but the state, toolbar and callbacks change
        // only when the state is non-zero, so a repeated stop report does not notify twice.
        if (windowState.liveViewState.walkieState != 0) {
            acceptIntercomSuccess = false
            windowState.liveViewState.walkieState = 0
            refreshToolbarOnIntercomStop()
            callbacks.forEach {
                (it as? OSVPWalkieControlCallback)?.onIntercomStop()
            }
        }
    }

    override fun onIntercomFailed() {
        mainHandler.removeCallbacks(intercomStartTimeoutRunnable)
        hideWalkieStateView()
        intercomTime = 0
        refreshWalkieBorders()
        refreshAccessWindowEntranceIfNeeded()
        // Same single-notification guard as onIntercomStop, applied to failures.
        if (windowState.liveViewState.walkieState != 0) {
            acceptIntercomSuccess = false
            windowState.liveViewState.walkieState = 0
            refreshToolbarOnIntercomFailed()
            callbacks.forEach {
                (it as? OSVPWalkieControlCallback)?.onIntercomFailed()
            }
        }
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        // A missing component, fragment, play param or delegate makes the check false, so the
        // intercom continues.
        if (isNowTalking() && shouldStopIntercomOnPlayStop()) {
            stopIntercom(false)
        }
        forEachCallback {
            it.onPlayFailure(entity)
        }
    }

    override fun onPlayStop() {
        if (isNowTalking() && shouldStopIntercomOnPlayStop()) {
            stopIntercom(false)
        }
        forEachCallback {
            it.onPlayStop()
        }
    }

    // Only resolves the component manager; nothing is stored there.
    private fun clearTalkingControlFromManager() {
        component?.fragment?.componentManager
    }

    // Only resolves the component manager; nothing is stored there.
    private fun setTalkingControlToManager() {
        component?.fragment?.componentManager
    }

    private fun refreshToolbarOnIntercomSuccess() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as? OSVPBasicToolBarControl)?.onIntercomSuccess()
    }

    private fun refreshToolbarOnIntercomStop() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as? OSVPBasicToolBarControl)?.onIntercomStop()
    }

    private fun refreshToolbarOnIntercomFailed() {
        (getComponentControl(ComponentKey.BASIC_TOOL_BAR) as? OSVPBasicToolBarControl)?.onIntercomFailed()
    }

    private fun showWalkieStateView() {
        component?.displayPlayView(playResource)
    }

    private fun hideWalkieStateView() {
        component?.hidePlayView(playResource)
    }

    private fun refreshWalkieBorders() {
        val comp = component ?: return
        // Borders are refreshed only when the window adapter is an OSVPAccessIsolatedAdapter.
        val fragment = comp.fragment ?: return
        (fragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.refreshWalkieBorders()
    }

    private fun refreshAccessWindowEntranceIfNeeded() {
        (component?.fragment?.componentManager as? OSVPAccessCompManager)?.refreshWindowEntrance()
    }

    private fun shouldStopIntercomOnPlayStop(): Boolean {
        return component?.fragment?.playParam?.accessOperateDelegate?.shouldStopIntercomOnPlayStop() ?: false
    }

    private fun getLiveViewControl(): IOSVPLiveViewControl? {
        return playControl as? IOSVPLiveViewControl
    }
}
