/*
 * Singleton gate in front of a lazily created ReportDelegateImpl that sends statistics on. Every
 * override either returns early or passes its arguments unchanged to the method of the same name
 * on that delegate. Log decoding and the upload* calls go through only when
 * GlobalHolder.isOpenPlatform(null) is true. Player events from local players are dropped, except
 * pre-start, result and stop, which are sent to the local-player methods instead. Seek events also
 * need isOpenDevice. clearCache, the three local-player methods and onSetVideoLevelV3Result always
 * forward. The object's only state is the delegate instance.
 */
package hik.common.os.playersdk.internal.analysis

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.stream.VideoLevel

/**
 * Description: 用于做统计信息的上报。
 */
internal object StatisticsReporter: IReportDelegate {

    /**
     * 真正上传统计的实现类。
     */
    private val mReportDelegate: ReportDelegateImpl by lazy {
        ReportDelegateImpl()
    }

    override fun clearCache() {
        mReportDelegate.clearCache()
    }

    override fun decodeEzGroupLogForUpload(logs: Array<out String>) {
        // When this check is false, the logs are ignored and the delegate is not touched.
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }

        mReportDelegate.decodeEzGroupLogForUpload(logs)
    }

    override fun decodeEzLogForUpload(logs: Array<out String>) {
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }

        mReportDelegate.decodeEzLogForUpload(logs)
    }

    override fun onEzPlayAftStart(player: IPlayerForStatic) {
        // Local players have no post-start report, so the call ends here.
        if(player.isLocal) {
            return
        }

        mReportDelegate.onEzPlayAftStart(player)
    }

    override fun onEzPlayPreStart(player: IPlayerForStatic, videoLevel: VideoLevel,
                                  isMidWareStart: Boolean, playBackSubType: String) {
        // Local pre-start goes through this object's own onLocalPlayerPlayPreStart; isMidWareStart
        // and playBackSubType are dropped on this path.
        if(player.isLocal) {
            onLocalPlayerPlayPreStart(player, videoLevel)
            return
        }


        mReportDelegate.onEzPlayPreStart(player, videoLevel, isMidWareStart, playBackSubType)
    }

    override fun onEzPlayResult(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity?) {
        // Local results take the local-player path with the same success flag and error.
        if(player.isLocal) {
            onLocalPlayerPlayResult(player, isSuccess, error)
            return
        }

        mReportDelegate.onEzPlayResult(player, isSuccess, error)
    }

    override fun onEzPlayStartEx(player: IPlayerForStatic, setVideoLevelTime: Int) {
        // Local players skip this report, so setVideoLevelTime is discarded for them.
        if(player.isLocal) {
            return
        }

        mReportDelegate.onEzPlayStartEx(player, setVideoLevelTime)
    }


    override fun onEzPlayStop(player: IPlayerForStatic) {
        // Local stops take the local-player path; the general stop report is only for non-local
        // players.
        if(player.isLocal) {
            onLocalPlayerPlayStop(player)
            return
        }

        mReportDelegate.onEzPlayStop(player)
    }

    override fun onEzPlayStreamType(player: IPlayerForStatic, stream: Int) {
        // Stream type is reported only for non-local players here.
        if(player.isLocal) {
            return
        }

        mReportDelegate.onEzPlayStreamType(player, stream)
    }

    override fun onEzSeekFinish(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity?) {
        // Both conditions must pass: a local player is skipped even if isOpenDevice is true, and a
        // non-local player is skipped when isOpenDevice is false.
        if(player.isLocal || !player.isOpenDevice) {
            return
        }
        mReportDelegate.onEzSeekFinish(player, isSuccess, error)
    }

    override fun onEzSeekStart(player: IPlayerForStatic, videoLevel: VideoLevel) {
        if(player.isLocal || !player.isOpenDevice) {
            return
        }
        mReportDelegate.onEzSeekStart(player, videoLevel)
    }

    /**
     * No isLocal check here; this runs when called directly or when onEzPlayPreStart reroutes a
     * local player.
     */
    override fun onLocalPlayerPlayPreStart(player: IPlayerForStatic, videoLevel: VideoLevel) {
        mReportDelegate.onLocalPlayerPlayPreStart(player, videoLevel)
    }

    override fun onLocalPlayerPlayResult(
        player: IPlayerForStatic,
        isSuccess: Boolean,
        error: ErrorEntity?
    ) {
        mReportDelegate.onLocalPlayerPlayResult(player, isSuccess, error)
    }

    override fun onLocalPlayerPlayStop(player: IPlayerForStatic) {
        mReportDelegate.onLocalPlayerPlayStop(player)
    }

    /**
     * Forwarded with no player or platform check, so local and non-local players are both
     * reported.
     */
    override fun onSetVideoLevelV3Result(
        player: IPlayerForStatic,
        videoLevel: Int,
        success: Boolean,
        duration: Long,
        error: ErrorEntity?
    ) {
        mReportDelegate.onSetVideoLevelV3Result(player, videoLevel, success, duration, error)
    }

    override fun uploadDeviceCacheHit(
        isPreview: Boolean,
        deviceSerial: String,
        channelNo: Int,
        isHit: Boolean
    ) {
        // Cache-hit reports, like every upload* method below, are dropped unless
        // isOpenPlatform(null) returns true.
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }
        mReportDelegate.uploadDeviceCacheHit(isPreview, deviceSerial, channelNo, isHit)
    }

    override fun uploadDownloadInfo(
        type: Int,
        deviceSerial: String,
        channelNo: Int,
        recordDuration: Long,
        downloadDuration: Long,
        downloadResult: Boolean,
        downloadError: String?,
        transformDuration: Long,
        transformResult: Boolean?,
        transformError: String?
    ) {
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }
        // transformResult stays nullable and is passed through as given; no defaults are filled in
        // here.
        mReportDelegate.uploadDownloadInfo(type, deviceSerial, channelNo, recordDuration, downloadDuration,
            downloadResult, downloadError, transformDuration, transformResult, transformError)
    }

    override fun uploadPersistentCacheNumber(numbers: Int) {
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }
        mReportDelegate.uploadPersistentCacheNumber(numbers)
    }

    override fun uploadSearchRecordDuration(
        type: Int,
        isSingle: Boolean,
        duration: Long,
        result: Boolean,
        errorCode: String
    ) {
        if(!GlobalHolder.isOpenPlatform(null)) {
            return
        }
        mReportDelegate.uploadSearchRecordDuration(type, isSingle, duration, result, errorCode)
    }

}
