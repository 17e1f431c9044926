/*
 * Parses the packet list of a downloaded synopsis file and stores it in the presenter's
 * frameCache, keyed by that synopsis. A missing file is left alone, while a file that fails
 * analysis is deleted.
 */
package hik.common.os.videoplayer.view.download.presenter

import app.core.FileUtils2
import hik.common.os.playersdk.analyze.FrameAnalyze
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.view.videosynopsis.BaseVideoSynopsisControl
import java.io.File

/**
 * 解析[videoSynopsis]对应文件的帧信息并写入缓存，文件不存在时直接返回
 */
fun OSVPRecordDownloadPresenter.analyzeFrames(videoSynopsis: BaseVideoSynopsisControl.VideoSynopsis) {
    val file = File(videoSynopsis.fileFullPath)
    if (!file.exists()) {
        return
    }

    // The old entry is dropped first, so a failed analysis leaves no cache entry for this
    // synopsis.
    frameCache.remove(videoSynopsis)
    try {
        val infoList = FrameAnalyze.analyzeFile(file.absolutePath)
        frameCache[videoSynopsis] = infoList.map { info ->
            val time =
                try {
                    // A packet time that cannot be parsed is stored as -1 instead of aborting the
                    // whole file.
                    OSVPTimeUtils.parse(info.time, "yyyy-MM-dd HH:mm:ss").toCalendar().timeInMillis
                } catch (e: Exception) {
                    -1L
                }
            BaseVideoSynopsisControl.OSVPPacketInfo(
                info.packetType,
                info.packetSize,
                time,
            )
        }
        // Set only after the whole mapped list has been cached.
        videoSynopsis.analyzed = true
        LogUtils.d(TAG, "${videoSynopsis.fileName} analysis complete")
    } catch (e: Exception) {
        //解析失败视为无效文件，删除
        try {
            // Errors while deleting are swallowed so the failure is still logged.
            FileUtils2.delete(file)
        } catch (e: Exception) {
        }
        LogUtils.e(TAG, "${videoSynopsis.fileName} analysis failed, invalid file")
    }
}
