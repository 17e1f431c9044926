/*
 * Provides a download button for playback whose current control is an OSVPDownloadControl.
 * onRefreshButton decides visibility, and a click opens a download dialog, a cloud dialog or the
 * local download page, chosen by orientation, UI mode and storage type. The button also listens to
 * download events: joining the list activates it, while a failure, an emptied joined list or the
 * end of all downloads deactivates it through setDownloadButtonStatus. Starting a download stops
 * playback, and finishing all downloads resets the play window when the play status is 0 or 5.
 */
package hik.common.os.videoplayer.view.tools.download

import app.core.AppUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.download.callback.OSVPChooseDownloadCallBack
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPSmartEventDownloadButton(private val component: BaseFragmentComp) : OperationButton(component), OSVPDownloadCallBack, IOSVPPlayCallback{

    override var buttonId: String = "main_playback_download"
    override var imageRes: Int = R.drawable.osvp_ic_opt_download
    override var buttonEnable: Boolean = true
    /**
     * Hidden until onRefreshButton finds the required control, play mode, ability and permission.
     */
    override var isVisible: Boolean = false
    override var buttonActivated: Boolean = false

    override val landscapeClickKey: Int get() {
        return 0
    }

    override val clickKey: Int get() {
        return 0
    }

    init {
        // Sets the inherited callbackOnCurrent to this instance during construction, before any
        // refresh or click can reach the button.
        callbackOnCurrent = this
    }


    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val control: OSVPDownloadControl? =
            component.curCompControl as? OSVPDownloadControl
        val playMode: Int? = component.playMode
        // Visibility needs all of these: an OSVPDownloadControl as the current control, play mode
        // exactly 4103, a non-null resource, ability 6 and permission 8. For example, mode 4103
        // with ability 6 but without permission 8 leaves the button hidden.
        val result = control != null && playMode != null && playMode == 4103
        isVisible = result && (playResource != null) && playResource.getAbility(6) && playResource.getPermission(8)
        // Enable is reset to true on every refresh, whether the button ends up visible or not.
        buttonEnable = true
    }

    override fun onButtonOperationClick() {
        val control: OSVPDownloadControl? =
            component.curCompControl as? OSVPDownloadControl
        // Without a download control there is nothing to open, so the click is dropped without the
        // base click handling or the analytics event.
        if (control == null) {
            return
        }

        val resource: IOSVPPlayResource? = component.curPlayResource
        if (resource != null) {
            // Everything below runs inside the permission-check callback, so the base click, the
            // chosen dialog or page and the analytics event happen only when
            // checkRuntimePermission invokes it.
            resource.checkRuntimePermission(8) { _: Boolean ->
                super.onButtonOperationClick()
                // In portrait with playbackUIMode 0, storage type 2 shows the download dialog and
                // any other type goes straight to the local page with false. Any other UI mode
                // always shows the dialog. Landscape uses the cloud dialog for storage type 2 and
                // the local page with true otherwise.
                if (!isLandscape()) {
                    if (ToolsConfig.playbackUIMode == 0) {
                        if (control.storageType == 2) {
                            control.showDownloadDialog(
                                control,
                                object : OSVPChooseDownloadCallBack {
                                    override fun batchDownloadClick() {
                                        // Choosing batch download in the dialog shows this
                                        // component's page.
                                        component.displayPage()
                                    }
                                })
                        } else {
                            control.gotoLocalDownloadPage(component, false)
                        }
                    } else {
                        control.showDownloadDialog(control, object : OSVPChooseDownloadCallBack {
                            override fun batchDownloadClick() {
                                component.displayPage()
                            }
                        })
                    }
                } else if (control.storageType == 2) {
                    control.showDownloadCloudDialog()
                } else {
                    control.gotoLocalDownloadPage(
                        component, true
                    )
                }
                // Logged once per callback, after whichever branch ran.
                VideoAnalytics.playbackFunctionClick("playback_download_click")
            }
        }
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        // These play callbacks add nothing; each forwards to the IOSVPPlayCallback implementation
        // through a qualified super call.
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onPwdChanged(pwd: String) {
        super<IOSVPPlayCallback>.onPwdChanged(pwd)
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

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    private fun setDownloadButtonStatus(activated: Boolean) {
        // The flag is written before refreshButtonAndNotifyBar so that the refresh sees the new
        // activation state.
        buttonActivated = activated
        refreshButtonAndNotifyBar()
    }

    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        // Any single failure clears the activated state, without checking the joined download
        // list.
        setDownloadButtonStatus(false)
    }

    override fun downloadSuccess(dstFilePath: String, recordId: String) {
    }

    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {
    }

    override fun startDownload(dstFilePath: String) {
        val control: OSVPDownloadControl? =
            component.curCompControl as? OSVPDownloadControl
        // As soon as a download starts, playback is stopped with the localized hint. With no
        // download control, nothing happens.
        if (control != null) {
            val hintText = AppUtils2.getString(R.string.hc_download_stop_play_msg)
            control.stopPlayOnError(hintText)
        }
    }

    override fun allDownloadFinish() {
        setDownloadButtonStatus(false)
        val control = component.curCompControl as? OSVPDownloadControl
        // Only for play status 0 or 5 is the window reset to play state 0 with an empty message
        // and its image updated using the resource's multi-channel flag. Other statuses leave the
        // window as it is.
        if (control != null && (control.playStatus == 0
            || control.playStatus == 5)
        ) {
            val localFlag = control.playControl.playResource.isMultiChannelDevice
            control.playControl.playWindow.setPlayState(0, "")
            control.playControl.playWindow.updatePlayImage(false, localFlag)
        }
    }

    override fun joinDownloadList(joinedNum: Int) {
        // Only the first join refreshes the button; later joins, with the button already
        // activated, skip the extra refresh.
        if (!buttonActivated) {
            setDownloadButtonStatus(true)
        }
    }

    override fun downloadDelete() {
        val list = OSVPDownloadUtils.joinedDownloadList()
        // Deleting an entry deactivates the button only once the joined list from
        // OSVPDownloadUtils is empty, so deleting one of two entries leaves it activated.
        if (list.isEmpty()) {
            setDownloadButtonStatus(false)
        }
    }


}
