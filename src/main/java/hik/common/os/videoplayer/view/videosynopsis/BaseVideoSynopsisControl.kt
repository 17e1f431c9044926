/*
 * Shared base for video synopsis controls. It decides whether the feature applies to the current
 * window, and names the download states and the cache folder. A VideoSynopsis tracks one segment's
 * time range, its local file, and its download status and timing, and it parses that file through
 * FrameAnalyze into OSVPPacketInfo entries.
 */
package hik.common.os.videoplayer.view.videosynopsis

import com.blankj.utilcode.util.PathUtils
import hik.common.os.playersdk.analyze.FrameAnalyze
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import unnamed.CommonUtils2
import java.io.File

abstract class BaseVideoSynopsisControl(playControl: IOSVPPlayControl) :
    BaseCompControl(playControl) {

    /**
     * Values for VideoSynopsis.downloadStatus; a new segment starts at DOWNLOAD_INIT.
     */
    companion object {
        const val DOWNLOAD_FAILED = -1
        const val DOWNLOAD_INIT = 0
        const val DOWNLOAD_IN_PROGRESS = 1
        const val DOWNLOAD_SUCCESS = 2
        const val DOWNLOAD_NOT_EXIST = 3
    }

    val videoCachePath = CommonUtils2.concat(PathUtils.getInternalAppCachePath(), "/video_synopsis")

    /**
     * True only when a component is attached, that component shows a single window, and the
     * playback state's storageType is 1; a null component gives false.
     */
    open fun checkAbility(): Boolean {
        return this.component?.let {
            it.windowMode == WindowSplitMode.ONE && windowState.playbackState.storageType == 1
        } ?: false
    }

    open class VideoSynopsis(var index: Int, val start: Long, val end: Long, val fileFullPath: String) {
        var prepared = false
        var analyzed = false
        var retries = -1

        var downloadStatus = DOWNLOAD_INIT
        var downloadStart: Long = 0L
        var downloadEnd: Long = 0L

        /**
         * Text after the last slash, so "/cache/a.mp4" gives "a.mp4"; a path without a slash is
         * returned whole.
         */
        val fileName: String
            get() = fileFullPath.split("/").last()

        /**
         * Difference of the two stamps as an Int; for example, start 1000 and end 3500 give 2500.
         */
        val downloadTime: Int get() {
            return (downloadEnd-downloadStart).toInt()
        }

        /**
         * Frame list of the file at [fileFullPath], as OSVPVideoSynopsisControl builds it; marks the
         * segment analyzed. Null when the file is missing or its analysis fails.
         */
        fun frameAnalysis(): List<OSVPPacketInfo>? {
            val videoFile = File(fileFullPath)
            if (!videoFile.exists()) {
                return null
            }
            return try {
                FrameAnalyze.analyzeFile(videoFile.absolutePath).map { basic ->
                    var timeInMillis = -1L
                    try {
                        timeInMillis = OSVPTimeUtils.parse(basic.time,
                                "yyyy-MM-dd HH:mm:ss").toCalendar().timeInMillis
                    } catch (_: Exception) {
                    }
                    OSVPPacketInfo(basic.packetType, basic.packetSize, timeInMillis)
                }.also { analyzed = true }
            } catch (e: Exception) {
                null
            }
        }

        override fun toString(): String {
            return fileName
        }
    }

    class OSVPPacketInfo(val packetType: Int, val packetSize: Int, val time: Long)
}
