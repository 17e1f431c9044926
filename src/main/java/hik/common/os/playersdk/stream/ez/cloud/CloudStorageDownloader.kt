/*
 * Downloads one cloud-storage recording into a cache file through a controller from PlayerManager,
 * then copies that file to the caller's destination when the stream stops complete. start() first
 * tears down any earlier download. It then builds the download source, with callbacks that look up
 * and save the cloud password, attaches a DownLoadListener and starts the controller. The listener
 * turns stream status and byte counts into progress, success and failure callbacks and statistics
 * uploads. The three send methods deliver every callback on the main thread and drop it once
 * stop() has set mIsStopByUser, even if it was already posted.
 */
package hik.common.os.playersdk.stream.ez.cloud

import android.os.SystemClock

import com.cydalin.PlayerManager
import com.cydalin.param.model.PlayCloudStorageFile
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.TransFormat
import com.cydalin.stream.controller.ICloudDownloadController
import com.cydalin.stream.listener.CloudDownloadListener
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.source.CloudStorageDownloadSource

import ezpm.builder.Helpers

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.ICloudDownloader
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.internal.adapt.toInner
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.CloudDownloaderParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.stream.DownloadPath

import java.io.File

internal class CloudStorageDownloader(val param: CloudDownloaderParam, val listener: DownloadListener) : ICloudDownloader {
    /**
     * Non-null only between start() and stopInternal(); stopInternal() nulls it so a second stop
     * does nothing.
     */
    private var mController: ICloudDownloadController? = null
    /**
     * Set by stop() and cleared by start(). The send methods check it twice, before posting and
     * again inside the posted block, so callbacks queued before stop() are still dropped.
     */
    private var mIsStopByUser: Boolean = false
    /**
     * Expected byte size of the recording, used as the progress denominator; 0 makes progress
     * report 99.
     */
    private var mRecordFileSize: Long = 0
    private var mPassword: String? = null
    /**
     * Temp file of the current download, deleted by stopInternal() when a download is discarded.
     */
    private var mDownFile: File? = null

    /**
     * Only errors whose enum is OblatixMidWare are also stored as the ErrorManager's last error;
     * every error still reaches onFail.
     */
    private fun sendError(error: ErrorEntity, filePath: DownloadPath) {
        if (!mIsStopByUser) {
            if (Helpers.isMainThread(Thread.currentThread())) {
                if (error.errorEnum == ErrorEnum.OblatixMidWare) {
                    ErrorManager.getInstance().setLastError(error)
                }
                listener.onFail(this@CloudStorageDownloader, error, filePath)
            } else {
                GlobalHolder.MAIN_HANDLER.post {
                    if (!mIsStopByUser) {
                        if (error.errorEnum == ErrorEnum.OblatixMidWare) {
                            ErrorManager.getInstance().setLastError(error)
                        }
                        listener.onFail(this@CloudStorageDownloader, error, filePath)
                    }
                }
            }
        }
    }

    private fun sendProgress(progress: Int, filePath: DownloadPath) {
        if (!mIsStopByUser) {
            if (Helpers.isMainThread(Thread.currentThread())) {
                listener.onProgress(this@CloudStorageDownloader, progress, filePath)
            } else {
                GlobalHolder.MAIN_HANDLER.post {
                    if (!mIsStopByUser) {
                        listener.onProgress(this@CloudStorageDownloader, progress, filePath)
                    }
                }
            }
        }
    }

    private fun sendSuccess(filePath: DownloadPath) {
        if (!mIsStopByUser) {
            if (Helpers.isMainThread(Thread.currentThread())) {
                listener.onSuccess(this@CloudStorageDownloader, filePath)
            } else {
                GlobalHolder.MAIN_HANDLER.post {
                    if (!mIsStopByUser) {
                        listener.onSuccess(this@CloudStorageDownloader, filePath)
                    }
                }
            }
        }
    }

    private fun stopInternal() {
        mController?.let {
            // The listener is detached before stop() so that the resulting Stop status does not
            // upload statistics or report a failure for a download that is being discarded. The
            // partial temp file is removed here instead.
            it.controllerListener = null
            it.stop()
            mController = null
            mDownFile?.delete()
            mDownFile = null
        }
    }

    /**
     * Bound to one download's temp file and destination; reads the downloader's private fields
     * because it is nested inside it.
     */
    internal class DownLoadListener(private val downloader: CloudStorageDownloader, private val downFile: File, private val filePath: DownloadPath) : CloudDownloadListener {

        override fun onDownloadProgress(downloadSize: Long) {
            // For a 2,000,000-byte file with 500,000 bytes written, (500000 * 100.0 / 2000000)
            // gives 25. An unknown size, or a byte count at or above the size, reports 99, so 100
            // is only sent after the copy succeeds.
            val percent = if (downloader.mRecordFileSize > 0 && downloader.mRecordFileSize > downloadSize) (downloadSize * 100.0 / downloader.mRecordFileSize).toInt() else 99
            downloader.sendProgress(percent, filePath)
        }

        /**
         * 流状态变化
         * @param oldStatus 之前状态
         * @param newStatus 新状态
         * @see StreamStatus 流状态
         */
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            // Only Stop statuses are acted on. The error case is checked first and returns, so a
            // stop flagged as both error and complete is reported as a failure.
            when (newStatus) {
                is StreamStatus.Stop -> {
                    if (newStatus.byError) {
                        // The partial temp file is removed before the failure is reported.
                        downFile.delete()
                        val errorEntity = ErrorEntity(
                            newStatus.errorCode,
                            16,
                            null
                        )

                        // Failed-download statistics carry the time since start() and the error
                        // code; downloads stopped by the user never get here because
                        // stopInternal() detaches this listener first.
                        StatisticsReporter.uploadDownloadInfo(
                            2,
                            downloader.deviceSerial,
                            downloader.channelNo,
                            downloader.mRecordDuration,
                            SystemClock.elapsedRealtime() - downloader.mStartTime,
                            false,
                            errorEntity.code
                        )
                        downloader.sendError(errorEntity, filePath)
                        return
                    }
                    // 下载结束
                    if (newStatus.byComplete) {
                        // Missing parent directories of the destination are created, and copyTo
                        // with overwrite true replaces an existing destination file.
                        try {
                            val dstFile = File(filePath.dstFilePath)
                            val parentFile = dstFile.parentFile
                            if (parentFile != null && !parentFile.exists()) {
                                parentFile.mkdirs()
                            }
                            downFile.copyTo(dstFile, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure while creating directories or copying becomes a generic
                            // error and skips statistics and success; the finally block still
                            // deletes the temp file.
                            downloader.sendError(ErrorEntity("OSCVG000099"), filePath)
                            return
                        } finally {
                            //临时文件删除
                            downFile.delete()
                        }

                        StatisticsReporter.uploadDownloadInfo(
                            2,
                            downloader.deviceSerial,
                            downloader.channelNo,
                            downloader.mRecordDuration,
                            SystemClock.elapsedRealtime() - downloader.mStartTime,
                            true
                        )
                        // Completion is reported as progress 100 followed by success, in that
                        // order.
                        downloader.sendProgress(100, filePath)
                        downloader.sendSuccess(filePath)
                    }
                }
                else -> {
                }
            }
        }

        /**
         * 流数量限制通知
         * @param stop 是否需要马上停止，true：必须被终止；false：用户选择
         * @param limit 限制数量
         * @param count 当前打开的数量
         * @param handler 用户选择回调接口
         * @param need2Stop 是否有需要被终止的流，true：有；false：没有
         * @param priority 优先级
         */
        override fun onStreamLimit(
            stop: Boolean,
            limit: Int,
            count: Int,
            handler: LimitHandler,
            need2Stop: Boolean,
            priority: Int
        ) {
            // These limit and transform callbacks only forward to the interface defaults.
            super.onStreamLimit(stop, limit, count, handler, need2Stop, priority)
        }

        /**
         * 流数量限制通知后调用此接口重置最大数量
         */
        override fun onStreamLimitReset(max: Int) {
            super.onStreamLimitReset(max)
        }

        /**
         * 设备流格式转换进度
         * @param progress 进度
         */
        override fun onTransformProgress(progress: Int) {
            super.onTransformProgress(progress)
        }
    }

    /**
     * Prefers the account from the first element of deviceCameraData and falls back to
     * param.accountInfo when the pair, that element or its account is null.
     */
    val accountInfo: AccountInfo?
        get() {
            param.deviceCameraData?.first?.account?.let {
                return it
            }

            return param.accountInfo
        }

    /**
     * Taken from the second element of deviceCameraData when present, otherwise from
     * param.channelNo.
     */
    val channelNo: Int
        get() {
            param.deviceCameraData?.second?.let {
                return it.channelNo
            }

            return param.channelNo
        }

    /**
     * Same fallback order as accountInfo: the device object's serial first, then
     * param.deviceSerial.
     */
    val deviceSerial: String
        get() {
            param.deviceCameraData?.first?.deviceSerial?.let {
                return it
            }

            return param.deviceSerial
        }

    /**
     * Both are set in start() and read by the listener for statistics; elapsedRealtime keeps the
     * measured duration independent of wall-clock changes.
     */
    private var mRecordDuration = 0L
    private var mStartTime = 0L

    override fun start(
        cloudRecordFile: CloudRecordFile,
        secretKey: String?,
        filePath: DownloadPath,
        @Type.TransFormat transFormat: Int
    ) {
        // Starting again silently discards any running download and its temp file, with no
        // callbacks.
        stopInternal()

        param.deviceCameraData?.second?.apply {
            playType = 2
        }

        val cacheDir = Utils.getStorageCacheDir()
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The temp name hashes the destination path together with the current thread's string
        // form, so two downloads to the same path from different threads use different temp files.
        val fileName = MD5Util.getMD5String("${filePath.dstFilePath}${Thread.currentThread()}")
        val downFile = File(cacheDir, "$fileName.down")
        mDownFile = downFile
        // Clears a flag left by an earlier stop(); otherwise this download's callbacks would be
        // dropped.
        mIsStopByUser = false
        mPassword = secretKey
        val pcsf = PlayCloudStorageFile().apply {
            seqId = cloudRecordFile.seqId
            streamUrl = cloudRecordFile.streamUrl
            checksum = cloudRecordFile.checkSum
            cloudType = cloudRecordFile.cloudType
            videoType = cloudRecordFile.videoType
            storageVersion = cloudRecordFile.storageVersion
            startTime = cloudRecordFile.startTime.timeInMillis
            stopTime = cloudRecordFile.endTime.timeInMillis
        }

        // A transFormat of 1 selects MP4; any other value selects PS.
        mController = PlayerManager.cloudDownload(
            CloudStorageDownloadSource(
                deviceSerial,
                channelNo,
                false,
                pcsf,
                downFile.absolutePath,
                if (transFormat == 1) TransFormat.MP4 else TransFormat.PS,
                // 查询云存储密码
                { encryptPassword ->
                    var pwd = GlobalHolder.memoryService
                        ?.getCloudPassword(deviceSerial, encryptPassword)

                    // Lookup order is the memory service, then the device object, then, only on
                    // the open platform, the local service; the lambda returns null if none has a
                    // password.
                    if (pwd == null) {
                        pwd = param.deviceCameraData?.first?.getValidCloudPassword(encryptPassword)
                    }

                    if (pwd == null && GlobalHolder.isOpenPlatform()) {
                        pwd = GlobalHolder.localService
                            ?.getOpenCloudPassword(deviceSerial, encryptPassword)
                    }

                    pwd
                },
                // 保存云存储密码
                { encryptPassword, password ->
                    GlobalHolder.memoryService
                        ?.saveCloudPassword(deviceSerial, encryptPassword, password)

                    // A password that works is saved to the memory service, to the local service
                    // on the open platform, and to the device object.
                    if (GlobalHolder.isOpenPlatform()) {
                        GlobalHolder.localService
                            ?.saveOpenCloudPassword(deviceSerial, encryptPassword, password)
                    }

                    param.deviceCameraData?.first?.saveValidCloudPassword(encryptPassword, password)
                    Unit
                },
                accountInfo?.toInner()
            )
        ).apply {
            // The listener is attached before start() is called, so no status change from the
            // controller is missed.
            controllerListener = DownLoadListener(
                this@CloudStorageDownloader,
                downFile,
                filePath
            )
        }

        // These fields are set before the controller starts because the listener reads them for
        // progress and statistics.
        mRecordFileSize = cloudRecordFile.fileSize
        mStartTime = SystemClock.elapsedRealtime()
        mRecordDuration = cloudRecordFile.getDuration()

        mController!!.start(secretKey)
    }

    override fun stop() {
        // The flag is set before stopInternal() so that callbacks already posted to the main
        // handler are dropped.
        mIsStopByUser = true
        stopInternal()
    }
}
