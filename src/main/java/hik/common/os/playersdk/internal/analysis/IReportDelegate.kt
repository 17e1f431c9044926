package hik.common.os.playersdk.internal.analysis

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.stream.VideoLevel

/**
 * 埋点上报接口
 */
interface IReportDelegate {
    /**
     * 预览开始
     * @param player 播放器
     * @param isMidWareStart 中间件是否开始的
     */
    fun onEzPlayPreStart(
        player: IPlayerForStatic,
        videoLevel: VideoLevel,
        isMidWareStart: Boolean,
        playBackSubType: String = ""
    )

    /**
     * 预览开始
     * @param player
     * @param setVideoLevelTime
     */
    fun onEzPlayStartEx(player: IPlayerForStatic, setVideoLevelTime: Int)

    /**
     * 预览结束
     * @param player 播放器
     */
    fun onEzPlayAftStart(player: IPlayerForStatic)

    /**
     * 预览结果
     * @param player 播放器
     * @param isSuccess 结果
     * @param error 失败错误
     */
    fun onEzPlayResult(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity? = null)

    /**
     * 码流类型通知
     * @param player 播放器
     */
    fun onEzPlayStreamType(
        player: IPlayerForStatic,
        @Type.FetchStream stream: Int
    )

    /**
     * 预览停止
     * @param player 播放器
     */
    fun onEzPlayStop(player: IPlayerForStatic)

    /**
     * 上报设备缓存命中
     * @param isPreview 是否直播
     * @param deviceSerial 设备序列号
     * @param channelNo 通道号
     * @param isHit 是否命中缓存
     */
    fun uploadDeviceCacheHit(
        isPreview: Boolean,
        deviceSerial: String,
        channelNo: Int,
        isHit: Boolean
    )

    /**
     * 本地播放器使用
     * @param player
     */
    fun onLocalPlayerPlayPreStart(player: IPlayerForStatic, videoLevel: VideoLevel)

    /**
     * 本地播放器使用
     * @param player
     */
    fun onLocalPlayerPlayResult(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity? = null)

    /**
     * 本地播放器使用
     * @param player
     */
    fun onLocalPlayerPlayStop(player: IPlayerForStatic)

    /**
     * 回放定位开始
     * @param player
     */
    fun onEzSeekStart(player: IPlayerForStatic, videoLevel: VideoLevel)

    /**
     * 回放定位结束
     * @param player
     */
    fun onEzSeekFinish(player: IPlayerForStatic, isSuccess: Boolean, error: ErrorEntity? = null)

    /**
     * 下载
     * @param type 业务类型
     * @param deviceSerial 设备序列号
     * @param channelNo 通道号
     * @param recordDuration 录像时间
     * @param downloadDuration 下载耗时
     * @param downloadResult 下载结果
     * @param downloadError 下载错误码
     * @param transformDuration 转码耗时
     * @param transformResult 转码结果
     * @param transformError 转码错误码
     */
    fun uploadDownloadInfo(
        type: Int,
        deviceSerial: String,
        channelNo: Int,
        recordDuration: Long,
        downloadDuration: Long,
        downloadResult: Boolean,
        downloadError: String? = null,
        transformDuration: Long = 0L,
        transformResult: Boolean? = null,
        transformError: String? = null
    )

    /**
     * 上传搜索录像耗时
     * @param type 搜索类型
     * @param isSingle 是否单段搜索
     * @param duration 耗时
     * @param result 结果
     * @param errorCode 错误码
     */
    fun uploadSearchRecordDuration(
        type: Int,
        isSingle: Boolean,
        duration: Long,
        result: Boolean = true,
        errorCode: String = ""
    )

    /**
     * 上报本地持久化缓存设备数
     * @param numbers 设备数
     */
    fun uploadPersistentCacheNumber(numbers: Int)

    /**
     * 调整清晰度v3
     */
    fun onSetVideoLevelV3Result(
        player: IPlayerForStatic,
        videoLevel: Int,
        success: Boolean,
        duration: Long,
        error: ErrorEntity? = null
    )

    /**
     * 清除所有缓存
     */
    fun clearCache()

    /**
     * 解析ez播放库的日志参数
     * @param logs 原始参数数组
     */
    fun decodeEzLogForUpload(logs: Array<out String>)

    /**
     * 解析拼接库的日志参数
     * @param logs 原始参数数组
     */
    fun decodeEzGroupLogForUpload(logs: Array<out String>)

}
