/*
 * Downloads a device recording into a ".tmp" file through an EZ downloader, then converts that
 * file into the final path and reports completion or failure. startInternal checks its
 * preconditions, fills the master event, builds the SDK downloader in initSdkObject and starts it.
 * Downloader callbacks pass progress to setDownloadSize and errors and info to the base handlers.
 * The internal listener added in init records the total size and, on playing-finish, runs the
 * conversion on the thread pool. stopInternal stops the downloader, reports statistics, destroys
 * it and deletes the temp file unless debug is on.
 */
package com.cydalin.stream.core

import com.ez.downloader.EZBaseDownloader
import com.ez.downloader.EZDownloader
import com.ez.downloader.EZTimelapseDownloader
import com.ez.player.EZMediaPlayer
import com.ez.stream.VideoStreamInfo
import com.cydalin.common.GlobalHolder
import com.cydalin.common.InitParamCreator
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.common.StreamClientManager
import com.cydalin.common.StreamLimitHelper
import com.cydalin.log.sdk.AppVideoDownloadMasterEvent
import com.cydalin.param.DeviceParam
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.TransFormat
import com.cydalin.stream.TransParam
import com.cydalin.stream.listener.LocalDownloadListenerWrapper
import com.cydalin.stream.source.LocalCondensedDownloadSource
import com.cydalin.stream.source.LocalDownloadSource
import com.cydalin.stream.source.TimelapseDownloadSource
import com.cydalin.utils.CasUtils
import com.cydalin.utils.JsonUtils
import com.cydalin.utils.TransformUtils
import com.cydalin.utils.Utils
import kotlinx.coroutines.launch

class LocalDownloadCore(override val source: LocalDownloadSource)
    : StreamCore(source) {

    /**
     * Created by initSdkObject and reset to null by stopInternal, so it only exists between a
     * start and the next stop.
     */
    private var ezDownloader: EZBaseDownloader? = null
    override val listenerWrapper = LocalDownloadListenerWrapper()
    /**
     * Null when isOpen, which turns off every event field update and makes reportLog do nothing.
     */
    override val masterEvent = if (isOpen) null else AppVideoDownloadMasterEvent()
    private var subDeviceParam: DeviceParam? = source.subDevice // 子设备信息
    /**
     * Stays -1 until MEDIA_INFO_DOWNLOAD_FILE_SIZE arrives, so earlier progress reports carry -1
     * as the total.
     */
    private var downloadTotalSize = -1L
    /**
     * Last reported byte count; setDownloadSize notifies the listener only when this changes.
     */
    private var downloadSize = 0L

    init {
        addInternalListener(object : InternalListener {
            override fun onInfo(mediaInfo: EZMediaPlayer.MediaInfo, param: Int) {
                when (mediaInfo) {
                    EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAYING_FINISH -> {
                        // A stream that is already stopped gets no conversion.
                        if (!isStop) {
                            threadPool.enqueue {
                                // Reads the temp file written by the downloader and decrypts with
                                // inSecretKey; MP4 passes 0 as the first TransParam value and
                                // other formats pass -1.
                                val ret = TransformUtils.trans(source.transFormat,
                                    source.filePath + ".tmp", source.filePath, inSecretKey,
                                    TransParam(if (source.transFormat == TransFormat.MP4) 0 else -1,
                                        streamStateVariable = source.downloadFile.streamStateVariable),
                                    GlobalHolder.configParam?.debug != true) { transProgress ->
                                    listenerWrapper.onTransformProgress(transProgress)
                                }
                                if (ret == 0) {
                                    masterEvent?.transResult = 1
                                    complete()
                                } else {
                                    masterEvent?.transResult = 2
                                    // Removes any partial output, then stops with 9003 and the
                                    // conversion code as the detail.
                                    Utils.deleteFile(source.filePath)
                                    stop(9003, ret)
                                }
                            }
                        }
                    }
                    EZMediaPlayer.MediaInfo.MEDIA_INFO_DOWNLOAD_FILE_SIZE -> {
                        downloadTotalSize = param.toLong()
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun initSdkObject() {
        val initParam = InitParamCreator.createDeviceCamera(source)
        // 添加子设备信息
        subDeviceParam?.let {
            initParam.szChnlSerial = it.deviceSerial
            // A null superChannelNo falls back to this stream's channelNo.
            initParam.iChannelNumber = it.superChannelNo?.toInt() ?: channelNo
        }
        // Timelapse downloads are identified by task id and get no start or stop time in the init
        // params.
        if (source is TimelapseDownloadSource) {
            initParam.szFileID = source.taskId
            ezDownloader = EZTimelapseDownloader(StreamClientManager.ezStreamClientManager,
                initParam, source.filePath + ".tmp")
        } else {
            if (source is LocalCondensedDownloadSource) {
                initParam.iSDCardVideoType = source.downloadFile.recordType
                initParam.iFrameInterval = source.downloadFile.frameInterval
                // Sets bit 0 of iStreamInhibit and keeps every other bit.
                initParam.iStreamInhibit = initParam.iStreamInhibit or 1
            }
            // EzLink devices get no start or stop time in the init params, because startInternal
            // passes the range to startDownload.
            ezDownloader = if (deviceParam?.isEzLink == true) {
                EZDownloader(StreamClientManager.ezStreamClientManager,
                    InitParamCreator.createEZLinkParam(initParam), source.filePath + ".tmp")
            } else {
                initParam.szStartTime = CasUtils.convertCasTime(source.downloadFile.startTime)
                initParam.szStopTime = CasUtils.convertCasTime(source.downloadFile.stopTime)
                EZDownloader(StreamClientManager.ezStreamClientManager, initParam, source.filePath + ".tmp")
            }
        }
        ezDownloader!!.setMsgCallback(object : EZBaseDownloader.OnMsgCallBack {
            override fun onDataRefresh(size: Int) {
                // Only EzLink sizes are added up by hand; for example, chunks of 4096 and 2048
                // report 4096 and then 6144.
                if (deviceParam?.isEzLink == true) {
                    // notice:需要手动累加下载大小
                    setDownloadSize(downloadSize + size)
                }
            }

            override fun onError(mediaError: EZMediaPlayer.MediaError, detailErrorCode: Int) {
                handleError(detailErrorCode)
            }

            override fun onInfo(mediaInfo: EZMediaPlayer.MediaInfo, param: Int) {
                handleInfo(mediaInfo, param)
            }
        })
    }

    /**
     * Downloads are never held back by the stream limit.
     */
    override fun checkStreamLimit(): StreamLimitHelper.StreamLimitInfo? = null

    private fun reportLog() {
        // Local devices and open mode send no report.
        if (ezDownloader != null && deviceParam?.isLocal != true && !isOpen) {
            val statistics = ezDownloader!!.downloadStatistics
            if (!statistics.isNullOrEmpty() && masterEvent != null) {
                // The clone fixes the values at this moment, so a later restart that rewrites
                // masterEvent cannot change what the background job sends.
                val cloneEvent = masterEvent.clone()
                GlobalHolder.ioScope.launch {
                    try {
                        globalParam.reportLog(JsonUtils.combineJson(
                            JsonUtils.combineJsonObject(reportExtFields, cloneEvent.toJsonObject())!!, statistics))
                    } catch (e: Exception) {
                        // A failed report is only logged and does not affect the stop.
                        LogHelper.w("PlayerMW_Stream", e)
                    }
                }
            }
        }
    }

    private fun setDownloadSize(size: Long) {
        if (downloadSize != size) {
            downloadSize = size
            listenerWrapper.onDownloadProgress(size, downloadTotalSize)
        }
    }

    override suspend fun startInternal() {
        // Without privacy consent or a network, the stream stops with 9004 before any other check
        // runs.
        if (!GlobalHolder.hasPrivacyAuth || !NetworkHelper.instance.isAvailable()) {
            stop(9004)
            return
        }
        // 校验摄像机状态合法性
        source.checkDeviceCameraStatus()?.let {
            // it[0] is the stop code and it[1] is the detail.
            stop(it[0], it[1])
            return
        }
        if (accountHandler == null) {
            stop(9001)
            return
        }
        // An empty time range is rejected with 9008.
        if (source.downloadFile.startTime == source.downloadFile.stopTime) {
            stop(9008)
            return
        }
        if (isStop) return

        // The sub device's encryption settings apply only when a sub device exists and the main
        // device does not support NVR encryption.
        val checkParam = if (subDeviceParam == null || deviceParam!!.supportNvrEncrypt)
            deviceParam else subDeviceParam
        // With no encryption and no supplied key, the conversion runs without a key.
        if ((checkParam == null || !checkParam.isEncrypt) && bSecretKey.isNullOrEmpty()) {
            inSecretKey = null
        } else {
            // A supplied bSecretKey is used first, and the device stream password is the fallback;
            // both are checked against encryptPwd.
            val wrapper = checkSecretKey(checkParam?.encryptPwd, object : SecretKeyWrapper(
                getter = {
                    if (!bSecretKey.isNullOrEmpty()) bSecretKey
                    else checkParam?.deviceStreamPassword
                }
            ) {
                override fun onCheckPass() {
                    // When the check passes, a supplied key is stored as the checked device's
                    // streamPassword.
                    if (!bSecretKey.isNullOrEmpty()) {
                        checkParam?.streamPassword = secretKeyForCheck
                    }
                }
            })
            // A key that fails the check is reported as error 21.
            if (wrapper == null) {
                handleError(21)
                return
            }
            inSecretKey = wrapper.secretKeyForCheck
        }
        if (!Utils.createParentDirectory(source.filePath)) {
            stop(9003)
            return
        }

        // The supplied key is dropped once it has been checked, and inSecretKey keeps the result.
        bSecretKey = null
        // init masterEvent
        masterEvent?.apply {
            dnt = deviceParam?.netType ?: 0
            sn = deviceSerial
            cn = channelNo
            transResult = 0
            setNetworkInfo()
        }

        super.startInternal()
        initSdkObject()
        // The stream may have been stopped during the base start or SDK setup.
        if (isStop) return

        val ret = if (deviceParam?.isEzLink == true) {
            // downloadSize starts at 0, so this notifies the listener only when a previous run
            // left a nonzero value.
            setDownloadSize(0)
            ezDownloader?.run {
                startDownload(arrayListOf(VideoStreamInfo()).apply {
                    this[0].beginTime = CasUtils.convertCasTime(source.downloadFile.startTime)
                    this[0].endTime = CasUtils.convertCasTime(source.downloadFile.stopTime)
                })
            } ?: 0
        } else {
            ezDownloader?.startDownload() ?: 0
        }
        LogHelper.d("PlayerMW_Stream") { "ezDownloader start finish $deviceSerial-$channelNo result:$ret" }
        if (ret == 0) {
            setStatus(StreamStatus.Doing)
        } else {
            handleError(ret)
        }
    }

    override fun stopInternal(byUser: Boolean) {
        // Download is stopped before reportLog so the statistics are final, and destroy comes
        // after reportLog because reportLog still reads them.
        super.stopInternal(byUser)
        ezDownloader?.stopDownload()
        reportLog()
        ezDownloader?.destroy()
        ezDownloader = null
        if (GlobalHolder.configParam?.debug == true) return // 调试模式保留下载文件
        // Only the temp file is deleted here; the converted output at filePath is kept.
        Utils.deleteFile(source.filePath + ".tmp")
    }
}
