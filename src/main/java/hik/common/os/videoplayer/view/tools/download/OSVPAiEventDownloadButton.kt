/*
 * A download button for AI event playback that follows download progress by registering itself as
 * the download callback for the current download control during construction. Download events flip
 * buttonActivated and customButtonStatus, and setDownloadButtonStatus then redraws the button and
 * asks buttonBar to refresh it by buttonId. onRefreshButton decides visibility from the play
 * resource, the control and playMode. A click logs an analytics event and hands off to the
 * control's gotoDownloadAiEvent, with curCompControl cast to OSVPDownloadControl each time.
 */
package hik.common.os.videoplayer.view.tools.download

import android.annotation.SuppressLint

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPAiEventDownloadButton(private val component: BaseViewComp) :
    OperationButton(component),
    OSVPDownloadCallBack {
    override var isVisible: Boolean = false
        set(value) {
            field = value
        }
    override var buttonId: String = "main_playback_ai_event_download"
    override var imageRes: Int = R.drawable.osvp_ic_opt_download
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = true

    override val buttonViewType: Int = 2

    // The animation follows the current orientation on every read.
    override var customButtonAnimaRaw: Int = 0
        get() = if (component.isLandscapeOrientation())
            R.raw.osvp_white_download_data else R.raw.osvp_gray_download_data


    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0


    init {
        // Setting callbackOnCurrent in init routes download events to this button from the moment
        // it is built.
        callbackOnCurrent = this
    }

    /**
     * When a download starts, playback is stopped with the localized stop-play message; if
     * curCompControl is null, the call is skipped.
     */
    override fun startDownload(dstFilePath: String) {
        val fragmentControl: OSVPDownloadControl? =
            component.curCompControl as OSVPDownloadControl?
        fragmentControl?.stopPlayOnError(AppUtils2.getString(R.string.hc_download_stop_play_msg))
    }

    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {
    }

    override fun downloadSuccess(dstFilePath: String, recordId: String) {
    }

    @SuppressLint("SuspiciousIndentation")
    override fun allDownloadFinish() {
        // The status values are 1 on join, 2 when all downloads finish and 3 on failure, and each
        // one is set before setDownloadButtonStatus runs.
        customButtonStatus = 2
        setDownloadButtonStatus(false)
        val fragmentControl: OSVPDownloadControl? =
            component.curCompControl as OSVPDownloadControl?
        fragmentControl?.playStatus
        // Playback is stopped with an empty message only when playStatus is 0; with a null control
        // the comparison is null == 0, which is false.
        if (fragmentControl?.playStatus == 0) {
            fragmentControl.stopPlayOnError("")
        }
        fragmentControl?.playStatus
    }

    override fun downloadDelete() {
        // The button is deactivated only once the joined download list is empty.
        if (OSVPDownloadUtils.joinedDownloadList().size <= 0) setDownloadButtonStatus(false)
    }

    override fun joinDownloadList(joinedNum: Int) {
        // Only a join made while the button is inactive sets status 1 and refreshes it; later
        // joins leave it untouched.
        if (!buttonActivated) {
            customButtonStatus = 1
            setDownloadButtonStatus(true)
        }
    }

    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        customButtonStatus = 3
        setDownloadButtonStatus(false)
    }

    override fun onButtonOperationClick() {
        VideoAnalytics.logEvent(
            "osai_event_playback_action",
            mapOf<String, String>("action" to "download")
        )

        val fragmentControl = component.curCompControl as OSVPDownloadControl?
        fragmentControl?.gotoDownloadAiEvent()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // The button is visible only if the control and resource are non-null, ability 6 and
        // permission 8 are both true, and playMode is 4099; buttonEnable is reset to true on every
        // refresh.
        val fragmentControl = component.curCompControl as OSVPDownloadControl?
        isVisible =
            fragmentControl != null && playResource != null &&
                    playResource.getAbility(6)
                    && playResource.getPermission(8)
                    && component.playMode == 4099
        buttonEnable = true
    }

    private fun setDownloadButtonStatus(flag: Boolean) {
        // The flag is stored before refreshButton so the redraw sees it; buttonBar may be null,
        // and then the bar is not notified.
        buttonActivated = flag
        refreshButton()
        buttonBar?.notifyRefreshCustomButton(buttonId)

    }
}
