/*
 * Downloads a time range of recordings from an IP device through HCNetSDK, optionally converts the
 * file to MP4, and copies the result to the caller's destination path. start runs the whole job on
 * a background scheduler: it stops any earlier job, pulls the file into a cache directory via
 * downloadByNetSdk, runs transFormat when asked, copies the final file, then deletes the cache
 * files. The inherited mIsStopByUser flag is checked between steps, so a stop request surfaces as
 * a PlayerSDKException with code OSCVG000999, which uploadDownloadInfo does not report. Errors
 * reach the listener through onStartError.
 */
package hik.common.os.playersdk.stream.hiplayer

import util.KeyHelper
import android.os.SystemClock
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.IPDeviceDownloaderParam
import hik.common.os.playersdk.stream.AbsDeviceDownLoader
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.reactivex.Observable
import java.io.File
import java.util.Calendar
import pm.OptionPressHandler

/**
 * IP设备录像下载器：通过NetSdk按时间段下载录像，按需转码后拷贝到目标路径.
 *
 * @param param       下载参数
 * @param listener    下载监听器
 */
class IPDeviceDownloader(val param: IPDeviceDownloaderParam, listener: DownloadListener) :
    AbsDeviceDownLoader(listener) {

    companion object {
        private const val TAG = "IPDownloader"
    }

    /**
     * 通过NetSdk提供的本地下载录像接口进行录像下载
     */
    @Throws(PlayerSDKException::class)
    private fun downloadByNetSdk(startTime: Calendar, endTime: Calendar, downPath: String) {
        // Both handles start at -1 so the finally block can tell which SDK resources were acquired
        // and must be released.
        var loginId = -1
        var downloadHandler = -1
        try {
            val deviceInfo = NET_DVR_DEVICEINFO_V30()
            //登陆
            loginId = HCNetSDK.getInstance().NET_DVR_Login_V30(
                param.deviceAddress, param.serverPort, param.userName, param.password, deviceInfo
            )
            if (loginId < 0) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), "")
            }
            // The copies hold the same instants, so getNetDVRTime is given new Calendar objects
            // rather than the caller's own.
            val nStartTime = Calendar.getInstance()
            nStartTime.timeInMillis = startTime.timeInMillis
            val nEndTime = Calendar.getInstance()
            nEndTime.timeInMillis = endTime.timeInMillis
            downloadHandler = HCNetSDK.getInstance().NET_DVR_GetFileByTime(
                loginId, param.channelNo, NetSdkUtil.getNetDVRTime(nStartTime), NetSdkUtil.getNetDVRTime(nEndTime), downPath
            )
            if (downloadHandler < 0) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), "")
            }
            // Getting a handle is not enough; the transfer is started explicitly with PLAYSTART on
            // the download handle.
            val ret = HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(downloadHandler, HCNetSDK.NET_DVR_PLAYSTART, null, 0, null)
            if (!ret) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), "")
            }
            // The loop polls once per second and checks the stop flag before each poll. Positions
            // 0, 40, 100 end it normally after three sleeps. On exit, any value other than exactly
            // 100, such as -1, is raised as an SDK error with the last error code.
            var progress = 0
            while (progress >= 0 && progress < 100) {
                SystemClock.sleep(1000)
                if (mIsStopByUser) {
                    throw PlayerSDKException("OSCVG000999", "download stopped")
                }
                progress = HCNetSDK.getInstance().NET_DVR_GetDownloadPos(downloadHandler)
            }
            if (progress != 100) {
                throw PlayerSDKException(ErrorEnum.HCNetSDK, HCNetSDK.getInstance().NET_DVR_GetLastError(), "")
            }
        } finally {
            // 句柄0同样有效，只有负值表示失败
            if (downloadHandler >= 0) {
                HCNetSDK.getInstance().NET_DVR_StopGetFile(downloadHandler)
            }
            if (loginId >= 0) {
                HCNetSDK.getInstance().NET_DVR_Logout_V30(loginId)
            }
        }
    }

    @Throws(PlayerSDKException::class)
    private fun transFormat(originalFile: File, targetPath: String) {
        // The downloaded file is renamed to targetPath plus .tmp so the converter reads from that
        // path and writes to targetPath. The temporary input is deleted in finally whether
        // conversion succeeds or not.
        var tmpPath = KeyHelper.appendSuffix(targetPath, ".tmp")
        var preTransTmpFile = File(tmpPath)
        try {
            UserSubmitLog.d("OSPS-$TAG", "start transfer")
            if (!originalFile.renameTo(preTransTmpFile)) {
                throw PlayerSDKException("OSCVG000099", "rename file failed")
            }
            if (mIsStopByUser) {
                throw PlayerSDKException("OSCVG000999", "stopped")
            }
            val ret = Utils.transToMp4(tmpPath, targetPath)
            // The flag is checked before and after the blocking conversion, so a stop during
            // conversion discards the result even when transToMp4 returned 0.
            if (mIsStopByUser) {
                throw PlayerSDKException("OSCVG000999", "stopped")
            }
            // A non-zero return from transToMp4 is passed on as a VideoTrans error code.
            if (ret != 0) {
                throw PlayerSDKException(ErrorEnum.VideoTrans, ret, "")
            }
        } finally {
            preTransTmpFile.delete()
        }

    }

    /**
     * Sends one statistics record. The error code is attached only to the phase that failed: after
     * a good download and a failed conversion, the download slot gets null and the conversion slot
     * gets the code. A call with the user-stop code returns without reporting.
     */
    private fun uploadDownloadInfo(downloadResult: Boolean, downloadDuration: Long,
                                   transFormatResult: Boolean = true, transformDuration: Long = 0,
                                   errorCode: String? = null) {
        var reportErrorCode = errorCode
        //由用户主动停止时，不上报错误信息
        if ("OSCVG000999" == errorCode) {
            return
        }
        StatisticsReporter.uploadDownloadInfo(0,
            param.deviceSerial, param.channelNo,
            mRecordDuration,  downloadDuration,
            downloadResult, if (downloadResult) null else reportErrorCode,
            transformDuration, transFormatResult, if (transFormatResult) null else reportErrorCode)
    }

    override fun start(startTime: Calendar, endTime: Calendar, secretKey: String?, filePath: DownloadPath, @Type.TransFormat transFormat: Int) {
        // Any earlier job is stopped and the flag reset before the new job is built.
        stopInternal()
        mIsStopByUser = false

        var downloadDuration = 0L
        var transformDuration = 0L

        // defer delays all blocking work until subscription on the background scheduler. The block
        // returns an empty Observable, so success emits no item and onStartDone receives nothing.
        mDownloadDisposable = Observable.defer {
            onStart(filePath, startTime, endTime)
            val downloadDir = Utils.getStorageCacheDir()
            // Record length in milliseconds. For example, a 10:00:00 to 10:05:00 range gives
            // 300000, which is reported later as mRecordDuration.
            mRecordDuration = endTime.timeInMillis - startTime.timeInMillis
            //以目标路径的MD5作为缓存文件名
            val fileNameMD5 = MD5Util.getMD5String(filePath.dstFilePath)
            /** 本地下载文件  */
            val downFile = File(downloadDir, KeyHelper.appendSuffix(fileNameMD5, ".down"))
            /** 转码文件，或者downFile */
            var midFile: File? = null
            // The outer finally removes the cache files on every path, including failures and
            // stops. midFile is still null when the download itself fails.
            try {
                try {
                    downloadByNetSdk(startTime, endTime, downFile.absolutePath)
                } catch (e: PlayerSDKException) {
                    // The download duration is measured against the inherited mStartTime.
                    uploadDownloadInfo(false,
                        SystemClock.elapsedRealtime() - mStartTime, errorCode = e.code)
                    throw e
                }

                // A stop that arrives after the SDK reports 100 percent is still honored here,
                // before any conversion or copy.
                if (mIsStopByUser) {
                    throw PlayerSDKException("OSCVG000999", "download stopped")
                }
                downloadDuration = SystemClock.elapsedRealtime() - mStartTime

                //仅格式1需要转码
                if (transFormat != 1) {
                    // Without conversion, midFile and downFile refer to the same file, which is
                    // copied directly.
                    midFile = downFile
                } else {
                    val transformStartTime = SystemClock.elapsedRealtime()
                    midFile = File(downloadDir, "$fileNameMD5.trans")
                    try {
                        transFormat(downFile, midFile.absolutePath)
                    } catch (e: PlayerSDKException) {
                        uploadDownloadInfo(true, downloadDuration,
                            false, SystemClock.elapsedRealtime() - transformStartTime, e.code)
                        throw e
                    }

                    transformDuration = SystemClock.elapsedRealtime() - transformStartTime
                }
                try {
                    val dstFile = File(filePath.dstFilePath)
                    val parentFile = dstFile.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // copyTo without overwrite throws if dstFile already exists. That and any
                    // other copy error becomes code OSCVG000099 with the exception message.
                    midFile.copyTo(dstFile)
                } catch (e: Exception) {
                    throw PlayerSDKException("OSCVG000099", e.message ?: "copy file failed")
                }

            } finally {
                downFile.delete()
                midFile?.delete()
            }
            // Success is reported only after the copy. Failures are reported in their own catch
            // blocks, so a copy failure sends no statistics.
            uploadDownloadInfo(true, downloadDuration, transformDuration = transformDuration)
            onFinish()
            Observable.empty<Unit>()
        }.subscribeOn(OptionPressHandler.backgroundScheduler).subscribe(this::onStartDone, this::onStartError)
    }

    private fun onStartDone(unit: Unit) {

    }

    /**
     * Only a PlayerSDKException reaches the listener as an ErrorEntity; other throwables stop
     * here.
     */
    private fun onStartError(e: Throwable) {
        if (e is PlayerSDKException) {
            sendError(ErrorEntity(e.code, null))
        }
    }

}
