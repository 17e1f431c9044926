/*
 * Shows the playback speed button, with an icon for the current speed. Speed and stream callbacks
 * may arrive on any thread. They are moved to the main looper, where the button is refreshed and
 * the button bar is told to redraw it. Refresh decides visibility and enablement from the current
 * speed control, its playback control and the play resource. A click opens the speed page unless
 * an operation request for this button is still loading.
 */
package hik.common.os.videoplayer.view.tools.speed

import android.os.Handler
import android.os.Looper

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.speed.controller.OSVPPlaySpeed
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonRequestCallback
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPPlaybackSpeedEditableButton(
    private val component: BaseFragmentComp
) : CustomEditableButton(component), OSVPSpeedControlCallback, OperationButtonRequestCallback {
    override val addShortcutButtonEventId: Int = 0
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = false
    override var isVisible: Boolean = false
    override var buttonId: String = "main_playback_speed"
    override var imageRes: Int = R.drawable.osvp_ic_playspeed_1x
    override var buttonNameRes: Int = R.string.osvp_playback_speed_name

    init {
        // This button implements OSVPSpeedControlCallback, so it is set as the inherited
        // callbackOnCurrent.
        callbackOnCurrent = this
    }

    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0

    /**
     * Runs inline when already on the main thread; otherwise posts the refresh to a new
     * main-looper Handler.
     */
    override fun onStreamChanged(streamType: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshAndNotifyStream(this)
        } else {
            Handler(Looper.getMainLooper()).post { refreshAndNotifyStream(this) }
        }
    }

    override fun onSpeedChange(speed: OSVPPlaySpeed) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshAndNotifySpeed(this)
        } else {
            Handler(Looper.getMainLooper()).post { refreshAndNotifySpeed(this) }
        }
    }

    override fun onButtonOperationClick() {
        // Returning here blocks repeated clicks while a request is pending, so the page is not
        // opened again.
        if (isRequestLoading) {
            return
        }
        super.onButtonOperationClick()
        component.displayPage(component.curPlayResource)
    }

    override fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean) {
        // Loading-state changes for other button ids are ignored.
        if (this.buttonId != buttonId) {
            return
        }
        updateRequestLoadingState(loading, refreshUi)
    }

    /**
     * Without a speed control the button is hidden and disabled. A null or mode-B resource is
     * enabled only while playing with speed support. Otherwise storageType 2, playType 7 or speed
     * support enables it while playing.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val speedControl = component.curCompControl as? OSVPSpeedControl
        if (speedControl == null) {
            buttonEnable = false
            isVisible = false
            return
        }
        val playbackControl = speedControl.playControl as? OSVPPlaybackControl
        val supportSpeed = playbackControl?.supportSpeedPlayback() == true
        when {
            playResource == null || playResource.isModeB() -> {
                if (
                    playResource?.isDetailChannel == true ||
                    playResource?.isPanoramaChannel() == true
                ) {
                    isVisible = false
                }
                buttonEnable = speedControl.isPlaying() && supportSpeed
            }

            // This branch does not check supportSpeed for storageType 2 or playType 7. For
            // example, playType 7 with no speed support is still enabled while playing.
            speedControl.storageType == 2 ||
                speedControl.playControl.playType == 7 ||
                supportSpeed -> {
                buttonEnable = speedControl.isPlaying()
            }

            else -> {
                isVisible = false
                // Returns before the icon or buttonEnable is updated, so both keep their previous
                // values.
                return
            }
        }

        // Negative speeds select the fractional icons, so -4 shows osvp_ic_playspeed_1_4x. Any
        // value not listed shows the 1x icon.
        applyRequestLoadingUi(
            when (speedControl.windowState.playbackState.speed) {
                -8 -> R.drawable.osvp_ic_playspeed_1_8x
                -4 -> R.drawable.osvp_ic_playspeed_1_4x
                -2 -> R.drawable.osvp_ic_playspeed_1_2x
                8 -> R.drawable.osvp_ic_playspeed_8x
                4 -> R.drawable.osvp_ic_playspeed_4x
                2 -> R.drawable.osvp_ic_playspeed_2x
                else -> R.drawable.osvp_ic_playspeed_1x
            }
        )
        // Recomputed here, so a null resource ends visible. A mode-B detail or panorama channel
        // ends hidden, matching the hide in the first branch.
        isVisible = !(
            playResource?.isModeB() == true &&
                (playResource?.isDetailChannel == true || playResource?.isPanoramaChannel() == true)
            )
    }

    /**
     * Both helpers are identical: refresh the button, then ask the attached button bar, if any, to
     * redraw it by buttonId.
     */
    companion object {
        @JvmStatic
        private fun refreshAndNotifySpeed(button: OSVPPlaybackSpeedEditableButton) {
            button.refreshButton()
            button.buttonBar?.notifyRefreshCustomButton(button.buttonId)
        }

        @JvmStatic
        private fun refreshAndNotifyStream(button: OSVPPlaybackSpeedEditableButton) {
            button.refreshButton()
            button.buttonBar?.notifyRefreshCustomButton(button.buttonId)
        }
    }
}
