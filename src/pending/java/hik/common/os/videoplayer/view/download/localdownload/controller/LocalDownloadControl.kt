/*
 * Tracks download progress for the current play resource and opens the record download page. On
 * attach it registers with the event bus and on detach it unregisters, so progress events arrive
 * only while attached. Events for other resources are ignored. Matching events update progress and
 * are passed on to every callback. gotoDownloadPage writes its inputs into static fields of
 * OSVPRecordDownloadActivity and only then starts that activity. It either starts a new download
 * or resumes one already listed in OSVPWindowState.mDownLoadResource.
 */
package hik.common.os.videoplayer.view.download.localdownload.controller

import android.content.Intent
import eventbus.EventBusProvider
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.videoplayer.OSVPPlayParam
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadData
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadEvent
import hik.common.os.videoplayer.view.download.PlaybackDownloadUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class LocalDownloadControl(playControl: OSVPBasePlayControl) :
    BaseCompControl(playControl), LocalDownloadControlCallback {

    /**
     * Holds the progress of the latest matching event, and is reset to 0 once that event reports
     * finished.
     */
    var progress: Int = 0

    /**
     * Returns true when a download entry exists under the current resource's uuid, and false when
     * there is no component or resource.
     */
    fun isDownloading(): Boolean {
        val curPlayResource = component?.curPlayResource ?: return false
        return OSVPWindowState.mDownLoadResource.containsKey(curPlayResource.uuid())
    }

    /**
     * playControl must be an OSVPPlaybackControl, because the casts below throw otherwise. Nothing
     * happens without a current activity.
     */
    fun gotoDownloadPage() {
        val playbackInfo = (playControl as OSVPPlaybackControl).playbackInfo
        val currentMills: Long = windowState.playbackState.curPlayTime

        val currentActivity = HiFrameworkApplication.getInstance().currentActivity ?: return
        val startTimg = PlaybackDownloadUtils.getStartTimg(currentMills)


        OSVPRecordDownloadActivity.verifyCode = OSVPWindowState.secretKey[(playControl as OSVPPlaybackControl).deviceSerial]
        // On a pad, when the resource is not in mode B, the page gets the stream's width/height
        // ratio (1920×1080 gives about 1.778). Without stream info it gets a fixed ratio instead.
        if (OSVPPlayParam.isPad && !playControl.playResource.isModeB()) {
            val streamInfo_ = (playControl as OSVPPlaybackControl).playCtrl?.streamInfo
            if (streamInfo_ != null) {
                OSVPRecordDownloadActivity.setVideoOriginalRatio(
                    streamInfo_.width.toFloat() / streamInfo_.height
                )
            } else {
                OSVPRecordDownloadActivity.videoOriginalRatio = 1.7772512f
            }
        }

        val downloadingData = getDownloadingData()
        // In a new download, the current frame is captured to the thumbnail path plus ".jpg", and
        // the page starts at getStartTimg's time. The !! throws if no media path is returned.
        if (downloadingData == null) {
            val mediaData = playControl.playResource.getMediaFliePath(
                playControl.playResource.id,
                playControl.playResource.deviceSerial
            )!!
            (playControl as OSVPPlaybackControl).playCtrl?.capturePicture(mediaData.thumbnailPath + ".jpg")
            OSVPRecordDownloadActivity.mediaData = mediaData
            OSVPRecordDownloadActivity.setDownloadingWhenComeIn(false)
            OSVPRecordDownloadActivity.currentTimeMillis = startTimg
        } else {
            // When resuming, the ".mp4" and ".jpg" extensions are stripped so the media data holds
            // bare paths, as it does in the new-download branch. The saved slider and selection
            // times and the progress are restored.
            OSVPRecordDownloadActivity.setMediaData(
                OSVPMediaData(
                    downloadingData.videoPath.replace(".mp4", ""),
                    downloadingData.thumbnailPath.replace(".jpg", "")
                )
            )
            OSVPRecordDownloadActivity.setDownloadingWhenComeIn(true)
            OSVPRecordDownloadActivity.currentTimeMillis = downloadingData.slideStart
            OSVPRecordDownloadActivity.downloadingStartTimeMillis = downloadingData.selectedStart
            OSVPRecordDownloadActivity.downloadingEndTimeMillis = downloadingData.selectedEnd
            OSVPRecordDownloadActivity.setDownloadingProgress(downloadingData.progress)
        }
        // The record list is replaced with a copy of the cached record files, or left empty if
        // there is no cache.
        OSVPRecordDownloadActivity.records.clear()
        OSVPRecordDownloadActivity.records
            .addAll(playControl.windowState.playbackState.recordFileCache?.toMutableList() ?: mutableListOf())

        OSVPRecordDownloadActivity.playbackInfo = playbackInfo
        OSVPRecordDownloadActivity.playResource = playControl.playResource
        currentActivity.startActivity(
            Intent(
                currentActivity,
                OSVPRecordDownloadActivity::class.java
            )
        )
    }

    private fun getDownloadingData(): OSVPRecordDownloadData? {
        val curPlayResource = component?.curPlayResource ?: return null
        return OSVPWindowState.mDownLoadResource[curPlayResource.uuid()]
    }

    override fun onAttach(component: BaseViewComp<LocalDownloadControlCallback, *>) {
        super.onAttach(component)
        EventBusProvider.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusProvider.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, and only events whose playResource equals the current resource's
     * uuid are taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OSVPRecordDownloadEvent) {
        if (event.playResource == component?.curPlayResource?.uuid()) {
            progress = if (event.isFinished) 0 else event.progress
            onDownloadEvent()
        }
    }

    /**
     * Overrides the interface's empty default so that each registered callback is notified.
     */
    override fun onDownloadEvent() {
        callbacks.forEach {
            it.onDownloadEvent()
        }
    }
}
