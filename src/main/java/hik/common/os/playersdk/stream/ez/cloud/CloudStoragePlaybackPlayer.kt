/*
 * Plays back cloud-stored recordings for one device channel by mapping the cloud parameters onto
 * the device playback base class. startPlayback checks the file list and start time, then
 * startPlaybackInternal, under mStartStopLock, stops the current playback and either builds a new
 * controller from the list or restarts the existing one. A new controller is built when the list
 * differs from mLastRecordFiles or no controller exists. The controller gets callbacks that look
 * up and save cloud passwords across several stores, and that refresh a file's details through
 * mPlayInfo. The search methods and seek share mPlayInfo and mPlayController, and mPlayInfo is
 * prepared lazily on first use.
 */
package hik.common.os.playersdk.stream.ez.cloud

import com.cydalin.PlayerManager
import com.cydalin.param.model.PlayCloudStorageFile
import com.cydalin.stream.source.CloudStoragePlaybackSource
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.playersdk.ICloudPlaybackPlayer
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.adapt.toInner
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlaybackPlayer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.Calendar

/**
 * 云存储回看播放器
 * Cloud Storage Playback Player
 *
 * @param playerParam 云存储播放器参数
 * @param callback 回放回调接口
 */
class CloudStoragePlaybackPlayer internal constructor(
    playerParam: CloudStoragePlayerParam,
    callback: PlaybackListener
) : AbsEzDevicePlaybackPlayer(
    OblatixDevicePlayerParam(
        deviceSerial = playerParam.deviceSerial,
        channelNo = playerParam.channelNo,
        playViews = playerParam.playViews,
        accountInfo = playerParam.accountInfo,
        deviceCameraData = playerParam.deviceCameraData
    ),
    callback
), ICloudPlaybackPlayer {

    /**
     * 验证回放地址是否需要重新获取
     *
     * @param cloudRecords 本次请求的回放文件列表
     * @return true 表示文件列表一样不需要重新获取，false 表示不一样需要重新获取
     */
    private fun isRecordSameWithLastTime(cloudRecords: List<CloudRecordFile>): Boolean {
        // If the caller passes the same list object as last time, nothing has changed, so the
        // method returns before comparing any entries.
        if (cloudRecords === mLastRecordFiles) {
            return true
        }
        // The size and the first entry are compared first, then every entry, so lists that differ
        // only in their middle files do not count as the same. The list must not be
        // empty, because cloudRecords[0] would throw; startPlayback rejects empty lists before
        // this point.
        return if (cloudRecords.size == (mLastRecordFiles ?: emptyList<CloudRecordFile>()).size && cloudRecords[0] == mLastRecordFiles?.get(0)) {
            // The whole lists are compared, so every entry must match.
            cloudRecords == mLastRecordFiles
        } else {
            // When there is no previous list, its size counts as zero, so any non-empty list lands
            // here and forces a new controller.
            false
        }
    }

    /**
     * 开始回放
     *
     * @param fileList 回放文件列表
     * @param currentTime 开始播放时间
     * @param secretKey 密钥
     * @param filter 是否过滤未全部匹配的录像
     */
    private fun startPlaybackInternal(
        fileList: List<CloudRecordFile>,
        currentTime: Calendar?,
        secretKey: String?,
        filter: Boolean
    ) {
        // The file-detail callback built below reads mPlayInfo.first when the controller calls it,
        // so mPlayInfo is prepared before the controller exists.
        if (mPlayInfo == null) {
            preparePlayInfo()
        }
        // needSeek marks that a new controller was built. A new controller is started by seeking
        // to a time, while a reused one is resumed with start.
        var needSeek = false

        // The lock covers both stopping and replacing the controller. The finally block releases
        // it on every path, including the early return and both error returns.
        mStartStopLock.lock()
        try {
            stopInternal(false, false)
            // For example, if the same files are passed again and a controller exists, it is
            // reused. A list whose second file differs builds a new controller.
            if (!isRecordSameWithLastTime(fileList) || mPlayController == null) {
                needSeek = true
                // The list is stored so that the next startPlayback can compare against it.
                mLastRecordFiles = fileList
                mPlayController = PlayerManager.play(
                    CloudStoragePlaybackSource(
                        deviceSerial = deviceSerial,
                        channelNo = channelNo,
                        playList = fileList.map {
                            // Each CloudRecordFile becomes one PlayCloudStorageFile, with its
                            // Calendar times converted to epoch milliseconds.
                            PlayCloudStorageFile().apply {
                                this.startTime = it.startTime.timeInMillis
                                this.stopTime = it.endTime.timeInMillis
                                this.streamUrl = it.streamUrl
                                this.seqId = it.seqId
                                this.storageVersion = it.storageVersion
                                this.videoType = it.videoType
                                this.checksum = it.checkSum
                                this.cloudType = it.cloudType
                            }
                        },
                        isFilterInvalidCameraGroup = filter,
                        getCloudPassword = { code: String ->
                            if (UserSubmitLog.isLogOpen()) {
                                // The requested code is logged only when submit logging is
                                // switched on.
                                UserSubmitLog.d("OSPS-AbsEzDevicePlayer", "getCloudPassword: $code")
                            }
                            var password: String? = GlobalHolder.memoryService?.getCloudPassword(deviceSerial, code)
                            if (password == null) {
                                // Lookup order is the memory service, then the device camera data,
                                // then the local store, which is used only on the open platform.
                                // The first non-null value wins, and null is returned if every
                                // source misses.
                                password = playerParam.deviceCameraData?.first?.getValidCloudPassword(code)
                            }
                            if (password == null && GlobalHolder.isOpenPlatform()) {
                                password = GlobalHolder.localService?.getOpenCloudPassword(deviceSerial, code)
                            }
                            password
                        },
                        saveCloudPassword = { code: String, password: String ->
                            GlobalHolder.memoryService?.saveCloudPassword(deviceSerial, code, password)
                            if (GlobalHolder.isOpenPlatform()) {
                                // A password is written to every store the lookup reads, so a
                                // later lookup can find it whichever source it reaches.
                                GlobalHolder.localService?.saveOpenCloudPassword(deviceSerial, code, password)
                            }
                            playerParam.deviceCameraData?.first?.saveValidCloudPassword(code, password)
                        },
                        getCloudFileDetail = { _: String, symbol: Int, playFile: PlayCloudStorageFile ->
                            try {
                                // The millisecond times are turned back into Calendars so the file
                                // can be queried through the CloudRecordFile-based device API. The
                                // last constructor argument is left empty.
                                val startTime = Calendar.getInstance().apply { timeInMillis = playFile.startTime }
                                val endTime = Calendar.getInstance().apply { timeInMillis = playFile.stopTime }
                                val cloudFiles = mutableListOf(
                                    CloudRecordFile(
                                        startTime,
                                        endTime,
                                        playFile.videoType,
                                        playFile.checksum,
                                        playFile.seqId,
                                        playFile.cloudType,
                                        playFile.streamUrl,
                                        playFile.storageVersion,
                                        ""
                                    )
                                )
                                val deviceData = mPlayInfo?.first
                                // A return value of 0 is treated as success. The first entry of
                                // cloudFiles is then read back and converted for the controller.
                                if (deviceData != null && deviceData.getCloudFileDetail(cloudFiles, symbol, accountInfo) == 0) {
                                    cloudFiles.firstOrNull()?.let { file ->
                                        PlayCloudStorageFile().apply {
                                            this.startTime = file.startTime.timeInMillis
                                            this.stopTime = file.endTime.timeInMillis
                                            this.streamUrl = file.streamUrl
                                            this.seqId = file.seqId
                                            this.storageVersion = file.storageVersion
                                            this.videoType = file.videoType
                                            this.checksum = file.checkSum
                                            this.cloudType = file.cloudType
                                        }
                                    }
                                } else {
                                    // Missing device data or a non-zero result gives the
                                    // controller null instead of file details.
                                    null
                                }
                            } catch (e: Exception) {
                                // Any exception is caught inside the callback, so it reaches the
                                // controller as a null result rather than a throw.
                                e.printStackTrace()
                                null
                            }
                        },
                        accountInfo = accountInfo?.toInner()
                    )
                )
            } else if (mIsStarting.get()) {
                // If the controller is being reused and a start is already in progress, the method
                // returns without restarting. The finally block still unlocks.
                return
            }
            // These settings are applied on every start, to a new or reused controller. Changes to
            // the stream limit, decode mode or listener therefore take effect on the next
            // playback.
            mPlayController?.apply {
                disableStreamLimit = !mIsEnableStreamLimit
                setHard(isHardDecodeFirst, isHardDecodeForce)
                controllerListener = mPlayListener
                setPlayWindow(playWindow = mViewContainer.mainSubView)
                isDisplayCallbackAfterRender = true
                isEnableSimpleDisplayCallback = true
            }
            // The value passed here tells onPlayPreStart whether a non-empty secret key was
            // supplied.
            onPlayPreStart(!secretKey.isNullOrEmpty())
            mIsStarting.set(true)
            if (needSeek) {
                if (secretKey != null && secretKey.isNotEmpty()) {
                    mPlayController?.start(secretKey)
                } else {
                    // For example, with no currentTime and a first file starting at 10:00,
                    // playback seeks to that file's 10:00 start in milliseconds.
                    mPlayController?.seek(currentTime?.timeInMillis ?: fileList.first().startTime.timeInMillis)
                }
            } else {
                // A reused controller resumes with start, so currentTime is not applied on this
                // path.
                mPlayController?.start(secretKey)
            }
        } catch (e: PlayerSDKException) {
            e.printStackTrace()
            // A PlayerSDKException forwards its own code, while any other exception is reported
            // with the fixed code below.
            sendError(0, ErrorEntity(e.code, null))
            return
        } catch (e: Exception) {
            e.printStackTrace()
            sendError(0, ErrorEntity("OSCVG000099", null))
            return
        } finally {
            mStartStopLock.unlock()
        }
    }


    override fun checkSeekTimeValid(seekTime: Calendar, fileList: List<RecordFile>?): Boolean {
        val isValid = fileList?.run {
            // A seek is valid only when the list is non-empty and the seek time is strictly before
            // the last file's end. For example, if the last file ends at 12:00, a seek to 12:00 is
            // invalid.
            !(isEmpty() || last().endTime.timeInMillis <= seekTime.timeInMillis)
        } ?: mLastRecordFiles?.run {
            !(isEmpty() || last().endTime.timeInMillis <= seekTime.timeInMillis)
        } ?: false

        if (!isValid) {
            // Every failed check reports an error before returning, so callers only need to stop
            // on false.
            sendError(0, ErrorEntity(9008, ErrorEnum.OblatixMidWare.type, null))
        }
        return isValid
    }

    /**
     * 获取指定月份的录像查询结果
     *
     * @param queryMonth 日历，指定几月的录像查询结果
     * @return 指定月份的录像查询结果
     */
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        if (mPlayInfo == null) {
            preparePlayInfo()
        }
        // The result is an empty list when mPlayInfo or its first element is still null after
        // preparing.
        return mPlayInfo?.first?.searchMonthlyRecordFromCloud(
            channelNo,
            queryMonth,
            accountInfo
        ) ?: emptyList()
    }

    /**
     * 查询指定时间段的回放文件。<br></br>
     * 包括人形检测云录像
     *
     * @param startTime 起始时间
     * @param endTime 终止时间
     * @return 指定时间段的回放文件
     */
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<CloudRecordFile> {
        return searchRecord(startTime, endTime, null)
    }

    /**
     * 当前正在播放的视频跳到指定时间播放
     * @param seekTime 新的播放时间
     */
    override fun seek(seekTime: Calendar, supportSeek: Boolean): Boolean {
        // Seek keeps the existing mPlayController and never builds one. If no playback has
        // started, the safe calls below do nothing.
        mIsStopAndSeeking = true
        stopInternal()

        // The statistics reporter is called twice, once with false and once with true, each tagged
        // as a seek.
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, false, "seek")
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, true, "seek")
        mIsStoppedByUser = false

        mPlayController?.setPlayWindow(playWindow = mViewContainer.mainSubView)
        mPlayController?.seek(seekTime.timeInMillis)
        // The result is true whatever happens above, and supportSeek is not read.
        return true
    }

    /**
     * 开始回放。
     * @param fileList 待回放文件列表
     * @param currentTime 待播放时间
     * @param secretKey 密钥
     * @param filter 是否过滤未全部匹配的录像
     */
    override fun startPlayback(
        fileList: List<CloudRecordFile>,
        currentTime: Calendar?,
        secretKey: String?,
        filter: Boolean
    ) {
        mIsStoppedByUser = false
        // An empty list is rejected here, and isRecordSameWithLastTime depends on that because it
        // indexes the first entry.
        if (fileList.isEmpty()) {
            sendError(0, ErrorEntity("OSCVG000055", null))
            return
        }
        currentTime?.run {
            // The start time is checked against the new list only when one is given. A null time
            // skips the check and starts from the first file.
            if (!checkSeekTimeValid(currentTime, fileList)) {
                return
            }
        }
        startPlaybackInternal(fileList, currentTime, secretKey, filter)
    }

    /**
     * 查询指定时间段的回放文件。包括人形检测云录像
     *
     * @param startTime 起始时间
     * @param endTime 终止时间
     * @param recordType 录像类型，null 表示不过滤。 具体类型请参考 [hik.common.os.playersdk.Type.CloudRecord] 定义
     *
     * @return 指定时间段的回放文件
     */
    @Throws(PlayerSDKException::class)
    override fun searchRecord(
        startTime: Calendar,
        endTime: Calendar,
        @Type.CloudRecord recordType: Int?
    ): List<CloudRecordFile> {
        if (mPlayInfo == null) {
            preparePlayInfo()
        }
        // Without device data the search is skipped and an empty list is returned rather than an
        // exception.
        return mPlayInfo?.first?.let {
            RecordSearch.searchFromCloud(
                it,
                channelNo,
                accountInfo,
                startTime,
                endTime,
                true,
                recordType
            )
        } ?: emptyList()
    }
}
