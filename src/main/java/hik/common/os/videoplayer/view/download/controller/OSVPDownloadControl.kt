/*
 * Controls video downloads for one playback window. It starts device-range or cloud-record
 * downloads through OSVPDownloadManager, shows the segment-choice, cloud-confirm and
 * download-center dialogs, and launches OSVPRecordDownloadActivity. Download events come in
 * through OSVPDownloadStatusListener, which the control joins in onAttach and leaves in onDetach,
 * and each event is passed on to every entry in callbacks. Output paths and page parameters go
 * into static fields of OSVPDownloadManager or OSVPRecordDownloadActivity first, and only then
 * does the start call or activity launch follow. playIntercept and onPlayFailure work as a pair
 * through the error code "DownloadInProgress".
 */
package hik.common.os.videoplayer.view.download.controller

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.core.AppUtils2 as AppContextUtils
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.OSVPAiEventRecordResult
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.OSVPDownloadCenterDialog
import hik.common.os.videoplayer.view.download.OSVPDownloadChooseDialog
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.download.callback.OSVPChooseDownloadCallBack
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelComp

/**
 * @describe：下载操作业务控制类
 */
class OSVPDownloadControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl), OSVPDownloadCallBack {
    /**
     * 检查是否可以下载（录像总时长不少于 3 秒）
     */
    private fun checkCanDownload(): Boolean {
        // Adds up segment durations and returns as soon as the sum reaches 3000 ms. For example,
        // segments of 1200 ms and 2000 ms give 1200, then 3200, so the result is true. A null or
        // empty cache returns false.
        var recordTotalTime: Long = 0
        for (recordFile in playControl.windowState.playbackState.recordFileCache ?: emptyList()) {
            recordTotalTime += recordFile.endTime.timeInMillis - recordFile.startTime.timeInMillis
            if (recordTotalTime >= 3000) {
                return true
            }
        }
        return false
    }

    private fun downloadAiEventCloudRecords() {
        // Upper bound on the size of the joined download list; it is also the number shown in the
        // limit toast.
        val limit = 10
        val deviceInfo = playControl.playResource
        // Refuses with a wait toast while this device already has a download running.
        if (OSVPDownloadManager.isInDownloading(deviceInfo)) {
            val msg = AppContextUtils.getApp().getString(R.string.osvp_wait_for_download_msg)
            OSVPDownloadUtils.downloadToast(msg)
            return
        }

        // Keeps only cloud records; a null cache becomes an empty list, which ends in the error
        // toast below.
        val files = playControl.windowState.playbackState.recordFileCache?.filterIsInstance<CloudRecordFile>() ?: emptyList()
        // Not null only when playControl is an OSVPPlaybackControl whose playbackInfo implements
        // IOSVPP2PPlaybackInfo.
        val p2pInfo = (playControl as? OSVPPlaybackControl)?.playbackInfo as? IOSVPP2PPlaybackInfo

        if (files.isNotEmpty() && p2pInfo != null) {
            val joined = OSVPDownloadUtils.joinedDownloadList().size
            // Free slots. With 7 joined, canAdd is 3; with 12 joined, 10 - 12 = -2 is clamped to
            // 0, so the method toasts and returns.
            val canAdd = (limit - joined).coerceAtLeast(0)
            if (canAdd == 0) {
                OSVPDownloadUtils.downloadToast(AppContextUtils.getApp().getFormatString(R.string.osvp_record_download_max_name, limit))
                return
            }
            // When there are more files than slots, it only warns and still queues the first
            // canAdd files.
            if (files.size > canAdd) {
                OSVPDownloadUtils.downloadToast(AppContextUtils.getApp().getFormatString(R.string.osvp_record_download_max_name, limit))
            }

            // 逐条加入下载队列，最多加入剩余可下载的条数
            for (file in files.take(canAdd)) {
                // The list size is read again on every pass instead of reusing joined, so the loop
                // stops at the limit whatever the count was before the loop.
                if (OSVPDownloadUtils.joinedDownloadList().size >= limit) {
                    OSVPDownloadUtils.downloadToast(AppContextUtils.getApp().getFormatString(R.string.osvp_record_download_max_name, limit))
                    break
                }
                val startTimeMillis = file.startTime.timeInMillis.toString()
                val endTimeMillis = file.endTime.timeInMillis.toString()
                // Start and end millis joined with an underscore, e.g. 1000 and 5000 give
                // "1000_5000".
                val recordId = startTimeMillis + "_" + endTimeMillis
                // A file is skipped when the resource has no media path.
                val filePath = deviceInfo.getMediaFliePath(deviceInfo.id, deviceInfo.deviceSerial)?:continue
                // These static paths are set again for each file, right before startCloudDownload,
                // with the recordId suffix, e.g. "<filePath>_1000_5000.mp4". Each file therefore
                // gets its own names.
                OSVPDownloadManager.downVideoPath  = filePath.filePath+ "_" + recordId + ".mp4"
                OSVPDownloadManager.thumbnailPath = filePath.thumbnailPath+ "_" + recordId + ".jpg"
                // Uses the cloud key derived from checkSum. The elvis applies to the whole chain,
                // so a null checkSum or a null cloud key both fall back to the device secret key.
                val secretKey = file.checkSum?.let { OSVPCacheMgr.getCloudSecretKey(deviceInfo, it) }
                    ?: OSVPCacheMgr.getSecretKey(deviceInfo)
                OSVPDownloadManager.startCloudDownload(
                    secretKey,
                    component?.playParam?.clientType,
                    recordId,
                    file.coverPic?:"",
                    deviceInfo,
                    file,
                    p2pInfo
                )
            }
        } else {
            // Reached when there are no cloud records or when the P2P playback info is missing.
            OSVPDownloadUtils.downloadToast(AppContextUtils.getApp().getString(R.string.osvp_download_error_msg))
        }
    }

    /**
     * 添加下载按钮的点击监听，点击后开始云录像下载
     *
     * @param files
     * @param listenerList
     */
    private fun downloadListener(files: List<RecordFile>?, listenerList: ArrayList<DialogInterface.OnClickListener>) {
        // The listener captures files as they were when the dialog was built and hands off to the
        // companion handler along with this control.
        listenerList.add(DialogInterface.OnClickListener { dialog, which -> downloadListenerClick(this, files, dialog, which) })
    }

    /**
     * 所有下载任务下载结束回调
     */
    override fun allDownloadFinish() {
        // Passes the event on to every registered callback. Each entry must implement
        // OSVPDownloadCallBack, or the cast throws; the same holds for the other forwarding
        // methods.
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).allDownloadFinish()
        }
    }

    /**
     * 下载删除回调
     */
    override fun downloadDelete() {
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).downloadDelete()
        }
    }

    /**
     * 下载失败回调
     *
     * @param errorCode
     * @param dstFilePath
     * @param recordId
     */
    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).downloadFail(errorCode, dstFilePath, recordId)
        }
    }

    /**
     * 下载进度回调
     *
     * @param percent
     * @param dstFilePath
     * @param recordId
     */
    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).downloadProgress(percent, dstFilePath, recordId)
        }
    }

    /**
     * 下载成功回调
     *
     * @param dstFilePath
     * @param recordId
     */
    override fun downloadSuccess(dstFilePath: String, recordId: String) {
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).downloadSuccess(dstFilePath, recordId)
        }
    }

    /**
     * 前往 AI 事件录像下载
     *
     */
    fun gotoDownloadAiEvent() {
        // Takes the cloud batch path only when AI-event records are enabled for this client type
        // and play mode and the playback storage type equals 2. Otherwise it downloads the device
        // playback range.
        val supportedP2P = OSVPAiEventRecordResult.isEnabled(component?.playParam?.clientType ?: "", OSVPWindowState.playMode) && playControl.windowState.playbackState.storageType == 2
        if (supportedP2P) {
            downloadAiEventCloudRecords()
        } else {
            // Same guard as the cloud path: only one download per device at a time.
            if (OSVPDownloadManager.isInDownloading(playControl.playResource)) {
                val msg = AppContextUtils.getApp().getString(R.string.osvp_wait_for_download_msg)
                OSVPDownloadUtils.downloadToast(msg)
                return
            }

            val mediaPath = playControl.playResource.getMediaFliePath(playControl.playResource.id, playControl.playResource.deviceSerial)
            val thumbnailPath = mediaPath?.thumbnailPath + ".jpg"
            val downPath = mediaPath?.filePath + ".mp4"
            val secretKey = OSVPCacheMgr.getSecretKey(playControl.playResource)

            OSVPDownloadManager.downVideoPath = downPath
            OSVPDownloadManager.thumbnailPath = thumbnailPath

            // The recordId for a range download is the playback start time in millis as a string.
            val recordId = playControl.playResource.playbackStartTime.timeInMillis.toString()
            val startTimeMillis = playControl.playResource.playbackStartTime.timeInMillis
            val endTimeMillis = playControl.playResource.playbackEndTime!!.timeInMillis
            // Length of the range in millis, with the order of the ends ignored, e.g. start 10000
            // and end 70000 give 60000. The playbackInfo passed below is null when playControl is
            // not an OSVPPlaybackControl.
            val totalTime = Math.abs(playControl.playResource.playbackStartTime.timeInMillis - playControl.playResource.playbackEndTime!!.timeInMillis)
            OSVPDownloadManager.startDownload(
                recordId,
                secretKey,
                component?.playParam?.clientType ?: "",
                startTimeMillis,
                endTimeMillis,
                totalTime,
                playControl.playResource,
                (playControl as? OSVPPlaybackControl)?.playbackInfo
            )
        }
    }

    /**
     * 跳转到下载页面
     *
     * @param recordId
     * @param startTime
     * @param endTime
     * @param isLand
     */
    fun gotoDownloadPage(recordId: String, thumbnailPath: String, downVideoPath: String, startTime: Long, endTime: Long, isLand: Boolean) {
        // Time-bar files come from the playback panel's OSVPPlaybackCompControl; they stay empty
        // when that panel or control is absent.
        var recordFiles: List<RecordFile> = emptyList()
        (component?.getComponent(ComponentKey.PLAYBACK_PANEL) as OSVPPlaybackPanelComp?)?.let {
            (it.curCompControl as? OSVPPlaybackCompControl)?.let{
                recordFiles = it.timeBarFiles
            }
        }
        // This method needs playControl to be an OSVPPlaybackControl; the hard casts throw
        // otherwise.
        val playbackInfo = (playControl as OSVPPlaybackControl).playbackInfo

        val start: Long
        val end: Long

        // 未指定时间段时取时间轴上的全部录像范围
        if ((startTime == 0L || endTime == -1L) && recordFiles.isNotEmpty()) {
            start = recordFiles[0].startTime.timeInMillis
            end = recordFiles[recordFiles.size - 1].endTime.timeInMillis
        } else {
            start = startTime
            end = endTime
        }

        val currentTime = windowState.playbackState.curPlayTime
        // The current play time and the resolved range go to OSVPDownloadUtils.getStartTime; its
        // result becomes the page's currentTimeMillis.
        val downloadStartTime = OSVPDownloadUtils.getStartTime(currentTime, start, end, (playControl as OSVPPlaybackControl).playResource)
        // With no current activity, the method returns before it writes any static page field.
        val currentActivity: Activity = HiFrameworkApplication.getInstance().currentActivity?:return
        OSVPRecordDownloadActivity.downVideoPath = downVideoPath
        OSVPRecordDownloadActivity.thumbnailPath = thumbnailPath
        OSVPRecordDownloadActivity.recordId = recordId

        component?.let {
            // On a pad, when the resource is not mode B, the aspect ratio comes from the stream,
            // e.g. 800x600 gives 1.333. Without stream info the fixed 1.7772512f is used.
            if (it.playParam?.isPad == true && !(playControl as OSVPPlaybackControl).playResource.isModeB()) {
                val streamInfo = (playControl as OSVPPlaybackControl).playCtrl?.streamInfo
                OSVPRecordDownloadActivity.videoOriginalRatio = if (streamInfo != null) streamInfo.width.toFloat() / streamInfo.height else 1.7772512f
            }
        }

        // Captures a frame to the thumbnail path so the page has a picture of the current
        // playback.
        var mediaData = (playControl as OSVPPlaybackControl).playResource.getMediaFliePath((playControl as OSVPPlaybackControl).playResource.id,
                (playControl as OSVPPlaybackControl).playResource.deviceSerial)!!
        (playControl as OSVPPlaybackControl).playCtrl?.capturePicture(mediaData.thumbnailPath + ".jpg")
        OSVPRecordDownloadActivity.mediaData = mediaData
        OSVPRecordDownloadActivity.currentTimeMillis = downloadStartTime
        // The downloading range gets the raw startTime and endTime arguments, not the resolved
        // start and end, so the 0 and -1 markers reach the page unchanged.
        OSVPRecordDownloadActivity.downloadingStartTimeMillis = startTime
        OSVPRecordDownloadActivity.downloadingEndTimeMillis = endTime
        // A pad always opens the page in landscape.
        OSVPRecordDownloadActivity.isLand = isLand || (component?.playParam?.isPad == true)
        // Both shared lists are cleared first, so records from an earlier launch do not remain.
        OSVPRecordDownloadActivity.filteredRecords.clear()
        OSVPRecordDownloadActivity.filteredRecords.addAll(recordFiles)
        OSVPRecordDownloadActivity.allRecords.clear()
        // In VCA search mode allRecords stays empty; otherwise it gets the full record cache.
        if (!(playControl as OSVPPlaybackControl).windowState.playbackState.vcaSearchMode) {
            OSVPRecordDownloadActivity.allRecords.addAll((playControl as OSVPPlaybackControl).windowState.playbackState.recordFileCache?: emptyList())
        }
        OSVPRecordDownloadActivity.playbackInfo = playbackInfo
        OSVPRecordDownloadActivity.clientType = component?.playParam?.clientType ?: ""
        OSVPRecordDownloadActivity.playResource = (playControl as OSVPPlaybackControl).playResource

        // The activity reads the static fields set above, so they must all be assigned before this
        // launch.
        currentActivity.startActivity(Intent(currentActivity, OSVPRecordDownloadActivity::class.java))
    }

    /**
     * 前往本地下载页面
     *
     * @param isLand
     */
    fun gotoLocalDownloadPage(component: BaseFragmentComp, isLand: Boolean) {
        // Opens the download page with an empty recordId, paths derived from the component's
        // current resource, and the 0/-1 no-range markers.
        var filePath = component.curPlayResource!!.getMediaFliePath(component.curPlayResource!!.id, component.curPlayResource!!.deviceSerial)
        gotoDownloadPage("", filePath?.thumbnailPath + ".jpg", filePath?.filePath + ".mp4", 0, -1, isLand)
    }

    /**
     * 加入下载列表回调
     *
     * @param joinedNum
     */
    override fun joinDownloadList(joinedNum: Int) {
        // Passes the joined count on to every registered callback.
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).joinDownloadList(joinedNum)
        }
    }

    /**
     * 注册接收下载事件的监听
     */
    override fun onAttach(component: BaseViewComp) {
        super.onAttach(component)
        // Registers after the base attach, so download status events reach this control while it
        // is attached.
        OSVPDownloadStatusListener.registerGetDownloadStatusListener(this)
    }

    /**
     * 注销接收下载事件的监听
     */
    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach; without it the listener would keep this control
        // after detach.
        OSVPDownloadStatusListener.unregisterGetDownloadStatusListener(this)
    }

    /**
     * 播放失败，收到 DownloadInProgress 错误码显示停止播放
     *
     * @param error
     */
    override fun onPlayFailure(error: ErrorEntity?) {
        // The code is the one that playIntercept writes into the error.
        if ("DownloadInProgress" == error?.code) {
            val msg = AppContextUtils.getString(R.string.osvp_download_stop_play_msg)
            val multiple = playControl.playResource.isMultiChannelDevice
            // Shows the stop-play message in the window and refreshes its image for single- or
            // multi-channel devices.
            playControl.playWindow.setPlayState(0, msg)
            playControl.playWindow.updatePlayImage(false, multiple)
        }
    }

    /**
     * 播放开始前拦截器
     *
     * @param error
     */
    override fun playIntercept(error: ErrorEntity): Boolean {
        // Returns false to block playback, tagging the error, when this device is downloading and
        // the playback state asks for interception; returns true in every other case.
        if (OSVPDownloadManager.isInDownloading(playControl.playResource) && playbackState.shouldIntercept) {
            error.code = ("DownloadInProgress")
            return false
        }
        return true
    }

    /**
     * 前往录像段下载能力
     *
     * @param downloadControl
     * @param callBack 开始下载回调
     */
    fun showDownloadDialog(downloadControl: OSVPDownloadControl, callBack: OSVPChooseDownloadCallBack) {
        // Without a current activity, no dialog is shown.
        val currentActivity: Activity = HiFrameworkApplication.getInstance().currentActivity?:return

        val dialog = OSVPDownloadChooseDialog()
        dialog.playControl = playControl as OSVPPlaybackControl
        dialog.downloadControl = downloadControl
        dialog.callBack = callBack
        (currentActivity as? FragmentActivity)?.supportFragmentManager?.let {
            dialog.show(it, "downloadVideoSegment")
        }
    }

    /**
     * 下载开始回调
     *
     * @param dstFilePath
     */
    override fun startDownload(dstFilePath: String) {
        // Passes the start event with its destination path on to every registered callback.
        for (callBack in callbacks) {
            (callBack as OSVPDownloadCallBack).startDownload(dstFilePath)
        }
    }

    /**
     * Builds the cloud-download confirm dialog. Button i pairs with listener i: OK starts the
     * download and the second button opens the download center. downloadListener must therefore
     * run before the center listener is added.
     */
    fun showDownloadCloudDialog() {
        val files = playControl.windowState.playbackState.recordFileCache
        val buttonList = arrayListOf<String>()
        val listenerList = ArrayList<DialogInterface.OnClickListener>()
        buttonList.add(AppContextUtils.getApp().getString(R.string.kOSCVGOK))
        buttonList.add(AppContextUtils.getApp().getString(R.string.osvp_show_download_center_button))
        downloadListener(files, listenerList)
        listenerList.add(DialogInterface.OnClickListener { dialog, which -> showDownloadCloudDialogClick(this, dialog, which) })
        val currentPlayTime = playControl.windowState.playbackState.curPlayTime
        // Picks the first cloud file whose range strictly contains the current play time, else the
        // first file. With files 0–100 and 100–200, time 150 picks the second; time 100 matches
        // neither, so the first is used. A null or empty cache shows 0~0.
        files?.takeIf { it.isNotEmpty() }?.let {
            val curSegment: RecordFile = it.firstOrNull { file ->
                file is CloudRecordFile && file.startTime.timeInMillis < currentPlayTime && currentPlayTime < file.endTime.timeInMillis
            } ?: it[0]
            showCloudDownloadDialog(curSegment.startTime.timeInMillis, curSegment.endTime.timeInMillis, buttonList, listenerList)
        } ?: showCloudDownloadDialog(0, 0, buttonList, listenerList)
    }


    /**
     * 跳转到播放器下载前的对话框
     *
     * @param startTime
     * @param endTime
     * @param buttonList
     * @param listenerList
     */
    private fun showCloudDownloadDialog(startTime: Long, endTime: Long, buttonList: ArrayList<String>, listenerList: ArrayList<DialogInterface.OnClickListener>) {
        val currentActivity = HiFrameworkApplication.getInstance().currentActivity
        val style = DialogType.TIP
        val title = AppContextUtils.getApp().getString(R.string.kOSCVGReminder)
        (currentActivity as? FragmentActivity)?.supportFragmentManager?.let {
            // A zero time is shown as "0" instead of a formatted time.
            val startTimeStr = if (startTime.toInt() == 0) "0" else OSVPDownloadUtils.formatStart2(startTime)
            val endTimeStr = if (endTime.toInt() == 0) "0" else OSVPDownloadUtils.formatStart2(endTime)
            val message = AppContextUtils.getApp().getFormatString(R.string.osvp_cloud_download_time_msg, "$startTimeStr~$endTimeStr")
            val builder = PromptDialog.Builder(currentActivity)
                    .showDialogWithType(style, title, message, buttonList, listenerList)
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            val dialog = builder.build()
            dialog.show(it)
        }
    }

    private fun showDownloadCenterDialog() {
        HiFrameworkApplication.getInstance().currentActivity?.let {
            (it as? FragmentActivity)?.supportFragmentManager?.let {
                val clientType = component?.playParam?.clientType ?: ""
                // Creates the download center for this client type, with false as its first
                // argument.
                val dialog = OSVPDownloadCenterDialog.newInstance(false , clientType)
                dialog.show(it, "downloadCenterSegment")
            }
        }
    }

    companion object {
        /**
         * 下载监听
         *
         * @param files
         * @param dialog
         * @param id
         */
        private fun downloadListenerClick(control: OSVPDownloadControl, files: List<RecordFile>?, dialog: DialogInterface, id: Int) {
            // The companion handlers get the control passed explicitly, because the dialog
            // listeners call them.
            var mediaPath = control.playControl.playResource.getMediaFliePath(control.playControl.playResource.id,
                    control.playControl.playResource.deviceSerial)
            val currentPlayTime = control.playControl.windowState.playbackState.curPlayTime
            val playbackInfo = (control.playControl as? OSVPPlaybackControl)?.playbackInfo

            // Repeats the segment choice of showDownloadCloudDialog, but with the play time at the
            // moment of the click.
            files?.takeIf { it.isNotEmpty() }?.let {
                val curSegment: RecordFile = it.firstOrNull { file ->
                    file is CloudRecordFile && file.startTime.timeInMillis < currentPlayTime && currentPlayTime < file.endTime.timeInMillis
                } ?: it[0]
                val downPath = mediaPath?.filePath + ".mp4"
                val thumbnail = mediaPath?.thumbnailPath + ".jpg"
                OSVPDownloadManager.downVideoPath = downPath
                OSVPDownloadManager.thumbnailPath = thumbnail

                val segment = control.playControl.windowState.playbackState.curSegmentItem?.data?.raw as? OSVPRecordSegment
                // The chosen segment must be a CloudRecordFile; the cast throws otherwise.
                val cloudFile = curSegment as CloudRecordFile
                // Null when checkSum is null; no device-key fallback is tried on this path.
                val secretKey = cloudFile.checkSum?.let { OSVPCacheMgr.getCloudSecretKey(control.playControl.playResource, it) }
                // The recordId and cover URL come from the current segment item's raw
                // OSVPRecordSegment, and each becomes an empty string when it is missing.
                OSVPDownloadManager.startCloudDownload(
                    secretKey,
                    control.component?.playParam?.clientType,
                    "${segment?.recordId ?: ""}",
                    "${segment?.snapUrl ?: ""}",
                    control.playControl.playResource,
                    cloudFile,
                    playbackInfo
                )

            } ?: run {
                OSVPDownloadUtils.downloadToast(AppContextUtils.getApp().getString(R.string.osvp_download_error_msg))
            }

            // Dismisses the dialog both after a download start and after the error toast.
            dialog.dismiss()
        }

        /**
         * 下载中心弹框
         *
         * @param dialog
         * @param id
         */
        private fun showDownloadCloudDialogClick(control: OSVPDownloadControl, dialog: DialogInterface, id: Int) {
            // Opens the download center, then closes the confirm dialog that triggered it.
            control.showDownloadCenterDialog()
            dialog.dismiss()
        }
    }



}
