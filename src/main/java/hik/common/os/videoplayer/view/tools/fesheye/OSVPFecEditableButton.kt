/*
 * Provides the fisheye correction button. onRefreshButton shows it only for resources with ability
 * 4, enables it while the current control plays outside VCA search mode, and picks its icon from
 * the OSVPFecControl correction mode. A click opens correction on the current OSVPFecControl, but
 * for a local resource it first asks whether fisheye is supported and reports a refusal or failure
 * as a toast. The FEC start and stop callbacks show or hide this component's page and refresh the
 * title bar button. A correction mode change triggers a new refresh, and the play callbacks only
 * forward to IOSVPPlayCallback.
 */
package hik.common.os.videoplayer.view.tools.fesheye

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.fec.OSVPFecControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPFecEditableButton internal constructor(val component: BaseFragmentComp) :
    CustomEditableButton(component), OSVPFecControlCallback, IOSVPPlayCallback {
    override var buttonId = "main_live_fish_eye"
    override var imageRes = R.drawable.osvp_fish_eye_normal_selector
    override var buttonNameRes: Int = R.string.osvp_fisheye_name
    override var buttonEnable: Boolean = true

    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = false
    override val landscapeClickKey: Int get() {
        return 0
    }

    override val clickKey: Int get() {
        return 0
    }

    override val addShortcutButtonEventId: Int = 0

    public override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        component.curCompControl?.isHardDecode()
        // The nullable cast expects the current control to be null or an OSVPFecControl; any other
        // control type makes it throw ClassCastException.
        val fecControl = component.curCompControl as OSVPFecControl?
        val resource = component.curPlayResource
        // A missing or non-local resource opens correction at once, which does nothing when there
        // is no FEC control. A local resource is first queried through a callback.
        if (resource == null || !resource.isLocal) {
            fecControl?.openFec()
        } else {
            // Both the current control and its view must be non-null here, or the !! throws. In
            // the callback, a positive state means supported: with updatePlaceMode true, a state
            // of 3 becomes the placeMode before openFec, and with false the place mode is kept. A
            // state of 0 shows the no-support toast, and a negative state shows the generic
            // failure toast.
            component.curPlayResource?.getSupportFishEye(component.curCompControl!!.view!!) { state: Int, updatePlaceMode: Boolean ->
                if (state > 0) {
                    if (updatePlaceMode && fecControl != null) {
                        fecControl.placeMode = state
                    }
                    fecControl?.openFec()
                } else if (state == 0) {
                    component.curCompControl?.view?.showToast(R.string.kNetDvrErrorNoSupport)
                } else {
                    component.curCompControl?.view?.showToast(R.string.hc_public_operational_fail)
                }
            }
        }
        // Analytics fire right after the request, without waiting for a local resource's support
        // check. Play mode 256 counts as preview; any other or null mode counts as playback.
        if (playMode != null && playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_fisheye_click")
        } else {
            VideoAnalytics.playbackFunctionClick("playback_fisheye_click")
        }
    }

    override fun onPlayResume() {
        // Like the other play callbacks here, this only forwards to the IOSVPPlayCallback
        // implementation.
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super<IOSVPPlayCallback>.onPlayFailure(entity)
    }

    override fun onPlayStop() {
        super<IOSVPPlayCallback>.onPlayStop()
    }

    override fun onPlaySuccess() {
        super<IOSVPPlayCallback>.onPlaySuccess()
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onPwdChanged(pwd: String) {
        super<IOSVPPlayCallback>.onPwdChanged(pwd)
    }

    init {
        callbackOnCurrent = this
    }


    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Play mode 256 gives the live id; any other or null mode gives the playback id.
        buttonId =
            if (playMode == null || playMode != 256) "main_playback_fish_eye" else "main_live_fish_eye"
        if ((playResource != null) && playResource.getAbility(4)) {
            // Comparing vcaSearchMode with != true treats a missing playback state as not
            // searching, so a playing control with no playback state is still enabled.
            buttonEnable = (component.curCompControl?.isPlaying() == true)
                    && (component.curCompControl?.playbackState?.vcaSearchMode != true)
            isVisible = true

            // icon follows the current correction mode
            val correctMode = (component.curCompControl as OSVPFecControl?)?.correctMode
            // A null mode (no current control) or any unlisted value falls back to the normal
            // icon.
            val res = when (correctMode) {
                4 -> R.drawable.osvp_fish_eye_sem_selector
                0 -> R.drawable.osvp_fish_eye_4ptz_selector
                5 -> R.drawable.osvp_fish_eye_cyc_selector
                1 -> R.drawable.osvp_fish_eye_180_selector
                2 -> R.drawable.osvp_fish_eye_360_selector
                else -> R.drawable.osvp_fish_eye_normal_selector
            }

            imageRes = res
        } else {
            // Hiding the button leaves buttonEnable and imageRes at their last values.
            isVisible = false
        }
    }

    override fun onSetCorrectMode(correctMode: Int) {
        // Only requests a refresh; the icon comes from the correctMode read in onRefreshButton,
        // not from this argument.
        refreshButtonAndNotifyBar()
    }

    override fun onFecStart() {
        super<OSVPFecControlCallback>.onFecStart()
        // Starting correction shows this component's page for the current resource, and onFecStop
        // hides it. Both then refresh the title bar so its button shows the change.
        component.displayPage(
            component.curPlayResource
        )
        refreshTitleBar()
    }

    override fun onFecStop() {
        super<OSVPFecControlCallback>.onFecStop()
        component.hidePage()
        refreshTitleBar()
    }

    private fun refreshTitleBar() {
        (component.getComponent(ComponentKey.TITLE_ADD) as BaseFragmentComp?)?.let{
            if (it is ITitleButtonContainer) {
                it.titleButton?.refreshButtonAndNotifyBar()
            }
        }
    }

}
