/*
 * Drives the talk-back button for a video-wall walkie component. Every intercom and playback event
 * below re-runs onRefreshButton. That method reads the selected wall's walkie and play controls
 * and reduces them to one of four OSVPVideoWallWalkieVisualState codes. syncButtonVisual then sets
 * the icon, status, activation and enabled flags from that single code, so they cannot disagree. A
 * click only toggles talking on the component, and the button catches up through the intercom
 * callbacks.
 */
package hik.common.os.videoplayer.view.tools.walkie.videowall

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonControl
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.wall.OSVPVideoWallWalkieComp
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPVideoWallWalkieEditableButton(
    private val mComp: OSVPVideoWallWalkieComp
) : OSVPWalkieEditableButton(mComp) {

    /**
     * Nothing is updated here: the new state reaches the button through onIntercomStarting,
     * onIntercomSuccess, onIntercomFailed or onIntercomStop.
     */
    override fun onIntercomClicked() {
        mComp.toggleWalkie()
    }

    /**
     * The checks run in order, and the first one that fails keeps DISABLED. For example, an online
     * resource with speak permission and a play status of 1 still ends up DISABLED.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        var buttonState = OSVPVideoWallWalkieVisualState.DISABLED
        val wallControl = mComp.selectedVideoWallContext()
        val walkie = wallControl.compControl(ComponentKey.WALKIE) as OSVPWalkieControl?
        val play = wallControl.compControl(ComponentKey.PLAY_BUTTON) as OSVPPlayButtonControl?
        val resource = wallControl.resource ?: playResource
        // The button is visible in every case; only its visual state and enabled flag change.
        isVisible = true
        if (resource == null) {
            syncButtonVisual(buttonState)
            return
        }
        // 6: speak permission
        if (!resource.getPermission(6) || mComp.getSupportedWalkieTypes(
                resource
            ).isEmpty()
        ) {
            syncButtonVisual(buttonState)
            return
        }
        // play status 2: playing
        if (!resource.isOnline || play?.playStatus != 2 || walkie == null) {
            syncButtonVisual(buttonState)
            return
        }
        // Walkie states 1, 2 and 3 map to the matching constant values, and 0 or any other value
        // becomes IDLE.
        buttonState = when (walkie.windowState.liveViewState.walkieState) {
            1 -> OSVPVideoWallWalkieVisualState.PROCESSING
            2 -> OSVPVideoWallWalkieVisualState.TALKING
            3 -> OSVPVideoWallWalkieVisualState.DISABLED
            else -> OSVPVideoWallWalkieVisualState.IDLE
        }
        syncButtonVisual(buttonState)
    }

    override fun onIntercomStarting() {
        // Each playback and intercom event reruns the same refresh, so any change in play status
        // or walkie state updates the button.
        refreshButtonAndNotifyBar()
    }

    override fun onIntercomStop() {
        refreshButtonAndNotifyBar()
    }

    override fun onIntercomSuccess() {
        refreshButtonAndNotifyBar()
    }

    override fun onIntercomFailed() {
        refreshButtonAndNotifyBar()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        refreshButtonAndNotifyBar()
    }

    override fun onPlayStart() {
        refreshButtonAndNotifyBar()
    }

    override fun onPlaySuccess() {
        refreshButtonAndNotifyBar()
    }

    override fun onPlayStop() {
        refreshButtonAndNotifyBar()
    }

    /**
     * The button can appear in the shortcut bar but not in the more-button bar.
     */
    override val isVisibleInMoreButtonBar: Boolean get() {
        return false
    }

    override val isVisibleInShortcutButtonBar: Boolean get() {
        return true
    }

    /**
     * Of the four states, only IDLE and TALKING leave the button enabled, and only TALKING marks
     * it activated. The background is cleared on every call.
     */
    private fun syncButtonVisual(visualState: Int) {
        imageRes = R.drawable.osvp_ic_opt_talk_back
        customButtonStatus = visualState
        buttonActivated = visualState == OSVPVideoWallWalkieVisualState.TALKING
        buttonEnable =
            visualState != OSVPVideoWallWalkieVisualState.DISABLED &&
                    visualState != OSVPVideoWallWalkieVisualState.PROCESSING
        background = null
    }

}
