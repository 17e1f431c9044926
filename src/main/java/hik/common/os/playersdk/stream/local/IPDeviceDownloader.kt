/*
 * Downloads recorded video for a time range from a device over the HCNetSDK and delivers it as a
 * file at the caller's DownloadPath. Each start call stops the previous timer, clears the stop
 * flag and runs its work on the RxJava io scheduler. The work resolves the device and camera once
 * into mDownloadInfo, pulls each range into a cache file with downloadByNetSdk and then either
 * converts it, copies it or merges several parts into the destination. Temporary files are deleted
 * on both success and failure. Failures reach sendError as an ErrorEntity, and the single-range
 * path also reports timing statistics.
 */
package hik.common.os.playersdk.stream.local

import android.os.SystemClock
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.Native
import io.reactivex.Observable
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.formatconvert.FCTool
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.IPDeviceDownloaderParam
import hik.common.os.playersdk.stream.AbsDeviceDownLoader
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.stream.IPDeviceDownMulParam
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min
import io.reactivex.schedulers.Schedulers

/**
 * 功能：录像下载器
 */
class IPDeviceDownloader(val param: IPDeviceDownloaderParam, listener: DownloadListener) :
    AbsDeviceDownLoader(listener) {

    companion object {
        private const val TAG = "IPDownloader"
    }

    /**
     * Device and camera pair used for the download, written only inside prepareDownloadInfo under
     * mDownloadInfoLock and read without the lock by downloadByNetSdk, so prepareDownloadInfo must
     * run before any download.
     */
    private @Volatile var mDownloadInfo: Pair<DeviceData, CameraData>? = null
    private val mDownloadInfoLock = ReentrantLock()

    /**
     * Logs in, opens a by-time file transfer into downPath, optionally sets up stream conversion,
     * starts the transfer and then blocks, polling progress once per second until it finishes,
     * fails or the user stops it.
     */
    private fun downloadByNetSdk(
        startTime: Calendar, endTime: Calendar,
        downPath: String, streamID: String?
    ) {
        // The !! assertions hold because both start paths call prepareDownloadInfo before reaching
        // this method.
        val deviceData = mDownloadInfo!!.first
        val cameraData = mDownloadInfo!!.second

        val handle = deviceData.loginNetSDK(false)
        // A negative login handle is a failure; the error comes from ErrorManager's last error, or
        // from the NetSDK's own last error code when ErrorManager has none.
        if (handle < 0) {
            throw PlayerSDKException(ErrorManager.getInstance().getLastError()
                ?: ErrorEntity(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null))
        }

        var downHandle = -1
        try {
            // 设置下载文件
            val pPlayCond = HCNetSDKByJNA.NET_DVR_PLAYCOND()
            val util = NetSdkUtil
            pPlayCond.struStartTime = util.getNetDVRTime2(startTime)
            pPlayCond.struStopTime = util.getNetDVRTime2(endTime)
            pPlayCond.byStreamType = param.videoLevel.ipVideoLevel.toByte()
            pPlayCond.byDownload = 1
            val realStreamID = streamID ?: ""
            // A null streamID is treated like an empty one, so the camera's channel number is
            // used.
            if (realStreamID.isEmpty()) {
                pPlayCond.dwChannel = cameraData.channelNo
            } else {
                // With a stream ID, the channel is 0xffffffff (-1 as an Int) and the ID bytes
                // select the stream; IDs longer than byStreamID are cut to the bytes that fit, and
                // shorter ones leave the remaining bytes unchanged.
                pPlayCond.dwChannel = 0xffffffff.toInt()
                val streamId = Native.toByteArray(realStreamID)
                streamId.copyInto(pPlayCond.byStreamID, 0, 0, min(streamId.size, pPlayCond.byStreamID.size))
            }
            downHandle = util.netsdk.NET_DVR_GetFileByTime_V40(handle, downPath, pPlayCond)
            if (downHandle < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK,
                    util.netsdk.NET_DVR_GetLastError(),
                    "NET_DVR_GetFileByTime_V40 fail")
            }

            // 配置是否转码
            cameraData.convertStreamParam?.let {
                // Only resolution, bitrate and frame rate come from convertStreamParam; the other
                // fields are fixed values, and write() copies them into native memory before the
                // pointer is handed to the SDK.
                HCNetSDKByJNA.NET_DVR_COMPRESSION_INFO_V30().apply {
                    byStreamType = -2
                    byResolution = it.resolution.toByte()
                    byBitrateType = 0
                    byPicQuality = -2
                    dwVideoBitrate = it.bitrate
                    dwVideoFrameRate = it.frameRate
                    wIntervalFrameI = -2
                    byIntervalBPFrame = 0xff.toByte()
                    byVideoEncType = -2
                    byAudioEncType = -2
                    byVideoEncComplexity = -2
                    byEnableSvc = 2
                    byFormatType = -2
                    byAudioBitRate = 0
                    byStreamSmooth = 50
                    byAudioSamplingRate = 0
                    write()
                }.also { transParam ->
                    if (UserSubmitLog.isLogOpen())
                        UserSubmitLog.d("OSPS-$TAG", "<$this> NET_DVR_PlayBackControl_V40 … NET_DVR_PLAY_CONVERT")
                    // The command code 33 is sent with the structure's pointer and size; a false
                    // return aborts the download with the SDK's last error.
                    val transOK = util.netsdk.NET_DVR_PlayBackControl_V40(
                        downHandle,
                        33,
                        transParam.pointer,
                        transParam.size(),
                        null,
                        null)
                    if (!transOK) throw PlayerSDKException(ErrorEnum.HCNetSDK, util.netsdk.NET_DVR_GetLastError(), "")
                }
            }

            // 取流
            if (!util.netsdk.NET_DVR_PlayBackControl_V40(
                    downHandle,
                    1,
                    null, 0, null, null)) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, util.netsdk.NET_DVR_GetLastError(), "")
            }

            // 等待结果
            var position = 0
            // Progress starts at 0 and is read after each one-second sleep. A run such as 0, 37,
            // 100 leaves the loop normally, while a negative value leaves it at once and fails the
            // check below.
            while (position >= 0 && position < 100) {
                SystemClock.sleep(1000)
                if (mIsStopByUser) throw PlayerSDKException("OSCVG000999", "download stopped")
                position = HCNetSDK.getInstance().NET_DVR_GetDownloadPos(downHandle)
            }
            // Only exactly 100 counts as success, so a negative or any other out-of-range value is
            // turned into an exception carrying the SDK's last error.
            if (position != 100) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), "")
            }
        } finally {
            // Runs on success, SDK failure and user stop alike, ending the file transfer and
            // logging out so no handle is left open.
            if (downHandle >= 0) {
                HCNetSDK.getInstance().NET_DVR_StopGetFile(downHandle)
            }
            if (handle >= 0) {
                deviceData.logoutNetSDK()
            }
        }
    }

    /**
     * Prefers a ready-made device and camera pair from param. Otherwise the first call builds an
     * OpenDeviceData through LocalDeviceManager with a local OpenCameraData, and later calls
     * refresh the stored pair's address, credentials, login mode, channel and conversion settings
     * from param. Every branch ends with playType set to 1.
     */
    private fun prepareDownloadInfo() {
        mDownloadInfoLock.withLock {
            // 优先使用设备和通道信息，其次才使用地址与user:password
            param.deviceCameraData?.also {
                mDownloadInfo = it
                mDownloadInfo?.second?.playType = 1
            } ?: run {
                mDownloadInfo?.also {
                    (it.first as OpenDeviceData).deviceInfo.apply {
                        deviceLocalIp = param.deviceAddress
                        localCmdPort = param.serverPort
                        userName = param.userName
                        password = param.password
                        byLoginMode = param.byLoginMode
                        byHttps = param.byHttps
                    }
                    (it.second as OpenCameraData).cameraInfo.apply {
                        channelNo = param.channelNo
                        // The voice channel is set to the same number as the video channel.
                        voiceChannelNo = param.channelNo
                        convertStreamParam = param.convertStreamParam
                    }
                } ?: run {
                    val cameraData = OpenCameraData(CameraInfo().apply {
                        isLocal = true
                        channelNo = param.channelNo
                        voiceChannelNo = param.channelNo
                        convertStreamParam = param.convertStreamParam
                    })
                    val deviceData = LocalDeviceManager.getDevice(
                        param.deviceAddress,
                        param.serverPort,
                        param.userName,
                        param.password,
                        param.deviceSerial)
                    (deviceData as OpenDeviceData).deviceInfo.apply {
                        byLoginMode = param.byLoginMode
                        byHttps = param.byHttps
                    }
                    mDownloadInfo = deviceData to cameraData
                }
                mDownloadInfo?.second?.playType = 1
            }
        }
    }

    /**
     *
     * @param originalFile 要转码的原文件
     * @param targetPath 转码之后的存储路径
     * @param secretKey 解密秘钥
     * @throws PlayerSDKException 转码失败
     */
    private fun transFormat(originalFile: File, targetPath: String, secretKey: String? = null) {
        // Conversion reads from a copy named after the target with a .tmp suffix, and the finally
        // block removes that copy whatever the outcome.
        val tmpFilePath = "${targetPath}.tmp"
        val tmpFile = File(tmpFilePath)
        try {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "start transfer")
            }
            // 拷贝临时文件
            try {
                // copyTo without overwrite throws if the .tmp file already exists; that failure
                // and any other copy error surface as OSCVG000099.
                originalFile.copyTo(tmpFile)
            } catch (ex: Exception) {
                throw PlayerSDKException("OSCVG000099", ex.message)
            }
            // Stop checks sit between the copy and the conversion and after the conversion, so a
            // stop is noticed only between these steps.
            if (mIsStopByUser) throw PlayerSDKException("OSCVG000999", "stopped")

            // 转码
            val transResult = Utils.transToMp4(tmpFilePath, targetPath, secretKey)
            if (mIsStopByUser) throw PlayerSDKException("OSCVG000999", "stopped")
            // Any nonzero result from transToMp4 is reported as a VideoTrans error carrying that
            // result as its code.
            if (transResult != 0) {
                throw PlayerSDKException(ErrorEnum.VideoTrans, transResult, "")
            }
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Sends one statistics record. errorCode is filed as the download error or the transform
     * error, depending on which result is false.
     */
    private fun uploadDownloadInfo(downloadResult: Boolean, downloadDuration: Long,
                                   transFormatResult: Boolean = true, transformDuration: Long = 0,
                                   errorCode: String? = null) {
        // OSCVG000999 is the code thrown when the user stops, so stopped downloads are never
        // reported.
        if ("OSCVG000999" == errorCode) return
        StatisticsReporter.uploadDownloadInfo(
            type = 0,
            deviceSerial = param.deviceSerial,
            channelNo = param.channelNo,
            recordDuration = mRecordDuration,
            downloadDuration = downloadDuration,
            downloadResult = downloadResult,
            downloadError = if (downloadResult) null else errorCode,
            transformDuration = transformDuration,
            transformResult = transFormatResult,
            transformError = if (transFormatResult) null else errorCode)
    }

    override fun start(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        filePath: DownloadPath,
        @Type.TransFormat transFormat: Int
    ) {
        // Same as the six-argument start, with the raw download never kept when conversion fails.
        start(startTime, endTime, secretKey, filePath, transFormat, false)
    }

    /**
     * Only cancels mDownloadTimerAnalog; the running download notices a stop through
     * mIsStopByUser.
     */
    override fun stopInternal() {
        mDownloadTimerAnalog.cancel()
    }

    override fun start(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        filePath: DownloadPath,
        transFormat: Int,
        saveFileIfTranFail: Boolean
    ) {
        // Cancelling the previous timer and clearing the stop flag must happen before the new
        // work, or a stop of an earlier run would abort this one at its first check.
        stopInternal()
        mIsStopByUser = false

        var downloadResultTime = 0L
        var transFormatResultTime = 0L
        val disposeDownload = Observable
                .defer<Unit> {
                    // Everything inside defer runs only when subscribed, on an io thread, so the
                    // blocking download and conversion stay off the caller's thread.
                    onStart(filePath, startTime, endTime)
                    prepareDownloadInfo()
                    val storePath = Utils.getStorageCacheDir()
                    // Length of the requested range in milliseconds; for 10:00:00 to 10:05:00 this
                    // is 300000.
                    mRecordDuration = endTime.timeInMillis - startTime.timeInMillis
                    // Hashing the destination path together with the current thread's string form
                    // gives the cache files names tied to both.
                    val fileNamePrefix = MD5Util.getMD5String(filePath.dstFilePath + Thread.currentThread())
                    val tmpFile = File(storePath, "$fileNamePrefix.down")
                    var finalFile: File? = null
                    try {
                        // 下载
                        try {
                            downloadByNetSdk(startTime, endTime, tmpFile.absolutePath, param.cvrStreamID)
                        } catch (ex: PlayerSDKException) {
                            // The download duration is measured from mStartTime, and the exception
                            // is rethrown after reporting.
                            uploadDownloadInfo(false, SystemClock.elapsedRealtime() - mStartTime, errorCode = ex.code)
                            throw ex
                        }
                        if (mIsStopByUser) throw PlayerSDKException("OSCVG000999", "download stopped")
                        downloadResultTime = SystemClock.elapsedRealtime() - mStartTime

                        // 转码
                        if (transFormat == 1) {
                            val beginTransTime = SystemClock.elapsedRealtime()
                            val targetFile = File(storePath, "$fileNamePrefix.trans")
                            finalFile = targetFile
                            try {
                                // When no secretKey is passed, param.securityKey is used as the
                                // decryption key.
                                transFormat(tmpFile, targetFile.absolutePath, secretKey
                                    ?: param.securityKey)
                                tmpFile.delete()
                                transFormatResultTime = SystemClock.elapsedRealtime() - beginTransTime
                            } catch (ex: PlayerSDKException) {
                                // With saveFileIfTranFail set, the unconverted download is copied
                                // over the destination before the error is reported and rethrown.
                                if (saveFileIfTranFail) {
                                    val dstFile = File(filePath.dstFilePath)
                                    dstFile.parentFile?.apply {
                                        if (!exists()) mkdirs()
                                    }
                                    tmpFile.copyTo(dstFile, true)
                                }
                                tmpFile.delete()
                                // The download counts as successful here; only the transform is
                                // reported as failed, with its own duration and the exception
                                // code.
                                uploadDownloadInfo(true, downloadResultTime,
                                        false, SystemClock.elapsedRealtime() - beginTransTime,
                                        ex.code)
                                throw ex
                            }
                        } else {
                            // Without conversion, finalFile and tmpFile are the same file, so the
                            // second delete below finds nothing to remove.
                            finalFile = tmpFile
                        }
                        // 拷贝文件到目标目录
                        try {
                            val dstFile = File(filePath.dstFilePath)
                            dstFile.parentFile?.apply {
                                if (!exists()) mkdirs()
                            }
                            // Overwrites any existing file at the destination; parent folders are
                            // created first.
                            finalFile.copyTo(dstFile, true)
                        } catch (ex: Exception) {
                            throw PlayerSDKException("OSCVG000099", ex.message
                                ?: "copy file failed")
                        }

                        // 删除临时文件
                        tmpFile.delete()
                        finalFile.delete()
                        uploadDownloadInfo(true, downloadResultTime, true, transFormatResultTime)
                        onFinish()
                        // An empty Observable completes with no items, so the subscriber's success
                        // callback never runs and completion alone marks the end.
                        Observable.empty<Unit>()
                    } catch (e: Throwable) {
                        // 失败时清理临时文件
                        tmpFile.delete()
                        // finalFile is still null if the failure happened before conversion began,
                        // in which case only the download file is removed.
                        finalFile?.delete()
                        throw e
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    // A PlayerSDKException keeps its own code. Any other throwable is reported
                    // as OSCVG000099.
                    val ex = it as? PlayerSDKException ?: PlayerSDKException("OSCVG000099", it.message)
                    // Every failure, user stops included, is reported to sendError as an
                    // ErrorEntity holding only the code.
                    sendError(ErrorEntity(ex.code), filePath)
                })
        // The subscription is kept in mDownloadDisposable.
        mDownloadDisposable = disposeDownload
    }

    /**
     * 多个合并到一个本地文件
     */
    override fun start(
        mulParamList: List<IPDeviceDownMulParam>,
        secretKey: String?,
        filePath: DownloadPath,
        transFormat: Int,
        saveMidFile: Boolean) {
        // Each entry is downloaded in turn into its own cache file, and the files are then merged
        // into one destination file by FCTool.
        stopInternal()
        mIsStopByUser = false

        val disposableDownload = Observable.defer<Unit> {
            // The overall range runs from the first entry's start to the last entry's end, so the
            // list is expected in time order. An empty list throws NoSuchElementException here,
            // and that is reported through sendError as OSCVG000099.
            val startTime = mulParamList.first().startTime
            val endTime = mulParamList.last().endTime
            onStart(filePath, startTime, endTime)
            prepareDownloadInfo()
            val storePath = Utils.getStorageCacheDir()
            mRecordDuration = endTime.timeInMillis - startTime.timeInMillis
            val fileList: MutableList<String> = ArrayList()
            mulParamList.forEachIndexed { i, paramParam ->
                val fileNamePrefix = MD5Util.getMD5String(filePath.dstFilePath + "_" + i + Thread.currentThread())
                val tmpFile = File(storePath, "$fileNamePrefix.down")
                try {
                    // 下载
                    downloadByNetSdk(paramParam.startTime, paramParam.endTime, tmpFile.absolutePath, paramParam.streamID)
                    if (mIsStopByUser) throw PlayerSDKException("OSCVG000999", "download stopped")
                } catch (e: Throwable) {
                    // 失败时清理临时文件
                    tmpFile.delete()
                    // On a failed part, the current file is always deleted; earlier parts are
                    // deleted too unless saveMidFile keeps them.
                    if (!saveMidFile) {
                        fileList.forEach { File(it).delete() }
                    }
                    throw e
                }
                fileList.add(tmpFile.absolutePath)
            }
            // The part paths are passed to FCTool in list order, together with transFormat and the
            // key, falling back to param.securityKey when secretKey is null.
            val result = FCTool.transFormat(fileList,
                    filePath.dstFilePath, transFormat, secretKey
                    ?: param.securityKey)
            // Parts are deleted before the merge result is checked, so unless saveMidFile is set
            // they are removed even when the merge fails.
            if (!saveMidFile) {
                fileList.forEach {
                    val file = File(it)
                    file.delete()
                }
            }
            if (!result) {
                throw PlayerSDKException("OSCVG000099", "merge file failed")
            }
            // Unlike the single-range start, this path reports no statistics through
            // uploadDownloadInfo before finishing.
            onFinish()
            Observable.empty<Unit>()
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    val ex = it as? PlayerSDKException ?: PlayerSDKException("OSCVG000099", it.message)
                    sendError(ErrorEntity(ex.code), filePath)
                })
        mDownloadDisposable = disposableDownload
    }
}
