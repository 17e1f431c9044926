/*
 * A playback download button that can be added to the toolbar, supplies its own adapter delegate,
 * and registers itself as the download callback in init. A click waits for the resource's runtime
 * permission check and then routes by orientation, ToolsConfig.playbackUIMode, storage type,
 * client type and playMode to a download dialog, a page or the AI event download. onRefreshButton
 * sets isVisible and buttonEnable, with a separate path for daily reports, which are marked by a
 * "daily_report_alarm_id" entry in playParam.extra. Download callbacks switch buttonActivated
 * through setDownloadButtonStatus, which redraws the button and notifies the bar.
 */
package hik.common.os.videoplayer.view.tools.download

import android.content.Context

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.download.callback.OSVPChooseDownloadCallBack
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.maintoolbar.BaseButtonAdapterDelegate
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ToolsConfig
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPPlaybackDownloadEditableButton(internal val component: BaseFragmentComp) :
    CustomEditableButton(component),
    OSVPDownloadCallBack {
    override var isVisible: Boolean = false
        set(value) {
            field = value
        }
    override var buttonId: String = "main_playback_download"
    override var buttonNameRes: Int = R.string.common_download
    override var imageRes: Int = R.drawable.osvp_ic_opt_download
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = true
    override val addShortcutButtonEventId: Int = 0

    override val buttonViewType: Int = 2
    /**
     * The button appears in the more button bar only in landscape with playMode 4099; a null
     * playMode gives false.
     */
    override val isVisibleInMoreButtonBar: Boolean
        get() =
            playMode?.let { mode ->
                mode == 4099 && isLandscape()
            } ?: false

    override fun getButtonViewDelegate(
        context: Context,
        isMore: Boolean,
        isLandscape: Boolean
    ): BaseButtonAdapterDelegate<*> {
        // The delegate receives the caller's context, more-bar flag and orientation unchanged.
        return DownloadButtonAdapterDelegate(context, isMore, isLandscape)
    }


    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0

    init {
        callbackOnCurrent = this
    }

    /**
     * Starting a download stops playback with the localized stop-play message; a null control
     * skips the call.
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

    override fun allDownloadFinish() {
        // When playStatus is 0 or 5, the play window is put back to state 0 with empty text, and
        // its play image is updated with false.
        setDownloadButtonStatus(false)
        // Reset the play window state and image.
        val fragmentControl: OSVPDownloadControl? =
            component.curCompControl as OSVPDownloadControl?
        if (fragmentControl != null &&
            (fragmentControl.playStatus == 0 || fragmentControl.playStatus == 5)
        ) {
            fragmentControl.playControl.playWindow.setPlayState(0, "")
            fragmentControl.playControl.playWindow.updatePlayImage(false)
        }
    }

    override fun downloadDelete() {
        // The button is deactivated only when no joined downloads remain.
        if (OSVPDownloadUtils.joinedDownloadList().size <= 0) setDownloadButtonStatus(false)
    }

    override fun joinDownloadList(joinedNum: Int) {
        // Only the first join while the button is inactive triggers a refresh.
        if (!buttonActivated) setDownloadButtonStatus(true)
    }

    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        setDownloadButtonStatus(false)
    }

    override fun onButtonOperationClick() {
        val fragmentControl = component.curCompControl as OSVPDownloadControl?
        component.curPlayResource?.checkRuntimePermission(8) {
            super.onButtonOperationClick()
            // The storage type is read from the control taken at click time.
            val curControl = component.curCompControl as OSVPDownloadControl?
                ?: return@checkRuntimePermission
            // In portrait with playbackUIMode 0, storage type 2 opens the choose dialog, whose
            // batch option displays the component page, and other storage types open the local
            // download page with false. Any other UI mode always opens the dialog.
            if (!isLandscape()) {
                if (ToolsConfig.playbackUIMode == 0) {
                    if (fragmentControl?.storageType == 2) {
                        curControl.showDownloadDialog(curControl, object :
                            OSVPChooseDownloadCallBack {
                            override fun batchDownloadClick() {
                                component.displayPage()
                            }
                        })
                    } else {
                        curControl.gotoLocalDownloadPage(component, false)
                    }
                } else {
                    curControl.showDownloadDialog(curControl, object :OSVPChooseDownloadCallBack{
                        override fun batchDownloadClick() {
                            component.displayPage()
                        }
                    })
                }
            } else {
                // In landscape the checks run in order: clientType "HCB" with playMode 4099 goes
                // to AI event download, storage type 2 opens the cloud dialog, and any playMode
                // other than 4099 opens the local page with true. For example, a non-HCB client
                // with storage type 2 and playMode 4099 gets the cloud dialog, not the AI event
                // download.
                if (component.playParam.clientType == "HCB" &&
                    playMode == 4099
                ) {
                    curControl.gotoDownloadAiEvent()
                } else if (fragmentControl?.storageType == 2) {
                    curControl.showDownloadCloudDialog()
                } else if (playMode != 4099) {
                    curControl.gotoLocalDownloadPage(component, true)
                } else {
                    curControl.gotoDownloadAiEvent()
                }
            }

            // The analytics event is logged after routing, and only for clicks that reach this
            // block.
            VideoAnalytics.playbackFunctionClick("playback_download_click")
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val fragmentControl = component.curCompControl as OSVPDownloadControl?
        if (playResource != null && fragmentControl != null) {
            // daily_report_alarm_id
            val isDailyReport: Boolean =
                component.playParam.extra.get("daily_report_alarm_id") != null
            // For a daily report, the button is disabled only when playMode is 4098; otherwise it
            // also needs ability 6 and permission 8.
            val disable = if (isDailyReport) {
                playMode == 4098
            } else {
                // 能力集 & 权限
                (!playResource.getAbility(6) ||
                        !playResource.getPermission(8) ||
                        playMode == 4098)
            }
            isVisible = !disable
            // For a daily report, the button is enabled only when the window's recordFileCache is
            // non-empty; a null anywhere in that chain gives false.
            buttonEnable =
                if (isDailyReport) (fragmentControl.playControl.windowState
                    ?.playbackState?.recordFileCache
                    ?.isNotEmpty() == true) else true

        } else {
            val isDailyReport: Boolean =
                component.playParam.extra.get("daily_report_alarm_id") != null
            // Because && binds tighter than ||, this reads as playMode 4096, or a daily report
            // with 4097: the button is then shown but disabled, and otherwise it is hidden and
            // enabled.
            if (playMode == 4096 || isDailyReport && playMode == 4097) {
                isVisible = true
                buttonEnable = false
            } else {
                isVisible = false
                buttonEnable = true
            }
        }
    }

    private fun setDownloadButtonStatus(flag: Boolean) {
        // buttonActivated is stored before refreshButton runs, and the bar is notified only if
        // buttonBar is non-null.
        buttonActivated = flag
        refreshButton()
        buttonBar?.notifyRefreshCustomButton(buttonId)
    }

}
