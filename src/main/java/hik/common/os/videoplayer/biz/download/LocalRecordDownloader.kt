/*
 * Turns a device-side timelapse download into a Kotlin Flow of DownloadState values for one task
 * id. downloadTimelapseRecord builds player SDK downloader parameters from a LocalPlayParam and
 * registers a listener that sends success, failure and progress into the flow. It then parses the
 * play window's start and end strings into calendars and starts the download into the param's
 * local cache path.
 */
package hik.common.os.videoplayer.biz.download

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.abs.DownloaderParam
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.view.timelapse.LocalPlayParam
import hik.common.os.videoplayer.view.timelapse.PlayParam
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LocalRecordDownloader {

    /**
     * Takes the device serial and channel number from the play resource, plus the account info,
     * for the SDK parameter object; the remaining two arguments are fixed values.
     */
    private fun genLocalDownloadParam(playParam: LocalPlayParam): DownloaderParam {
        return OblatixDeviceDownloaderParam(
            playParam.playResource.deviceSerial,
            playParam.playResource.channelNo,
            playParam.accountInfo,
            6,
            60
        )
    }

    fun downloadNormalRecord() {

    }

    fun downloadTimelapseRecord(
        taskId: String,
        playParam: PlayParam
    ): Flow<DownloadState> = callbackFlow {
        // Any other PlayParam subtype yields a single Failed state, and the flow closes before a
        // downloader is created.
        if (playParam !is LocalPlayParam) {
            trySend(DownloadState.Failed(taskId, ErrorEntity("CustomErr999")))
            close()
            return@callbackFlow
        }
        // Callbacks use trySend, so a state that the channel cannot accept is dropped instead of
        // blocking the SDK thread. Success and failure only send a state and do not close the
        // channel, so a collector keeps waiting until it cancels.
        val downloader = PlayerSDK.createDeviceDownloader(
            genLocalDownloadParam(playParam),
            object : DownloadListener {
                override fun onSuccess(downloader: IDownloader, path: DownloadPath) {
                    trySend(DownloadState.Finished(taskId))
                }

                override fun onFail(downloader: IDownloader, error: ErrorEntity, path: DownloadPath) {
                    trySend(DownloadState.Failed(taskId, error))
                }

                override fun onProgress(downloader: IDownloader, progress: Int, path: DownloadPath) {
                    // Only the SDK progress value is passed on; the first three DownloadingInfo
                    // arguments are always zero.
                    val downloadingInfo = DownloadingInfo(0, 0f, 0L, progress)
                    trySend(DownloadState.Downloading(taskId, downloadingInfo))
                }
            })
        // Both bounds must match the pattern given here, which the end time also uses.
        val startTime =
            OSVPTimeUtils.parse(
                playParam.startTime,
                "yyyy-MM-dd HH:mm:ss"
            ).toCalendar()
        val endTime =
            OSVPTimeUtils.parse(
                playParam.endTime,
                "yyyy-MM-dd HH:mm:ss"
            ).toCalendar()
        // If the SDK returns no downloader, nothing starts and no state is ever sent. A null cache
        // path becomes an empty path string.
        downloader?.start(
            startTime,
            endTime,
            null,
            DownloadPath(
                playParam.localCachePath ?: ""
            ),
            2
        )
        // Keeps the flow open so the callbacks can keep sending; the empty block does no teardown
        // when the collector cancels.
        awaitClose {

        }
    }

    fun downloadVideoSynopsisRecord() {

    }
}
