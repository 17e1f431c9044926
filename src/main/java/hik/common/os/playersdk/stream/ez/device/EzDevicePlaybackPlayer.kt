/*
 * Plays back recorded video from one device channel: it searches recordings over a time range or a
 * month, builds a local playback source over the chosen record files and gets a controller for it
 * from PlayerManager. A public start returns at once once the player is abandoned, reports an
 * empty list, skips a repeat of a start already running for an equal list, and checks the seek
 * time. Only then does it launch a coroutine in mPlayScope, which loads device info and calls
 * startPlaybackInternal. startPlaybackInternal holds mStartStopLock while it stops, reuses or
 * rebuilds the controller, and starts or seeks it. The fields mLastRecordFiles,
 * mLocalPlaybackSource and mLastSecretKey carry state between starts, seeks and addRecords.
 */
package hik.common.os.playersdk.stream.ez.device

import androidx.annotation.WorkerThread

import com.cydalin.PlayerManager
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.source.LocalCondensedPlaybackSource
import com.cydalin.stream.source.LocalPlaybackSource

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.record.RecordSearch
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlaybackPlayer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import kotlinx.coroutines.launch

import java.util.Calendar

/**
 * Adds record search and playback start to AbsEzDevicePlaybackPlayer. The drag and seek overrides
 * select the IDevicePlaybackPlayer default implementations explicitly, rather than the base class
 * ones.
 */
open class EzDevicePlaybackPlayer(
    playerParam: OblatixDevicePlayerParam,
    callback: PlaybackListener
) : AbsEzDevicePlaybackPlayer(playerParam, callback), IDevicePlaybackPlayer {

    companion object {
        private const val TAG = "OblatixDevicePlaybackPlayer"
    }

    /**
     * The source behind the current controller, kept so that addRecords can append files to it; it
     * stays null until startPlaybackInternal builds one.
     */
    private var mLocalPlaybackSource: LocalPlaybackSource? = null

    override fun getCapacitySupport(supportItem: SupportItem): Boolean {
        return when (supportItem) {
            // Speed control counts as supported when the device reports supportReplaySpeed or a
            // quick play way of 1; it is false while mPlayInfo has not been loaded.
            SupportItem.PLAYBACK_SPEED ->
                mPlayInfo?.first?.let { it.supportReplaySpeed or (it.supportQuickPlayWay == 1) } ?: false
            else -> super<AbsEzDevicePlaybackPlayer>.getCapacitySupport(supportItem)
        }
    }

    // region 基础接口：[录像搜索]
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile> =
        if (mIsAbandoned) {
            emptyList()
        } else {
            // Delegates to the three-argument search with no record type.
            searchRecord(startTime, endTime, null)
        }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchRecordOfSubDevice(
        startTime: Calendar,
        endTime: Calendar,
        recordType: Int?
    ): List<RecordFile> = if (mIsAbandoned) {
        emptyList()
    } else {
        // Accounts that are not open-platform go through the device search. Open-platform accounts
        // query by serial and channel, and the account is cast with as?, so an account of another
        // type is passed as null.
        if (!GlobalHolder.isOpenPlatform(playerParam.accountInfo)) {
            searchRecord(startTime, endTime, recordType)
        } else {
            RecordSearch.searchFromOpenDevice(
                playerParam.deviceSerial, channelNo, startTime, endTime,
                playerParam.accountInfo as? OpenAccountInfo, recordType
            )
        }
    }

    @Throws(PlayerSDKException::class)
    override fun searchRecord(
        startTime: Calendar,
        endTime: Calendar,
        recordType: Int?
    ): List<RecordFile> = if (mIsAbandoned) {
        emptyList()
    } else {
        // preparePlayInfo loads mPlayInfo when it is missing. If it is still null afterwards, the
        // fallback below builds an OpenDeviceData from only the serial and the account.
        if (mPlayInfo == null) preparePlayInfo()

        val deviceData = mPlayInfo?.first ?: OpenDeviceData(DeviceInfo().apply {
            deviceSerial = playerParam.deviceSerial
            accountInfo = playerParam.accountInfo
        })

        deviceData.searchFromOblatixDevice(channelNo, startTime, endTime, recordType)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> = if (mIsAbandoned) {
        emptyList()
    } else {
        if (mPlayInfo == null) preparePlayInfo()

        // Without device info the month search returns an empty list instead of throwing.
        mPlayInfo?.first
            ?.searchMonthlyRecord(channelNo, queryMonth, accountInfo)
            ?: emptyList()
    }
    // endregion [录像搜索]

    override fun startPlayback(
        startTime: Calendar,
        endTime: Calendar,
        currentTime: Calendar?,
        secretKey: String?,
        forceNewOrOldProtocol: Boolean?
    ) {
        if (mIsAbandoned) return

        // Wraps the range in a single RecordFile whose type is playerParam.recordType, or 1 when
        // that is unset; filter keeps its default.
        startPlayback(
            listOf(RecordFile(startTime, endTime, playerParam.recordType ?: 1)),
            currentTime,
            secretKey,
            forceNewOrOldProtocol = forceNewOrOldProtocol
        )
    }

    override fun startPlayback(
        fileList: List<RecordFile>,
        currentTime: Calendar?,
        secretKey: String?,
        filter: Boolean,
        forceNewOrOldProtocol: Boolean?
    ) {
        if (mIsAbandoned) return
        // An empty list would leave nothing to play or seek to, so it is reported as error
        // OSCVG000055.
        if (fileList.isEmpty()) {
            sendError(0, ErrorEntity("OSCVG000055", null))
            return
        }

        if (UserSubmitLog.isLogOpen()) {
            // A non-empty secret key is masked in the log; a null or empty key is printed as it
            // is.
            UserSubmitLog.d(
                "OSPS-$TAG",
                "$this startPlayback, range: ${fileList.firstOrNull()?.startTime?.timeInMillis} - ${fileList.lastOrNull()?.endTime?.timeInMillis}, currentTime: ${currentTime?.timeInMillis}, secretKey: ${if (secretKey.isNullOrEmpty()) secretKey else "******"}, filter: $filter"
            )
        }

        // A new start goes ahead unless a start is already in progress for a list equal to the
        // last one.
        if (!mIsStarting.get() || !isRecordSameWithLastTime(fileList)) {
            // A null currentTime means playing from the first file's start. A given time must fall
            // before the last file's end; otherwise checkSeekTimeValid has already sent error 9008
            // and nothing starts.
            if (currentTime == null || checkSeekTimeValid(currentTime, fileList)) {
                StatisticsReporter.onEzPlayPreStart(this, videoLevel, false)
                // Cleared before launching, because startPlaybackInternal drops the start if this
                // flag is true by the time the coroutine runs.
                mIsStoppedByUser = false
                mPlayScope.launch {
                    try {
                        // Loads device info on the coroutine rather than on the caller's thread; a
                        // null result becomes error OSCVG000055.
                        preparePlayInfo(true)

                        val deviceDetail = mPlayInfo
                            ?: throw PlayerSDKException(
                                "OSCVG000055",
                                "device detail info get failed"
                            )

                        // Stored so that startPlaybackInternal and later resumes on a reused
                        // controller start with the same key.
                        mLastSecretKey = secretKey
                        startPlaybackInternal(deviceDetail, fileList, currentTime, filter, forceNewOrOldProtocol)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Codes from PlayerSDKException are passed through; any other exception is
                        // reported as OSCVG000007.
                        if (e is PlayerSDKException) {
                            sendError(0, ErrorEntity(e.code, null))
                        } else {
                            sendError(0, ErrorEntity("OSCVG000007", null))
                        }
                    }
                }
            } else {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d(
                        "OSPS-$TAG",
                        "checkSeekTimeValid failed: ${currentTime.timeInMillis}, range: ${fileList.firstOrNull()?.startTime?.timeInMillis} - ${fileList.lastOrNull()?.endTime?.timeInMillis}"
                    )
                }
            }
        } else {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "already starting same records 1")
            }
        }
    }

    private fun isRecordSameWithLastTime(fileList: List<RecordFile>): Boolean {
        // Lists match by identity, or when every item is equal, middle items included.
        return fileList === mLastRecordFiles || fileList == mLastRecordFiles
    }

    /**
     * 开启录像回放
     *
     * @param currentTime 开始回放的时间点
     */
    private fun startPlaybackInternal(
        deviceDetail: Pair<DeviceData, CameraData>,
        fileList: List<RecordFile>,
        currentTime: Calendar?,
        filter: Boolean,
        forceNewOrOldProtocol: Boolean? = null
    ) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-$TAG",
                "$this startPlaybackInternal: 通道：$deviceSerial-$channelNo, range: ${fileList.firstOrNull()?.startTime?.timeInMillis} - ${fileList.lastOrNull()?.endTime?.timeInMillis}, currentTime: ${currentTime?.timeInMillis}, secretKey: ${if (mLastSecretKey.isNullOrEmpty()) mLastSecretKey else "******"}, filter: $filter"
            )
        }
        if (mIsStoppedByUser) return

        // Held for the whole stop-and-rebuild, so two starts cannot swap the controller at the
        // same time; the finally block releases it, including on the early return.
        mStartStopLock.lock()

        try {
            // 先停止，防止重复开启
            stopInternal(false, false)
            var needSeekBefore = false
            // 未更换录像对象
            if (isRecordSameWithLastTime(fileList) && mPlayController != null) {
                if (mIsStarting.get()) {
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "already starting same records 2")
                    }
                    return // 如果已经在起播中，则不重复
                }
            } else {
                mLastRecordFiles = fileList
                // The kind of source depends only on the first file's type. Compressed and
                // hybrid-cloud types get the condensed source, which also carries each file's
                // record type; all other types get the plain source with filter and the protocol
                // choice.
                val recordType = fileList.first().type
                val source = if (RecordFile.isCompressType(recordType) || RecordFile.isHybridCloudType(recordType)) {
                    LocalCondensedPlaybackSource(
                        deviceDetail.first,
                        deviceDetail.second,
                        null,
                        null,
                        fileList.map {
                            PlaybackFile().apply {
                                startTime = it.startTime.timeInMillis
                                stopTime = it.endTime.timeInMillis
                                this.recordType = it.type
                            }
                        }
                    )
                } else {
                    LocalPlaybackSource(
                        deviceDetail.first, deviceDetail.second, null, null, fileList.map {
                            PlaybackFile().apply {
                                startTime = it.startTime.timeInMillis
                                stopTime = it.endTime.timeInMillis
                            }
                        },
                        filter,
                        forceNewOrOldProtocol
                    )
                }
                mLocalPlaybackSource = source
                val controller = PlayerManager.play(source)
                controller.setSwitch(4, 1)
                // Precise seek is copied from playerParam each time a new controller is created.
                controller.isPreciseSeekEnabled = playerParam.isPreciseSeekEnabled
                mPlayController = controller
                needSeekBefore = true
            }

            // Window, stream limit, decoding and listener settings are applied on every start,
            // both to new and to reused controllers.
            mPlayController?.run {
                setPlayWindow(0, mViewContainer.mainSubView)
                disableStreamLimit = !mIsEnableStreamLimit
                setHard(isHardDecodeFirst, isHardDecodeForce)
                controllerListener = mPlayListener
                isDisplayCallbackAfterRender = true
                isEnableSimpleDisplayCallback = true
            }

            // Tells onPlayPreStart whether a secret key is present.
            onPlayPreStart(mLastSecretKey.isNullOrEmpty().not())

            val tStart = System.currentTimeMillis()

            if (!mIsAbandoned) {
                mIsStarting.set(true)
                if (needSeekBefore) {
                    // On a new controller, a secret key that differs from the device stream
                    // password is passed to start, and a seek follows only when currentTime
                    // differs from the first file's start. Otherwise only a seek is issued, to
                    // currentTime or to the first file's start. For example, with no currentTime
                    // and a first file from 10:00, it seeks to 10:00.
                    if (!mLastSecretKey.isNullOrEmpty() && mLastSecretKey != deviceDetail.first.deviceStreamPassword) {
                        mPlayController?.start(mLastSecretKey)
                        if (currentTime != null && currentTime.timeInMillis != fileList.first().startTime.timeInMillis) {
                            mPlayController?.seek(currentTime.timeInMillis)
                        }
                    } else {
                        mPlayController?.seek(
                            currentTime?.timeInMillis ?: fileList.first().startTime.timeInMillis
                        )
                    }
                } else {
                    // A reused controller resumes through start with the stored key.
                    mPlayController?.start(mLastSecretKey)
                }
                val tEnd = System.currentTimeMillis()
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "start midware cost: ${tEnd - tStart}")
                }
            }
        } catch (e: PlayerSDKException) {
            e.printStackTrace()
            sendError(0, ErrorEntity(e.code, null))
        } catch (e: Exception) {
            e.printStackTrace()
            sendError(0, ErrorEntity("OSCVG000099", null))
        } finally {
            mStartStopLock.unlock()
        }
    }

    override fun startPlaybackNext(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        streamId: String?
    ) {
        if (mIsAbandoned) return
        // The next segment goes to the assistant player. mPlayInfo must already be loaded, since
        // !! throws NullPointerException otherwise.
        mAssistantPlaybackPlayer.startPlayback(mPlayInfo!!, startTime, endTime, secretKey)
    }

    override fun drag(calendar: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.drag(calendar)
    }

    override fun startDrag(calendar: Calendar, enTime: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.startDrag(calendar, enTime)
    }

    override fun stopDrag(calendar: Calendar): Boolean {
        return super<IDevicePlaybackPlayer>.stopDrag(calendar)
    }

    override fun seek(calendar: Calendar, secretKey: String?) {
        super<IDevicePlaybackPlayer>.seek(calendar, secretKey)
    }

    override fun setStreamType(streamType: Int) {
        if (mIsAbandoned) return
        // Only stores the stream type; nothing here restarts a running stream.
        forceBitStreamType = streamType
    }

    override fun addRecords(records: List<RecordFile>) {
        if (mIsAbandoned) return
        // Appends start and stop times to the current source's file list without record types. It
        // does nothing before any source has been built.
        mLocalPlaybackSource?.fileList?.addAll(
            records.map {
                PlaybackFile().apply {
                    startTime = it.startTime.timeInMillis
                    stopTime = it.endTime.timeInMillis
                }
            }
        )
    }

    /**
     * A seek time is valid when it falls strictly before the end of the last file, either in the
     * given list or, when none is given, in the last played list; there is no lower bound. For
     * example, if the last file ends at 12:00, a seek to 11:59 is valid but one to 12:00 is not. A
     * null list with no earlier list gives false.
     */
    override fun checkSeekTimeValid(seekTime: Calendar, fileList: List<RecordFile>?): Boolean {
        var available = false
        if (fileList != null) {
            available = fileList.isNotEmpty() && fileList.last().endTime.timeInMillis > seekTime.timeInMillis
        } else {
            val lastRecordFiles = mLastRecordFiles
            if (lastRecordFiles != null) {
                available = lastRecordFiles.isNotEmpty() &&
                        lastRecordFiles.last().endTime.timeInMillis > seekTime.timeInMillis
            }
        }
        if (!available) {
            // Every invalid seek time reports error 9008 with the OblatixMidWare type before
            // returning false.
            sendError(0, ErrorEntity(9008, ErrorEnum.OblatixMidWare.type, null))
        }
        return available
    }
}
