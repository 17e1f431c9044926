/*
 * Downloads a time range of recorded video over an HPS playback stream into a file. start builds a
 * stream from the parameter object, hands it to a HiPlaybackPlayer, and appends each received data
 * chunk to a ".down" file in the cache directory. When the player reports completion, work on the
 * io scheduler can convert that file to MP4, copies the result to the destination and removes
 * temporary files, then reports finish or an error through the base class. A 16-second timer
 * aborts the download when no chunk has arrived for more than 10 seconds. The player callback, the
 * timer and the post-processing step all share mIsStopByUser, isFinish and curRecordTime.
 */
package hik.common.os.playersdk.hiplayer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.hihpsstream.param.HPSPlaybackStreamParam
import hik.common.os.hihpsstream.stream.HiHPSPlaybackStream
import hik.common.os.hiplayer.player.sdk.HiPlaybackPlayer
import hik.common.os.hiplayer.player.sdk.IHiStreamDebugDelegateCallback
import hik.common.os.hiplayer.player.stream.HiPlaybackStream
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.param.HPSClientDownloaderParam
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.stream.AbsDeviceDownLoader
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

public class HPSClientDownloader(val hpsParam: HPSClientDownloaderParam, listener: DownloadListener) :
    AbsDeviceDownLoader(listener) {

    companion object {
        private const val TAG = "HPSClientDownloader"
    }

    /**
     * Created on first use and reused by every start call on this instance.
     */
    private val mPlayer: HiPlaybackPlayer by lazy { HiPlaybackPlayer() }

    private var callTimerDisposable: Disposable? = null
    /**
     * Time in milliseconds of the last player callback; the stall timer measures the silence
     * against it.
     */
    internal var curRecordTime = 0L
    /**
     * Set once the player reports completion, so the stall timer stops checking.
     */
    internal var isFinish = false

    /**
     * Cancels only the stall timer, not the post-processing subscription in mDownloadDisposable.
     */
    protected fun dispose() {
        callTimerDisposable?.dispose()
        callTimerDisposable = null
    }

    /**
     * A null key becomes an empty string; the cloud-storage flag is set only when the parameter
     * asks for it.
     */
    private fun genPlayBackDownloadStream(
        begin: Calendar,
        end: Calendar,
        secretKey: String?
    ): HiPlaybackStream {
        val param = HPSPlaybackStreamParam()
        param.playURL = hpsParam.playUrl
        param.timeOutSec = hpsParam.timeoutSeconds
        param.password = hpsParam.password
        param.userName = hpsParam.userName
        param.secretKey = secretKey ?: ""
        param.token = hpsParam.smsToken
        param.streamQuality = hpsParam.quality
        param.transMode = hpsParam.transMode
        param.streamType = 3
        if (hpsParam.isCloudStorage) {
            param.setCloudStorage(true)
        }
        param.timeType = hpsParam.timeType
        param.beginDate = begin
        param.endDate = end
        return HiHPSPlaybackStream(param)
    }

    /**
     * Converts a copy at targetPath plus ".tmp" rather than the original file, and the finally
     * block deletes that copy whether conversion succeeds or throws.
     */
    private fun transFormat(
        originalFile: File,
        targetPath: String, secretKey: String? = null
    ) {

        val originalFile2 = targetPath + ".tmp"

        //备用文件
        val backupFile = File(originalFile2)

        try {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "start transfer")
            }
            try {
                // Because overwrite is false, a leftover tmp file makes the copy fail, and that
                // failure is reported as OSCVG000099.
                originalFile.copyTo(backupFile, false)
            } catch (e: Exception) {
                throw PlayerSDKException("OSCVG000099", e.message)
            }
            // The stop flag is checked before and after the conversion, so a user stop during
            // processing throws OSCVG000999 into the subscriber's error branch.
            if (mIsStopByUser) {
                throw PlayerSDKException("OSCVG000999", "stopped")
            }
            val ret = Utils.transToMp4(originalFile2, targetPath, secretKey)

            if (mIsStopByUser) {
                throw PlayerSDKException("OSCVG000999", "stopped")
            }
            // A nonzero result becomes a VideoTrans error carrying that number as its code.
            if (ret != 0) {
                throw PlayerSDKException(ErrorEnum.VideoTrans, ret, "")
            }
        } finally {
            backupFile.delete()
        }
    }


    /**
     * Calls the full overload with saveFileIfTranFail false, so a failed conversion leaves nothing
     * at the destination.
     */
    override fun start(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        filePath: DownloadPath,
        @Type.TransFormat
        transFormat: Int
    ) {
        start(startTime, endTime, secretKey, filePath, transFormat, false)
    }

    /**
     * Stops the player and cancels the stall timer after the base class has stopped.
     */
    override fun stop() {
        super.stop()
        mPlayer.stop()
        dispose()
    }

    override fun start(
        startTime: Calendar, endTime: Calendar, secretKey: String?, filePath: DownloadPath,
        transFormat: Int, /*保存文件，如果转换失败*/
        saveFileIfTranFail: Boolean
    ) {

        // Ends any earlier run before the shared player, flags and timestamps are reset for this
        // one.
        stopInternal()

        mIsStopByUser = false
        // Duration in milliseconds; for example, a range from 10:00:00 to 10:05:00 gives 300000.
        mRecordDuration = (endTime.timeInMillis - startTime.timeInMillis)

        val dir = Utils.getStorageCacheDir()
        // Hashing the destination path together with the current thread's text gives each target
        // its own cache name.
        val fileBaseName: String =
            MD5Util.getMD5String("${filePath.dstFilePath}${Thread.currentThread()}")

        val downFile = File(dir, "$fileBaseName.down")
        // Chunks are appended, so a leftover file from an earlier run has to be removed first.
        downFile.delete()

        isFinish = false
        // Seeds the timestamp so the first timer tick measures from the start of the download.
        curRecordTime = System.currentTimeMillis()
        mPlayer.setHiStreamDebugDelegateCallback(object : IHiStreamDebugDelegateCallback {
            override fun downloadData(data: ByteArray?, finish: Int, type: Int) {
                curRecordTime = System.currentTimeMillis()
                // Any callback refreshes the timestamp, but only type 2 data is written, and only
                // while no user stop has happened.
                if (type == 2 && !mIsStopByUser) {
                    val out = FileUtils.getFileByPath(downFile.absolutePath)
                    data?.also {
                        FileIOUtils.writeFileFromIS(out, ByteArrayInputStream(it), true)
                    }
                }
            }

            override fun downloadFinish(isSuccess: Boolean) {
                // Marks completion and cancels the timer before the result is examined, so the
                // timer cannot also report a timeout.
                isFinish = true
                dispose()

                if(mIsStopByUser){
                    return
                }


                if (isSuccess) {
                    // Post-processing runs on the Schedulers.io() scheduler rather than on the player callback
                    // thread.
                    mDownloadDisposable = Observable
                        .defer {
                            var fileWillCopy: File? = null
                            try {
                                //根据需要转为mp4
                                try {
                                    // Only transFormat 1 triggers remuxing; any other value copies
                                    // the raw download as it is.
                                    fileWillCopy = if (transFormat == 1) {
                                        //转封装
                                        val outPutFile = File(dir, "$fileBaseName.trans")
                                        fileWillCopy = outPutFile
                                        transFormat(
                                            downFile,
                                            outPutFile.absolutePath,
                                            secretKey ?: hpsParam.secretKey
                                        )
                                        downFile.delete()
                                        outPutFile
                                    } else {
                                        downFile
                                    }
                                } catch (e: PlayerSDKException) {
                                    // When saving is requested, the raw file is copied to the
                                    // destination, creating missing parent directories, and the
                                    // exception is still rethrown so the failure gets reported.
                                    if (saveFileIfTranFail) {
                                        //转换失败，保存原始文件
                                        val fileToSave = File(filePath.dstFilePath)
                                        //检测目录建立
                                        fileToSave.parentFile?.apply {
                                            if (!this.exists()) {
                                                this.mkdirs()
                                            }
                                        }
                                        downFile.copyTo(fileToSave, true)
                                    }
                                    downFile.delete()
                                    throw e
                                }

                                try {
                                    // Overwrites any existing file at the destination; a copy
                                    // error becomes OSCVG000099.
                                    fileWillCopy!!.copyTo(File(filePath.dstFilePath), true)
                                } catch (e: Exception) {
                                    throw PlayerSDKException(
                                        "OSCVG000099",
                                        e.message ?: "copy file failed"
                                    )
                                }
                            } finally {
                                // Without conversion, fileWillCopy is downFile itself, so the
                                // second delete finds nothing and returns false.
                                downFile.delete()
                                fileWillCopy?.delete()
                            }

                            // Reached only when conversion and copy both finished without
                            // throwing.
                            onFinish()
                            Observable.empty<Unit>()
                        }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, {
                            // A PlayerSDKException keeps its own code; any other throwable is
                            // reported as hps_client_hand_failed.
                            if (it is PlayerSDKException) {
                                sendError(ErrorEntity(it.code, null), filePath)
                            } else {
                                sendError(
                                    ErrorEntity("hps_client_hand_failed", null),
                                    filePath
                                )
                            }
                        })
                } else {
                    // The player reported failure, so the partial download is discarded before the
                    // error is sent.
                    downFile.delete()
                    sendError(
                        ErrorEntity("hps_client_down_failed", null),
                        filePath
                    )
                }

            }
        })

        val stream =
            genPlayBackDownloadStream(startTime, endTime, secretKey ?: hpsParam.secretKey)
        mPlayer.download(false, stream)

        // Reported only after the stream has been handed to the player.
        onStart(filePath, startTime, endTime)

        // The first tick fires 16 seconds after start and then every 16 seconds, delivered on the
        // main thread.
        callTimerDisposable = Observable.interval(16L,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isFinish) {
                    val time = System.currentTimeMillis() - curRecordTime
                    // Example: last chunk at t=0 and a tick at t=16s gives 16000 ms, which is
                    // above 10000, so the player is stopped, the partial file is deleted and a
                    // timeout error is sent. Math.abs also trips this check if the clock jumps
                    // back by more than 10 seconds.
                    if (Math.abs(time) > 10 * 1000) {
                        mPlayer.stop()
                        downFile.delete()
                        dispose()
                        sendError(
                            ErrorEntity("hps_client_down_overtime", null),
                            filePath
                        )
                    }
                }
            }
    }
}
