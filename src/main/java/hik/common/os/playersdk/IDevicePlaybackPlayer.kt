package hik.common.os.playersdk

import androidx.annotation.WorkerThread
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.RecordFile
import java.util.Calendar

/**
 * 设备录像回放播放器
 */
interface IDevicePlaybackPlayer : IPlaybackPlayer {

    /**
     * 查询回放录像列表
     *
     * @param[startTime] 查询录像的起始时间
     * @param[endTime] 查询录像的结束时间
     * @return 录像文件列表
     */
    @WorkerThread
    @Throws(PlayerSDKException::class, BaseException::class)
    fun searchRecord(startTime: Calendar, endTime: Calendar): List<RecordFile>

    /**
     * 查询回放录像列表
     *
     * @param[startTime] 查询录像的起始时间
     * @param[endTime] 查询录像的结束时间
     * @param[recordType] 录像类型，参考：[Type.Record]
     * @return 录像文件列表
     *
     * @see Type.Record
     */
    @WorkerThread
    @Throws(PlayerSDKException::class, BaseException::class)
    fun searchRecord(
        startTime: Calendar,
        endTime: Calendar,
        @Type.Record
        recordType: Int?
    ): List<RecordFile>

    /**
     * 传入开始、结束时间开始进行回放
     *
     * @param[startTime] 回放开始时间,本地时间
     * @param[endTime] 回放结束时间,本地时间
     * @param[currentTime] 回放起始时间，可为空
     * @param[secretKey] 视频秘钥，可为空
     * @param[forceNewOrOldProtocol] 强制使用新或旧协议，为空时由播放器决定
     */
    fun startPlayback(
        startTime: Calendar,
        endTime: Calendar,
        currentTime: Calendar? = null,
        secretKey: String? = null,
        forceNewOrOldProtocol: Boolean? = null
    )

    /**
     * 传入文件列表开始回放
     *
     * @param[fileList] 回放的文件列表
     * @param[currentTime] 回放起始时间，可为空
     * @param[secretKey] 视频秘钥，可为空
     * @param[filter] 过滤标志
     * @param[forceNewOrOldProtocol] 强制使用新或旧协议，为空时由播放器决定
     *
     * @see [RecordFile]
     */
    fun startPlayback(
        fileList: List<RecordFile>,
        currentTime: Calendar? = null,
        secretKey: String? = null,
        filter: Boolean = false,
        forceNewOrOldProtocol: Boolean? = null
    )

    /**
     * 向正在回放的文件列表追加录像；不支持追加的播放器不做处理
     */
    fun addRecords(records: List<RecordFile>) {}

    /**
     * 查询子设备的回放录像列表；不支持的播放器返回空列表
     */
    @WorkerThread
    @Throws(PlayerSDKException::class, BaseException::class)
    fun searchRecordOfSubDevice(
        startTime: Calendar,
        endTime: Calendar,
        @Type.Record
        recordType: Int?
    ): List<RecordFile> = emptyList()

    /**
     * 续播下一段录像；不支持的播放器不做处理
     */
    fun startPlaybackNext(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String?,
        streamId: String?
    ) {}

    /**
     * 定位到指定时间，可带视频秘钥；不支持的播放器不做处理
     */
    fun seek(seekTime: Calendar, secretKey: String?) {}

    /**
     * 设置回放码流类型；不支持的播放器不做处理
     */
    fun setStreamType(streamType: Int) {}

    /**
     * 开始拖动回放进度；不支持拖动的播放器返回 false（未执行）
     */
    fun startDrag(startTime: Calendar, endTime: Calendar): Boolean = false

    /**
     * 拖动到指定时间；不支持拖动的播放器返回 false（未执行）
     */
    fun drag(currTime: Calendar): Boolean = false

    /**
     * 结束拖动；不支持拖动的播放器返回 false（未执行）
     */
    fun stopDrag(currTime: Calendar): Boolean = false

}
