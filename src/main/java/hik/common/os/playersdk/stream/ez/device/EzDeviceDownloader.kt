/*
 * Downloads a recorded time range from one device channel into a file at a destination path. start
 * stops any earlier run. It then works on an io-scheduler thread: prepareDownloadInfo resolves
 * device and camera details, a download source is built, and a controller writes into a hashed
 * ".down" cache file. DownLoadListener handles the controller's Stop status. On error it deletes
 * the cache and reports the failure; on completion it copies the cache to the destination, deletes
 * the cache and calls onFinish. mController is shared between the worker and stopInternal under
 * mControllerLock, and mDownloadInfo is kept across starts so a failed detail lookup can fall back
 * to earlier details.
 */
package hik.common.os.playersdk.stream.ez.device

import android.os.SystemClock

import com.cydalin.PlayerManager
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.TransFormat
import com.cydalin.stream.controller.ILocalDownloadController
import com.cydalin.stream.listener.LocalDownloadListener
import com.cydalin.stream.source.LocalCondensedDownloadSource
import com.cydalin.stream.source.LocalDownloadSource

import io.reactivex.Observable

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.DeviceOperateProxy
import hik.common.os.playersdk.internal.OpenDeviceOperate
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.AbsDeviceDownLoader
import hik.common.os.playersdk.stream.DownloadPath

import java.io.File
import java.util.Calendar
import io.reactivex.schedulers.Schedulers

class EzDeviceDownloader(val param: OblatixDeviceDownloaderParam, listener: DownloadListener) : AbsDeviceDownLoader(listener) {

    /**
     * Created inside start's worker and cleared by stopInternal, both under mControllerLock, so a
     * stop cannot run in the middle of creating and starting the controller.
     */
    private var mController: ILocalDownloadController? = null
    /**
     * Kept between starts, so prepareDownloadInfo can update it in place or reuse it when a lookup
     * throws.
     */
    private var mDownloadInfo: Pair<out DeviceData, out CameraData>? = null
    private val mControllerLock = Any()

    /**
     * Copied into cameraInfo.streamTypeForced whenever details are fetched, so a new value only
     * takes effect on the next start; null is copied as well.
     */
    var forceBitStreamType: Int? = null

    override fun setStreamType(streamType: Int) {
        this.forceBitStreamType = streamType
    }

    /**
     * 准备下载的参数，包括 device 的标识(DeviceInfo) 和 camera 标识 (CameraInfo)
     */
    private fun prepareDownloadInfo() {
        // If either element of the supplied pair is missing, the whole pair is ignored and details
        // are fetched by the serial, channel and account held in param.
        if (param.deviceCameraData?.first == null || param.deviceCameraData?.second == null) {
            /**
             * 未传入 deviceCameraData 时，按序列号和通道号获取设备摄像头详情；已有下载信息时获取失败可忽略
             */
            val deviceCameraDetail: Pair<DeviceInfo, CameraInfo>? = try {
                OpenDeviceOperate.getDeviceCameraDetail(
                        param.deviceSerial,    // 设备序列号
                        param.channelNo,       // 通道号
                        param.accountInfo,     // 账户信息
                        false,
                        false,
                        false,
                )
            } catch (e: PlayerSDKException) {
                // Only a run with no earlier details fails here; otherwise the stale mDownloadInfo
                // is used unchanged and the playType and stream-type steps below are skipped.
                if (null == mDownloadInfo) {
                    throw e
                }
                null
            }

            if (deviceCameraDetail != null) {
                // Existing objects are updated through copyFrom instead of being replaced, so the
                // pair already stored keeps its identity.
                if (mDownloadInfo != null) {
                    (mDownloadInfo!!.first as OpenDeviceData).deviceInfo.copyFrom(deviceCameraDetail.first)
                    (mDownloadInfo!!.second as OpenCameraData).cameraInfo.copyFrom(deviceCameraDetail.second)
                } else {
                    mDownloadInfo = Pair(
                            OpenDeviceData(deviceCameraDetail.first),
                            OpenCameraData(deviceCameraDetail.second)
                    )
                }
                // Set after every successful lookup, including in-place updates.
                mDownloadInfo?.second?.playType = 1
                val cameraData = mDownloadInfo?.second as? OpenCameraData
                cameraData?.cameraInfo?.streamTypeForced = forceBitStreamType
            }
        } else {
            val deviceData = param.deviceCameraData!!.first
            val cameraData = param.deviceCameraData!!.second

            // Only non-local devices of the Open types are fetched again; other pairs are used as
            // given. An exception thrown here is not caught locally and reaches start's catch
            // blocks.
            if (deviceData is OpenDeviceData && cameraData is OpenCameraData && !deviceData.isLocal) {
                // 非局域网设备，重新获取设备摄像头的详细信息
                // get the device detail info
                val deviceCameraDetail = DeviceOperateProxy.getDeviceCameraDetail(
                        deviceData.deviceSerial,
                        cameraData.channelNo,
                        deviceData.deviceInfo.accountInfo,
                        false,
                        false,
                        false)

                deviceData.deviceInfo.copyFrom(deviceCameraDetail.first)
                cameraData.cameraInfo.copyFrom(deviceCameraDetail.second)
                cameraData.cameraInfo.streamTypeForced = forceBitStreamType
            }
            // The caller's pair always replaces any earlier details in this branch.
            mDownloadInfo = param.deviceCameraData
            mDownloadInfo?.second?.playType = 1
        }
    }

    /**
     * Each of these three properties prefers the value in deviceCameraData and falls back to the
     * matching param field; the listener uses them for statistics.
     */
    val accountInfo: AccountInfo?
        get() = param.deviceCameraData?.first?.account ?: param.accountInfo

    val channelNo: Int
        get() = param.deviceCameraData?.second?.channelNo ?: param.channelNo

    val deviceSerial: String
        get() = param.deviceCameraData?.first?.deviceSerial ?: param.deviceSerial

    override fun start(startTime: Calendar,
                       endTime: Calendar,
                       secretKey: String?,
                       filePath: DownloadPath,
                       @Type.TransFormat transFormat: Int) {
        start(startTime, endTime, secretKey, filePath, transFormat, false)
    }

    /**
     * The listener is cleared before stop so that the old controller's closing status does not
     * reach DownLoadListener and trigger an error or finish for a stopped run.
     */
    override fun stopInternal() {
        super.stopInternal()
        synchronized(mControllerLock) {
        mController?.let {
            it.controllerListener = null
            it.stop()
            mController = null
        }
        }
    }

    override fun start(startTime: Calendar, endTime: Calendar, secretKey: String?,
                       filePath: DownloadPath, transFormat: Int, saveFileIfTranFail: Boolean) {
        // Any earlier run is stopped first. mIsStopByUser is then cleared, so the check before
        // starting only sees a stop that comes after this point.
        stopInternal()
        mIsStopByUser = false

        // Work runs when subscribed on Schedulers.io(); every exception becomes a sendError call, so the
        // stream always ends empty.
        mDownloadDisposable = Observable.defer<Unit> {
            try {
                prepareDownloadInfo()
                // Reachable when a supplied pair has a null element and the lookup yields nothing.
                if (mDownloadInfo == null) {
                    throw PlayerSDKException("OSCVG000055", "device detail info get failed")
                }

                val cacheDir = Utils.getStorageCacheDir()
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // The name hashes the destination path together with the current thread's string
                // form. Different destinations or worker threads therefore get different cache
                // files.
                val cacheFileName = MD5Util.getMD5String(filePath.dstFilePath + Thread.currentThread()) + ".down"
                val cacheFile = File(cacheDir, cacheFileName)

                // Because stopInternal sets mController to null under the same lock, the
                // controller is built again after every stop and is only reused while one is still
                // set.
                synchronized(mControllerLock) {
                var controller = mController
                if (controller == null) {
                    // 压缩录像或混合云录像使用 LocalCondensedDownloadSource
                    val source: LocalDownloadSource = if (RecordFile.isCompressType(param.recordType) || RecordFile.isHybridCloudType(param.recordType)) {
                        LocalCondensedDownloadSource(
                                mDownloadInfo!!.first as DeviceParam,
                                mDownloadInfo!!.second as CameraParam,
                                null,
                                PlaybackFile().apply {
                            this.startTime = startTime.timeInMillis
                            this.stopTime = endTime.timeInMillis
                            recordType = param.recordType
                            // A null frameInterval defaults to 30.
                            frameInterval = param.frameInterval?.toInt() ?: 30
                        },
                                cacheFile.absolutePath,
                                if (transFormat == 1) TransFormat.MP4 else if (transFormat == 2) TransFormat.NO else TransFormat.PS)
                    } else {
                        LocalDownloadSource(
                                mDownloadInfo!!.first as DeviceParam,
                                mDownloadInfo!!.second as CameraParam,
                                null,
                                PlaybackFile().apply {
                            this.startTime = startTime.timeInMillis
                            this.stopTime = endTime.timeInMillis
                            recordType = param.recordType
                        },
                                cacheFile.absolutePath,
                                if (transFormat == 1) TransFormat.MP4 else if (transFormat == 2) TransFormat.NO else TransFormat.PS)
                    }

                    controller = PlayerManager.localDownload(source)
                    mController = controller
                }
                // A stop that arrived during the detail lookup leaves the new controller unstarted
                // and without a listener.
                if (!mIsStopByUser) {
                    // 上报使用
                    mRecordDuration = endTime.timeInMillis - startTime.timeInMillis

                    controller.controllerListener = DownLoadListener(this@EzDeviceDownloader, cacheFile, filePath)
                    controller.start(secretKey)

                    // Only compressed types report a speed. A frameInterval of 60 gives 60 and
                    // null gives 30; hybrid-cloud and normal types give null.
                    val speed = if (RecordFile.isCompressType(param.recordType)) param.frameInterval?.toInt() ?: 30 else null
                    onStart(filePath, startTime, endTime, speed)
                }
                }
            } catch (e: PlayerSDKException) {
                // SDK exceptions keep their own code; anything else is reported with one generic
                // code. Neither case is rethrown.
                sendError(ErrorEntity(e.code, null), filePath)
            } catch (e: Throwable) {
                sendError(ErrorEntity("OSCVG000099", null), filePath)
            }
            // Emits nothing; the results are reported only through the listener callbacks.
            Observable.empty()

        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Bound to one run's cache file and destination. Every status other than Stop is ignored.
     */
    class DownLoadListener(private val downloader: EzDeviceDownloader, private val downFile: File, private val filePath: DownloadPath) : LocalDownloadListener {
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            when (newStatus) {
                is StreamStatus.Stop -> {
                    when {
                        // byError is checked before byComplete, so a status with both flags set is
                        // handled as an error.
                        newStatus.byError -> {
                            downFile.delete()

                            val errorEntity = ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare, null)
                            // 下载失败上报
                            StatisticsReporter.uploadDownloadInfo(
                                    1,
                                    downloader.deviceSerial,
                                    downloader.channelNo,
                                    downloader.mRecordDuration,
                                    SystemClock.elapsedRealtime() - (downloader.mStartTime),
                                    false,
                                    errorEntity.code
                            )

                            // The partial cache file is already gone when the error is sent.
                            downloader.sendError(errorEntity, filePath)
                        }

                        newStatus.byComplete -> {
                            // 下载成功上报
                            StatisticsReporter.uploadDownloadInfo(
                                    1,
                                    downloader.deviceSerial,
                                    downloader.channelNo,
                                    downloader.mRecordDuration,
                                    SystemClock.elapsedRealtime() - (downloader.mStartTime),
                                    true
                            )
                            // Copies the constructor field into a local value for the copy and
                            // cleanup below.
                            val downFile = downFile
                            try {
                                // dstFilePath is used as given; a missing parent directory is
                                // created first.
                                val dstFile = File(filePath.dstFilePath)

                                val dir = dstFile.parentFile
                                if (dir != null && !dir.exists()) {
                                    dir.mkdirs()
                                }

                                // overwrite is true, so an existing file at the destination is
                                // replaced.
                                downFile.copyTo(dstFile, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A failed copy is reported as an error, and the early return
                                // skips onFinish; the finally block still removes the cache.
                                downloader.sendError(ErrorEntity("OSCVG000099"), filePath)
                                return
                            } finally {
                                // The cache is deleted on both success and failure. On success
                                // this happens only after the copy has finished.
                                downFile.delete()
                            }
                            // Reached only when the copy succeeded.
                            downloader.onFinish()
                        }
                    }
                }
                else -> {}
            }

        }
    }
}
