/*
 * Downloads a time range of recorded video from one channel of an IP device through HCNetSDK,
 * optionally converts it to MP4 with a key, and copies the result to the destination path. start
 * runs the whole pipeline on an RxJava io thread: onStart, then downloadByNetSdk (which resolves
 * the device and camera through prepareDownloadInfo, logs in, fetches the file and polls its
 * progress), then transFormat when the format flag is 1, then the copy, statistics and onFinish.
 * Temporary files in the cache directory are deleted in finally blocks whatever the outcome.
 * mIsStopByUser is checked between steps and inside the poll loop, and a stop surfaces as code
 * OSCVG000999, which is never sent to statistics.
 */
package hik.common.os.playersdk.stream.ez.device

import android.os.SystemClock

import com.hikvision.netsdk.HCNetSDK

import io.reactivex.Observable

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.OblatixIPDeviceDownloaderParam
import hik.common.os.playersdk.stream.AbsDeviceDownLoader
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File
import java.util.Calendar
import io.reactivex.schedulers.Schedulers

/**
 * IP设备录像下载实现类
 */
internal class EzIPDeviceDownloader(val param: OblatixIPDeviceDownloaderParam, listener: DownloadListener) :
    AbsDeviceDownLoader(listener) {

    companion object {
        private const val TAG = "OblatixIPDeviceDownloader"
    }

    /**
     * Device and camera used for the download. prepareDownloadInfo builds it on the first call
     * and, when the param has no device/camera pair, updates it in place on later calls.
     */
    private var mDownloadInfo: Pair<DeviceData, CameraData>? = null

    override fun start(
        startTime: Calendar, endTime: Calendar,
        secretKey: String?, filePath: DownloadPath, @Type.TransFormat transFormat: Int
    ) {
        start(startTime, endTime, secretKey, filePath, transFormat, false)
    }

    override fun stopInternal() {
        mDownloadTimerAnalog.cancel()
    }

    override fun start(
        startTime: Calendar, endTime: Calendar, secretKey: String?, filePath: DownloadPath,
        transFormat: Int, saveFileIfTranFail: Boolean
    ) {

        // Cancels any timer left from an earlier start before the stop flag is reset and a new
        // subscription is made.
        stopInternal()

        mIsStopByUser = false
        // defer runs the pipeline only at subscription time, so all blocking work happens on the
        // io scheduler. The Observable emits nothing; it either completes or errors.
        mDownloadDisposable = Observable.defer {

            onStart(filePath, startTime, endTime)
            val cacheDir: File = Utils.getStorageCacheDir()
            // 下载耗时，格式转换耗时
            var downloadDuration = 0L
            var transFormDuration = 0L
            // Length of the requested recording in milliseconds, which is sent to statistics. For
            // example, 10:00:00 to 10:05:00 gives 300000.
            mRecordDuration = endTime.timeInMillis - startTime.timeInMillis

            // The name hashes the destination path plus the current thread's string form, so
            // downloads to the same destination on different threads get different cache files.
            val cacheFileName =
                MD5Util.getMD5String(filePath.dstFilePath + Thread.currentThread())
                    .plus(".down")
            val cacheFile = File(cacheDir, cacheFileName)
            // 视频格式转换生成的解密文件
            var decryptFile: File? = null

            try {
                try {
                    downloadByNetSdk(startTime, endTime, cacheFile.absolutePath)

                } catch (e: PlayerSDKException) {
                    // Reports a failed download with the time elapsed since mStartTime, then
                    // rethrows so the subscriber's error handler sends the code.
                    uploadDownloadInfo(
                        false,
                        SystemClock.elapsedRealtime() - mStartTime,
                        errorCode = e.code
                    )
                    throw e
                }
                // A stop seen after the SDK call returns becomes the cancel code. This skips
                // conversion and the copy, and no statistics are uploaded.
                if (mIsStopByUser) {
                    throw PlayerSDKException("OSCVG000999", "download stopped")
                }
                downloadDuration = SystemClock.elapsedRealtime() - mStartTime

                // transFormat为1时才解密并格式转换
                if (transFormat == 1) {
                    val transStartTime = SystemClock.elapsedRealtime()

                    // Built the same way as the cache name but with a different suffix, so the
                    // converted output never collides with the downloaded file.
                    val decryptFileName =
                        MD5Util.getMD5String(filePath.dstFilePath.plus(Thread.currentThread())) +
                                ".trans"
                    decryptFile = File(cacheDir, decryptFileName)

                    try {
                        transFormat(cacheFile, decryptFile.absolutePath, secretKey)
                    } catch (e: PlayerSDKException) {
                        uploadDownloadInfo(
                            true,
                            downloadDuration,
                            false,
                            SystemClock.elapsedRealtime() - transStartTime,
                            e.code
                        )
                        throw e
                    }
                    transFormDuration = SystemClock.elapsedRealtime() - transStartTime
                } else {
                    // Without conversion the downloaded file is copied as is. decryptFile then
                    // points to the same file as cacheFile, so the finally block deletes one file
                    // twice.
                    decryptFile = cacheFile
                }
                try {
                    // Overwrites any existing file at the destination. Any failure here is mapped
                    // to code OSCVG000099.
                    decryptFile.copyTo(File(filePath.dstFilePath), overwrite = true)
                } catch (e: Exception) {
                    throw PlayerSDKException("OSCVG000099", e.message ?: "copy file failed")
                }
            }
            finally {
                // Runs on success and on failure, so no temporary file stays in the cache. On the
                // conversion path the .down file has already been renamed, so this delete finds
                // nothing.
                cacheFile.delete()
                decryptFile?.delete()
            }
            // Reached only when the download, the optional conversion and the copy all succeeded.
            uploadDownloadInfo(true,  downloadDuration, transFormDuration = transFormDuration)
            onFinish()
            return@defer Observable.empty<Any>()

        }.subscribeOn(Schedulers.io()).subscribe({

        }, {
            // PlayerSDKException errors keep their code; any other error is sent with a generic code.
            if (it is PlayerSDKException)
                sendError(ErrorEntity(it.code, null), filePath)
            else
                sendError(ErrorEntity("OSCVG000099", null), filePath)
        })
    }


    /**
     * Logs in and starts a by-time download of param.channelNo into downPath, then blocks, polling
     * once a second, until the SDK reports 100. On a failed login it prefers ErrorManager's last
     * error and otherwise uses HCNetSDK's last error code.
     */
    @Throws(PlayerSDKException::class)
    private fun downloadByNetSdk(startTime: Calendar, endTime: Calendar, downPath: String) {
        prepareDownloadInfo()
        var netSdkId: Int = -1
        var loginHandle: Int = -1
        try {
            loginHandle = mDownloadInfo!!.first.loginNetSDK(false)
            if (loginHandle < 0) {
                throw PlayerSDKException(
                    ErrorManager.getInstance().getLastError() ?: ErrorEntity(
                        HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorEnum.HCNetSDK, null
                    )
                )
            }


            // Fresh Calendar copies holding the same instants are passed to
            // NetSdkUtil.getNetDVRTime, so the caller's objects are not handed over.
            val st: Calendar = Calendar.getInstance()
            st.timeInMillis = startTime.timeInMillis

            val et: Calendar = Calendar.getInstance()
            et.timeInMillis = endTime.timeInMillis

            netSdkId = HCNetSDK.getInstance().NET_DVR_GetFileByTime(
                loginHandle, param.channelNo,
                NetSdkUtil.getNetDVRTime(st), NetSdkUtil.getNetDVRTime(et), downPath
            )
            if (netSdkId < 0) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), ""
                )
            }
            var flag = HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(
                netSdkId, HCNetSDK.NET_DVR_PLAYSTART, null, 0, null
            )
            if (!flag) {
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), ""
                )
            }
            var progress = 0
            // Polling continues while the position is 0..99 and ends at 100 as success. Any other
            // value, such as -1, ends the loop and throws below with the SDK's last error. A user
            // stop is noticed within about one second.
            while (progress in 0..99) {
                SystemClock.sleep(1000L)
                if (mIsStopByUser)
                    throw PlayerSDKException("OSCVG000999", "download stopped")
                progress = HCNetSDK.getInstance().NET_DVR_GetDownloadPos(netSdkId)
            }
            if (progress != 100)
                throw PlayerSDKException(
                    ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), ""
                )

        } finally {
            // 句柄0同样有效，负值表示失败
            if (netSdkId >= 0)
                HCNetSDK.getInstance().NET_DVR_StopGetFile(netSdkId)
            if (loginHandle >= 0)
                // Logs out only when the login returned a valid handle; a stopped or failed
                // transfer still reaches here.
                mDownloadInfo?.first?.logoutNetSDK()
        }


    }

    /**
     * When the param supplies both device and camera data, they are used directly. Otherwise an
     * existing mDownloadInfo is refreshed from the param (address, port, user name, password and
     * channel), or on the first call a local camera plus a device from LocalDeviceManager is
     * created. Every path sets playType to 1.
     */
    private fun prepareDownloadInfo() {

        if (param.deviceCameraData?.first == null || param.deviceCameraData?.second == null) {
            mDownloadInfo?.let {
                it.first.let { deviceData ->
                    deviceData as OpenDeviceData
                    deviceData.deviceInfo.apply {
                        deviceLocalIp = param.deviceAddress
                        localCmdPort = param.serverPort
                        userName = param.userName
                        password = param.password
                    }
                }
                it.second.let { cameraData ->
                    cameraData as OpenCameraData
                    cameraData.cameraInfo.apply {
                        channelNo = param.channelNo
                    }
                }
            }
                ?: mDownloadInfo.apply {
                    // 尚无下载信息时，按参数创建本地设备和通道
                    val cameraInfo = CameraInfo().apply {
                        isLocal = true
                        channelNo = param.channelNo
                    }
                    // The apply receiver here is the null current value, so the pair is assigned
                    // to the outer field explicitly.
                    this@EzIPDeviceDownloader.mDownloadInfo =
                        OpenCameraData(cameraInfo).let {
                            LocalDeviceManager.getDevice(
                                param.deviceAddress,
                                param.serverPort,
                                param.userName,
                                param.password,
                                param.deviceSerial
                            ) to it
                        }
                }
            mDownloadInfo?.second?.playType = 1
        }
        else {
            mDownloadInfo = param.deviceCameraData
            mDownloadInfo?.second?.playType = 1
        }
    }

    /**
     * 视频格式转换
     */
    @Throws(PlayerSDKException::class)
    private fun transFormat(
        originalFile: File,
        targetPath: String,
        secretKey: String?
    ) {
        // 原文件先重命名为tmp文件
        val tempFileName = targetPath + ".tmp"
        val tempFile = File(tempFileName)

        try {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "start transfer")
            }
            // Renaming moves the download to targetPath plus ".tmp", so the cache file no longer
            // exists afterwards. The finally block removes the tmp file whether or not conversion
            // succeeds.
            if (!originalFile.renameTo(tempFile)) {
                throw  PlayerSDKException("OSCVG000099", "rename file failed")
            }
            if (mIsStopByUser)
                throw PlayerSDKException("OSCVG000999", "stopped")
            // The stop flag is checked before and after this call because the conversion itself is
            // not interrupted. A non-zero return becomes a VideoTrans error carrying that value.
            val ret = Utils.transToMp4(tempFileName, targetPath, secretKey)
            if (mIsStopByUser)
                throw PlayerSDKException("OSCVG000999", "stopped")
            if (ret != 0) {
                throw (PlayerSDKException(ErrorEnum.VideoTrans, ret, ""))
            }
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Sends one statistics record per run. Default arguments describe a successful conversion that
     * took 0 ms, which fits runs without conversion or runs that failed during download.
     */
    private fun uploadDownloadInfo(
        downloadResult: Boolean,
        downloadDuration: Long,
        transFormResult: Boolean = true,
        transFormDuration: Long = 0L,
        errorCode: String? = null
    ) {
        // 取消不再上传
        if ("OSCVG000999" == errorCode) return

        // The error code goes to the stage that failed. If the download succeeded but conversion
        // failed, downloadError is null and transformError carries the code.
        StatisticsReporter.uploadDownloadInfo(
            type = 0, deviceSerial = param.deviceSerial, channelNo = param.channelNo,
            recordDuration = mRecordDuration, downloadDuration = downloadDuration, downloadResult = downloadResult,
            downloadError = if (downloadResult) null else errorCode, transformDuration = transFormDuration,
            transformResult = transFormResult, transformError = if (transFormResult) null else errorCode
        )
    }
}
