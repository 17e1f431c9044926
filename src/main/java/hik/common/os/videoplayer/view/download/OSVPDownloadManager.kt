/*
 * Queues playback-record downloads and runs them one at a time through the player SDK, keeping the
 * queue and the settings of the latest request in one singleton. startDownload and
 * startCloudDownload build a downloader parameter from the play resource, or from the playback
 * info as a fallback; resumeDownload rebuilds one for a saved entry. joinDownloadData then records
 * the task in the in-memory queue and the cached joined list before doDownload takes the head of
 * the queue. doDownload rebuilds the parameter from the cache or the global play callback, creates
 * a device or cloud downloader wired to downloadListener, and posts startDownloadTask to the main
 * looper. The listener forwards progress, success and failure to OSVPDownloadStatusListener and
 * analytics, and deleteDownloadTask removes an entry and restarts the head; nothing here
 * synchronises the shared fields these paths overwrite.
 */
package hik.common.os.videoplayer.view.download

import android.os.Handler
import android.os.Looper
import app.core.AppUtils2
import app.core.FileUtils2
import app.helpers.CommonHelpers
import ezpm.strings.StringUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.ICloudDownloader
import hik.common.os.playersdk.IDeviceDownloader
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.param.CloudDownloaderParam
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixIPDeviceDownloaderParam
import hik.common.os.playersdk.param.abs.DownloaderParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.download.bean.OSVPCloudDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPEzDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPEzIPDeviceParam
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.view.download.callback.OSVPResumeDownloadCallBack
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import java.util.Calendar
import kotlin.math.abs
import unnamed.CommonUtils2

/**
 * A Kotlin object, so one instance lives for the whole process and every field below keeps its
 * value between calls from different screens.
 */
object OSVPDownloadManager {
    /**
     * Set by dataPersistence to the task joined most recently, which is not necessarily the head
     * of the queue; onSuccess and onFail read its selected range for analytics.
     */
    var downloadData: OSVPRecordDownloadingData? = null
    private var cloudDownloader: ICloudDownloader? = null
    private var iDeviceDownloader: IDeviceDownloader? = null
    /**
     * Set to true when startDownloadTask issues a start and cleared by deleteDownloadTask;
     * startDownloadTask returns early while it is true.
     */
    var mIsDownloading = false
    /**
     * startDownload sets this to 1, startCloudDownload sets it to 2 and resumeDownload copies it
     * from the saved entry; analytics reports it as a string.
     */
    var mStorageType = 1
    private var mPlaybackInfo: IOSVPPlaybackInfo? = null
    /**
     * Callers set both paths before startDownload or startCloudDownload, which pass them into the
     * task unchanged; resumeDownload overwrites them from the saved entry.
     */
    var downVideoPath = ""
    var thumbnailPath = ""
    private var mIsLocal = false
    private var mClientType = ""
    private var mVerifyCode = ""
    private var mChannelNo = -1
    private var mChannelName = ""
    private var mDeviceSerial = ""
    /**
     * Returns the current list object, but deleteDownloadTask replaces mDownloadingTask with a
     * filtered copy, so a reference obtained earlier stops tracking the queue.
     */
    val downloadingList: MutableList<OSVPRecordDownloadingData>
        get() = mDownloadingTask

    /**
     * In-memory queue in join order; index 0 is the task doDownload starts, and videoPath is the
     * key used to match entries against the persisted joined list.
     */
    var mDownloadingTask: MutableList<OSVPRecordDownloadingData> = ArrayList()
    /**
     * downloadTime subtracts downloadStart (set in doDownload) from downloadEnd (set in onSuccess
     * or onFail).
     */
    var downloadStart: Long = 0
    var downloadEnd: Long = 0
    var mPlayResource: IOSVPPlayResource? = null
    /**
     * startDownloadTask runs on the main thread through this handler, after doDownload has already
     * returned.
     */
    private val downloadHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Starts the transfer for one queued task, then marks it with status 1 in the persisted list
     * and notifies listeners. The early return means a call made while another task is running
     * leaves the current transfer alone.
     */
    private fun startDownloadTask(data: OSVPRecordDownloadingData) {
        if (mIsDownloading) return
        // Storage type 2 goes to the cloud downloader with the shared mVerifyCode, not the task's
        // own verifyCode; every other value goes to the device downloader.
        if (data.storageType == 2) {
            data.cloudRecordFile?.let { cloudRecordFile ->
                cloudDownloader?.start(cloudRecordFile, mVerifyCode, DownloadPath(data.videoPath,data.thumbnailPath), 1)//开始下载
            }
        } else {
            iDeviceDownloader?.let {
            // The device downloader takes Calendar bounds, so the stored epoch milliseconds are
            // wrapped here.
            val startTime = Calendar.getInstance().apply { timeInMillis = data.selectedStart }
            val endTime = Calendar.getInstance().apply { timeInMillis = data.selectedEnd }
            it.start(startTime, endTime, null, DownloadPath(data.videoPath,data.thumbnailPath),1)
        }
     }
        mIsDownloading = true
        // Entries in the persisted list are matched by videoPath, and every entry with that path
        // gets status 1 before the list is written back.
        val dataList = OSVPDownloadUtils.joinedDownloadList()
        dataList.forEach {
             if (it.videoPath == data.videoPath) {
                it.downloadStatus = 1
            }
        }
        OSVPDownloadUtils.cacheJoinDownloadResource(dataList)
        OSVPDownloadStatusListener.callbackOnStartDownload(data.videoPath)//通知开始下载
        VideoAnalytics.playbackRecordDownloadStartLog(mPlayResource)

    }

    /**
     * Returns a downloader parameter for a task, or null when none can be built. A cached
     * parameter keyed by channelNo and deviceSerial takes priority; otherwise one is rebuilt from
     * the live play resource.
     */
    private fun getDownloadParam(
        downloadType: Int, deviceSerial: String, channelNo: Int, isLocal: Boolean
    ): DownloaderParam? {
        val downParam = OSVPDownloadUtils.getDownloadParamCache(
            downloadType,
            CommonHelpers.concatWithInt(channelNo, deviceSerial, "-")
        )
        // On a cache miss, the resource from the global callback also overwrites mPlayResource and
        // the shared channel fields. A missing callback or resource gives null.
        if (downParam == null) {
            val resource = OSVPGlobalPlayCallback.globalCallback?.getPlayResource(deviceSerial, channelNo, isLocal)
                ?: return null
            mPlayResource = resource
            mChannelName = resource.name
            mDeviceSerial = resource.deviceSerial
            mChannelNo = resource.channelNo
            mIsLocal = resource.isLocal
            return when (downloadType) {
                // Types 1 and 2 both rebuild an OblatixDeviceDownloaderParam from kind 2 device
                // info. Type 3 uses kind 3 info for the cloud.
                1, 2 -> {
                    val deviceIPC =
                        resource.getPlayDeviceInfo(2)
                    val cameraInfo = resource.getPlayCameraInfo(2)
                    deviceIPC?.let { d ->
                        cameraInfo?.let { camera ->
                            OblatixDeviceDownloaderParam(Pair(d, camera))
                        }
                    }

                }

                3 -> {
                    val deviceCloud = resource.getPlayDeviceInfo(3)
                    val cameraCloud = resource.getPlayCameraInfo(3)
                    deviceCloud?.let { d ->
                        cameraCloud?.let { camera ->
                            CloudDownloaderParam(
                                Pair(
                                    d,
                                    camera
                                )
                            )
                        }
                    }
                }

                else -> {
                    null
                }
            }
        } else {
            // The cached path rebuilds the account from stored session fields instead of
            // consulting the play resource, so the shared channel fields are left unchanged.
            val accountInfo = AccountInfo(
                sessionId = downParam.sessionId,
                userId = downParam.userId,
                serverAddress = downParam.serverAddress,
            )
            accountInfo.isDelegate = downParam.isDelegate
            accountInfo.isOpenPlatform = downParam.isOpenPlatform
            accountInfo.appKey = downParam.appKey

            return when (downloadType) {
                1 -> {
                    OblatixDeviceDownloaderParam(
                        downParam.deviceSerial,
                        downParam.channelNo,
                        accountInfo
                    )
                }

                2 -> {
                    // Type 2 requires the cached entry to be an OSVPEzIPDeviceParam; any other
                    // subtype makes this cast throw.
                    val ipDeviceParam = downParam as OSVPEzIPDeviceParam
                    OblatixIPDeviceDownloaderParam(
                        ipDeviceParam.ipAddress,
                        ipDeviceParam.ipPort,
                        ipDeviceParam.userName,
                        ipDeviceParam.pass,
                        ipDeviceParam.channelNo,
                        ipDeviceParam.deviceSerial
                    )
                }

                3 -> {
                    CloudDownloaderParam(downParam.deviceSerial, downParam.channelNo, accountInfo)
                }

                else -> {
                    null
                }
            }
        }
    }

    private fun joinDownloadData(
        recordId: String,
        spanUrl: String,
        downVideoPath: String,
        thumbnailPath: String,
        selectedStartMillis: Long,
        selectedEndMillis: Long,
        effectiveDuration: Long,
        storageType: Int,
        cloudRecordFile: CloudRecordFile?,
        downloaderParam: DownloaderParam,
    ) {
        dataPersistence(
            recordId, spanUrl, storageType, downVideoPath, thumbnailPath, selectedStartMillis,
            selectedEndMillis, effectiveDuration, cloudRecordFile, downloaderParam
        )
        doDownload()
    }

    /**
     * Derives downloadType from the parameter's class (device 1, IP 2, cloud 3, anything else 1),
     * caches the parameter when needed, and builds and stores the task record.
     */
    private fun dataPersistence(
        recordId: String,
        spanUrl: String,
        storageType: Int,
        downVideoPath: String,
        thumbnailPath: String,
        selectedStartMillis: Long,
        selectedEndMillis: Long,
        effectiveDuration: Long,
        cloudRecordFile: CloudRecordFile?,
        downloaderParam: DownloaderParam,
    ) {
        val downloadType: Int
        if (downloaderParam is OblatixDeviceDownloaderParam) {
            downloadType = 1
            // The cache is written only when deviceCameraData is null, meaning the parameter was
            // built from serial and account or IP credentials rather than a device and camera
            // pair.
            val encryptDevice = downloaderParam.deviceCameraData == null
            val ezDeviceParam = OSVPEzDeviceParam()
            ezDeviceParam.deviceSerial = downloaderParam.deviceSerial
            ezDeviceParam.channelNo = downloaderParam.channelNo
            ezDeviceParam.isDelegate = downloaderParam.accountInfo?.isDelegate == true
            // toString on a null account yields the text "null", so a missing account stores
            // "null" in appKey, serverAddress, sessionId and userId.
            ezDeviceParam.appKey = downloaderParam.accountInfo?.appKey.toString()
            ezDeviceParam.isOpenPlatform = downloaderParam.accountInfo?.isOpenPlatform == true
            ezDeviceParam.serverAddress = downloaderParam.accountInfo?.serverAddress.toString()
            ezDeviceParam.sessionId = downloaderParam.accountInfo?.sessionId.toString()
            ezDeviceParam.userId = downloaderParam.accountInfo?.userId.toString()
            if (encryptDevice) {
                OSVPDownloadUtils.saveDownloadParamCache(
                    CommonHelpers.concatWithInt(
                        downloaderParam.channelNo,
                        downloaderParam.deviceSerial,
                        "-"
                    ), ezDeviceParam
                )
            }
        } else if (downloaderParam is OblatixIPDeviceDownloaderParam) {
            downloadType = 2
            val encryptDevice = downloaderParam.deviceCameraData == null
            val ezIPDeviceParam = OSVPEzIPDeviceParam()
            ezIPDeviceParam.ipAddress = downloaderParam.deviceAddress
            ezIPDeviceParam.ipPort = downloaderParam.serverPort
            ezIPDeviceParam.userName = downloaderParam.userName
            ezIPDeviceParam.pass = downloaderParam.password
            ezIPDeviceParam.channelNo = downloaderParam.channelNo
            ezIPDeviceParam.deviceSerial = downloaderParam.deviceSerial
            if (encryptDevice) {
                OSVPDownloadUtils.saveDownloadParamCache(
                    CommonHelpers.concatWithInt(
                        downloaderParam.channelNo,
                        downloaderParam.deviceSerial,
                        "-"
                    ), ezIPDeviceParam
                )
            }
        } else if (downloaderParam is CloudDownloaderParam) {
            downloadType = 3
            val encryptDevice = downloaderParam.deviceCameraData == null
            val cloudDeviceParam = OSVPCloudDeviceParam()
            cloudDeviceParam.deviceSerial = downloaderParam.deviceSerial
            cloudDeviceParam.channelNo = downloaderParam.channelNo
            cloudDeviceParam.isDelegate = downloaderParam.accountInfo?.isDelegate == true
            cloudDeviceParam.appKey = downloaderParam.accountInfo?.appKey.toString()
            cloudDeviceParam.isOpenPlatform = downloaderParam.accountInfo?.isOpenPlatform == true
            cloudDeviceParam.serverAddress = downloaderParam.accountInfo?.serverAddress.toString()
            cloudDeviceParam.sessionId = downloaderParam.accountInfo?.sessionId.toString()
            cloudDeviceParam.userId = downloaderParam.accountInfo?.userId.toString()
            if (encryptDevice) {
                OSVPDownloadUtils.saveDownloadParamCache(
                    CommonHelpers.concatWithInt(
                        downloaderParam.channelNo,
                        downloaderParam.deviceSerial,
                        "-"
                    ), cloudDeviceParam
                )
            }
        } else {
            downloadType = 1
        }
        // Channel name, verify code, client type, serial, channel and locality come from the
        // shared fields, so entry points must set those before joining.
        val data = OSVPRecordDownloadingData()
        data.selectedStart = selectedStartMillis
        data.selectedEnd = selectedEndMillis
        data.videoPath = downVideoPath
        data.thumbnailPath = thumbnailPath
        data.cloudRecordFile = cloudRecordFile
        data.downloadType = downloadType
        data.storageType = storageType
        data.channelName = mChannelName
        data.verifyCode = mVerifyCode
        data.clientType = mClientType
        data.recordId = recordId
        data.spanUrl = spanUrl
        data.validTime = effectiveDuration
        data.deviceSerial = mDeviceSerial
        data.channelNo = mChannelNo
        data.isLocal = mIsLocal
        // The task is appended to both the in-memory queue and the persisted list without a
        // duplicate check; deleteDownloadTask later removes every entry with the same videoPath.
        mDownloadingTask.add(data)
        val dataList = OSVPDownloadUtils.joinedDownloadList()
        dataList.add(data)
        OSVPDownloadUtils.cacheJoinDownloadResource(dataList)
        OSVPDownloadUtils.downloadToast(AppUtils2.getApp().getFormatString(R.string.osvp_join_download_list_now_msg))
        OSVPDownloadStatusListener.callbackOnJoinDownloadList(mDownloadingTask.size)
        downloadData = data
    }

    /**
     * Requires a non-empty queue, because index 0 is read unguarded. joinDownloadData calls it
     * right after adding, and deleteDownloadTask calls it only when entries remain.
     */
    fun doDownload() {
        downloadStart = System.currentTimeMillis()
        val task = mDownloadingTask[0]
        // The parameter is rebuilt from the task's stored type, serial, channel and locality
        // rather than reused from the join, so the cache or the global callback must still resolve
        // it.
        val param = getDownloadParam(
            task.downloadType,
            task.deviceSerial,
            task.channelNo,
            task.isLocal
        )
        // A null parameter creates no downloader and posts nothing, and no status callback is
        // fired.
        param?.let {
            when (it) {
                is OblatixDeviceDownloaderParam, is OblatixIPDeviceDownloaderParam -> {
                    // This replaces the downloader field even while a task is running; the
                    // mIsDownloading guard in startDownloadTask is what prevents a second start.
                    iDeviceDownloader = PlayerSDK.createDeviceDownloader(it, downloadListener)
                }

                is CloudDownloaderParam -> {
                    cloudDownloader = PlayerSDK.createCloudDownloader(it, downloadListener)
                }
            }
            downloadHandler.post { startDownloadTask(task) }

        }


    }


    /**
     * Storage type 2 stops the cloud downloader and 1 stops the device downloader; any other value
     * stops neither.
     */
    private fun stopDownload(storageType: Int) {
        when (storageType) {
            2 -> {
                cloudDownloader?.stop()
            }

            1 -> {
                iDeviceDownloader?.stop()
            }

            else -> {}
        }
    }

    /**
     * Removes every task whose videoPath equals dstFilePath from the queue and the persisted list,
     * stopping the transfer only when that task is at the head.
     */
    fun deleteDownloadTask(storageType: Int, dstFilePath: String) {
        if (mDownloadingTask.size > 0) {
            if (mDownloadingTask[0].videoPath == dstFilePath) {
                stopDownload(storageType)
                mIsDownloading = false
            }
            // Assigns a new list instead of mutating, so a list previously returned by
            // downloadingList keeps the removed entry.
            mDownloadingTask =
                mDownloadingTask.filter { it.videoPath != dstFilePath }.toMutableList()
        }
        val dataList = OSVPDownloadUtils.joinedDownloadList().filter {
            it.videoPath != dstFilePath
        }.toMutableList()
        OSVPDownloadUtils.cacheJoinDownloadResource(dataList)
        // Example: with queue [A, B] and A running, deleting B leaves [A]. doDownload then
        // recreates A's downloader, and startDownloadTask returns at the guard because
        // mIsDownloading is still true.
        if (mDownloadingTask.size > 0) {
            doDownload()
        }else{
            mIsDownloading = false
            OSVPDownloadStatusListener.callbackOnAllDownloadFinish()
        }
        // This fires after callbackOnAllDownloadFinish when the queue has emptied.
        OSVPDownloadStatusListener.callbackOnDownloadDelete()
    }

    
    /**
     * Each callback forwards to OSVPDownloadStatusListener. None of them removes the task from the
     * queue or clears mIsDownloading.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onProgress(downloader: IDownloader, progress: Int, path: DownloadPath) {
            OSVPDownloadStatusListener.callbackOnDownloadProgress(progress,path)
        }

        override fun onSuccess(downloader: IDownloader, path: DownloadPath) {
            val dstFilePath = path.dstFilePath
            downloadEnd = System.currentTimeMillis()
            // 成功处理
            val dstFileSize = FileUtils2.getSize(path.dstFilePath)
            // A negative size from getSize is reported as -1.0. Otherwise bytes become megabytes:
            // 3145728 bytes gives 3.0, which is formatted as "3.00".
            val dstFileSizeMB = if (dstFileSize < 0) {
                -1.0
            } else {
                dstFileSize.toDouble() / (1024.0 * 1024.0)
            }

            // The time range comes from downloadData, and the duration is downloadTime in seconds;
            // for example, start 1000 and end 4500 give 3.5.
            VideoAnalytics.playbackVideoDownloadSuccess(mPlayResource?.deviceSerial,mStorageType.toString(),
                StringUtils.join(
                    downloadData?.let { OSVPTimeUtils.format(it.selectedStart) },
                    "-",
                    downloadData?.let { OSVPTimeUtils.format(it.selectedEnd) }
                ),CommonUtils2.formatStrict(arrayOf<Any?>(dstFileSizeMB), 1, "%.2f", "format(...)"),(downloadTime/1000f).toString()
            )
            OSVPDownloadStatusListener.callbackOnDownloadSuccess(path)
        }

        override fun onFail(downloader: IDownloader, error: ErrorEntity, path: DownloadPath) {
            val filePath: String? = path.dstFilePath
            val returnCode = error.code
            downloadEnd = System.currentTimeMillis()
            // Two analytics events are sent for each failure, the second carrying the serial,
            // storage type, selected range and error code.
            VideoAnalytics.playbackRecordDownloadFailLog(mPlayResource)
            VideoAnalytics.playbackVideoDownloadFailed(mPlayResource?.deviceSerial,mStorageType.toString(),
                StringUtils.join(
                    downloadData?.let { OSVPTimeUtils.format(it.selectedStart) },
                    "-",
                    downloadData?.let { OSVPTimeUtils.format(it.selectedEnd) }
                ),error.code)
            OSVPDownloadStatusListener.callbackOnDownloadFail(error,path)
        }
    }

    /**
     * True whenever any task is queued, including when the head could not be started; it differs
     * from mIsDownloading.
     */
    val isDownloading: Boolean
        get() = mDownloadingTask.size > 0
    /**
     * Reads the persisted list and reports true as soon as any entry returned by isFailTaskSet has
     * status -1.
     */
    val isDownLoadFail: Boolean
        get() {
            val dataList = OSVPDownloadUtils.joinedDownloadList()
            if (dataList.size > 0) {
                if (OSVPDownloadUtils.isFailTaskSet(dataList).size > 0) {
                    OSVPDownloadUtils.isFailTaskSet(dataList).forEach {
                        if (it.data?.downloadStatus == -1) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Counts status -1 entries but stops at 10; for example, 12 failed entries return 10.
     */
    fun getDownloadFailTaskNum(): Int {
        val dataList = OSVPDownloadUtils.joinedDownloadList()
        var count = 0
        if (dataList.size > 0) {
            OSVPDownloadUtils.isFailTaskSet(dataList).forEach {
                if (count < 10) {
                    if (it.data?.downloadStatus == -1) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Compares serial, channel number and locality against every queued task, not only the one at
     * the head.
     */
    fun isInDownloading(playResource: IOSVPPlayResource): Boolean {
        mDownloadingTask.forEach {
            if (it.deviceSerial == playResource.deviceSerial && it.channelNo == playResource.channelNo && it.isLocal == playResource.isLocal) {
                return true
            }
        }
        return false
    }

    /**
     * Milliseconds truncated to Int; before any download both fields are 0, giving 0.
     */
    val downloadTime: Int
        get() = (downloadEnd - downloadStart).toInt()
    val downloadingNum: Int
        get() = mDownloadingTask.size

    /**
     * 恢复下载
     * @param data
     */
    fun resumeDownload(data: OSVPRecordDownloadingData, callBack: OSVPResumeDownloadCallBack) {
        // Shared fields are restored first because getDownloadParam changes them only on a cache
        // miss, and dataPersistence copies them into the new record.
        downVideoPath = data.videoPath
        thumbnailPath = data.thumbnailPath
        mVerifyCode = data.verifyCode
        mChannelName = data.channelName
        mClientType = data.clientType
        mDeviceSerial = data.deviceSerial
        mChannelNo = data.channelNo
        mIsLocal = data.isLocal
        mStorageType = data.storageType
        val param = getDownloadParam(
            data.downloadType,
            data.deviceSerial,
            data.channelNo,
            data.isLocal
        )
        // A successful rebuild is joined as a new task, which appends another entry to the queue
        // and the persisted list and calls doDownload; a null parameter reports failure through
        // the callback.
        param?.let {
            joinDownloadData(
                data.recordId,
                data.spanUrl,
                downVideoPath,
                thumbnailPath,
                data.selectedStart,
                data.selectedEnd,
                data.validTime,
                data.storageType,
                data.cloudRecordFile,
                it
            )
            callBack.resumeDownloadSuccess()
        } ?: callBack.resumeDownloadFail()
    }

    fun startCloudDownload(
        verifyCode: String?, clientType: String?, recordId: String, spanUrl: String,
        playResource: IOSVPPlayResource, cloudRecordFile: CloudRecordFile, playbackInfo: IOSVPPlaybackInfo?
    ) {
        // Refuses the request with a toast when the persisted list holds exactly 10 entries.
        if (OSVPDownloadUtils.joinedDownloadList().size == 10) {
            OSVPDownloadUtils.downloadToast(
                AppUtils2.getApp().getFormatString(R.string.osvp_record_download_max_name,10
                )
            )
            return
        }
        // A null verifyCode keeps whatever value the previous request left.
        verifyCode?.let { mVerifyCode = it }
        mStorageType = 2
        mChannelName = playResource.name
        mClientType = clientType ?: ""
        mDeviceSerial = playResource.deviceSerial
        mChannelNo = playResource.channelNo
        mIsLocal = playResource.isLocal
        mPlayResource = playResource
        mPlaybackInfo = playbackInfo

        val deviceInfo = playResource.getPlayDeviceInfo(3)
        val cameraInfo = playResource.getPlayCameraInfo(3)

        // A device and camera pair is preferred; otherwise a serial-based cloud parameter is built
        // from playbackInfo, with an account only when it is an IOSVPP2PPlaybackInfo.
        if (deviceInfo != null && cameraInfo != null) {
            val pair = Pair(deviceInfo,cameraInfo)
            val cloudDownloadParam = CloudDownloaderParam(pair)
            joinDownloadData(
                recordId,
                spanUrl,
                OSVPDownloadManager.downVideoPath,
                OSVPDownloadManager.thumbnailPath,
                cloudRecordFile.startTime.timeInMillis,
                cloudRecordFile.endTime.timeInMillis,
                abs(cloudRecordFile.endTime.timeInMillis - cloudRecordFile.startTime.timeInMillis),
                OSVPDownloadManager.mStorageType,
                cloudRecordFile,
                cloudDownloadParam
            )
        } else {
            // When there is no pair and playbackInfo is null, nothing is joined and no toast or
            // callback is issued.
            val cloudDownloadParam = playbackInfo?.let {
                CloudDownloaderParam(it.deviceSerial,it.channelNo,(it as? IOSVPP2PPlaybackInfo)?.accountInfo)
            }
            cloudDownloadParam?.let {
                joinDownloadData(
                    recordId,
                    spanUrl,
                    OSVPDownloadManager.downVideoPath,
                    OSVPDownloadManager.thumbnailPath,
                    cloudRecordFile.startTime.timeInMillis,
                    cloudRecordFile.endTime.timeInMillis,
                    abs(cloudRecordFile.endTime.timeInMillis - cloudRecordFile.startTime.timeInMillis),
                    mStorageType,
                    cloudRecordFile,
                    it
                )
            }
        }
    }

    /**
     * Joins a device-storage download of the selected range, with storage type 1, an empty spanUrl
     * and no cloud record file.
     */
    fun startDownload(
        recordId: String,
        verifyCode: String?, clientType: String?,
        selectedStartMillis: Long,
        selectedEndMillis: Long,
        effectiveDuration: Long,
        playResource: IOSVPPlayResource, playbackInfo: IOSVPPlaybackInfo?
    ) {
        // Same 10-entry limit as startCloudDownload, checked against the persisted list.
        if (OSVPDownloadUtils.joinedDownloadList().size == 10) {
            OSVPDownloadUtils.downloadToast(
                AppUtils2.getApp().getFormatString(R.string.osvp_record_download_max_name,10)
            )
            return
        }
        verifyCode?.let { mVerifyCode = it }
        mStorageType = 1
        mChannelName = playResource.name
        mClientType = clientType ?: ""
        mDeviceSerial = playResource.deviceSerial
        mChannelNo = playResource.channelNo
        mIsLocal = playResource.isLocal
        mPlayResource = playResource
        mPlaybackInfo = playbackInfo

        // Device and camera info of kind 2 are tried first, then the playback info as a fallback.
        val deviceInfo = playResource.getPlayDeviceInfo(2)
        val cameraInfo = playResource.getPlayCameraInfo(2)

        if (deviceInfo != null && cameraInfo != null) {
            val pair = Pair(deviceInfo,cameraInfo)
            val cloudDownloadParam = OblatixDeviceDownloaderParam(pair)
            joinDownloadData(
                recordId,
                "",
                OSVPDownloadManager.downVideoPath,
                OSVPDownloadManager.thumbnailPath,
                selectedStartMillis,
                selectedEndMillis,
                effectiveDuration,
                OSVPDownloadManager.mStorageType,
                null,
                cloudDownloadParam
            )
        } else {
            val deviceSerial = playbackInfo?.deviceSerial
            // Stream mode 1 is treated as P2P, and any other mode, including a null playbackInfo,
            // takes the IP branch.
            if (playbackInfo?.playerStreamMode == 1){
                // Mode 1 requires playbackInfo to be an IOSVPP2PPlaybackInfo, or this cast throws.
                val p2pPlaybackInfo = playbackInfo as IOSVPP2PPlaybackInfo

                val cloudDownloadParam = OblatixDeviceDownloaderParam(
                    deviceSerial ?: "",
                    p2pPlaybackInfo.channelNo,
                    p2pPlaybackInfo.accountInfo
                )
                joinDownloadData(
                    recordId,
                    "",
                    OSVPDownloadManager.downVideoPath,
                    OSVPDownloadManager.thumbnailPath,
                    selectedStartMillis,
                    selectedEndMillis,
                    effectiveDuration,
                    OSVPDownloadManager.mStorageType,
                    null,
                    cloudDownloadParam
                )
            }else{
                // Reads mPlaybackInfo, which was set to playbackInfo above; the cast throws unless
                // it is a non-null IOSVPIPPlaybackInfo.
                val ipPlaybackInfo = mPlaybackInfo as IOSVPIPPlaybackInfo
                // A null serial is replaced with an empty string in both fallback branches.
                val cloudDownloadParam =     OblatixIPDeviceDownloaderParam(
                    ipPlaybackInfo.ipAddress,
                    ipPlaybackInfo.ipPort,
                    ipPlaybackInfo.userName,
                    ipPlaybackInfo.pass,
                    ipPlaybackInfo.channelNo,
                    deviceSerial?: ""
                )
                joinDownloadData(
                    recordId,
                    "",
                    OSVPDownloadManager.downVideoPath,
                    OSVPDownloadManager.thumbnailPath,
                    selectedStartMillis,
                    selectedEndMillis,
                    effectiveDuration,
                    OSVPDownloadManager.mStorageType,
                    null,
                    cloudDownloadParam
                )
            }
        }
    }
}
