package hik.common.os.playersdk

import androidx.annotation.WorkerThread
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.record.CloudRecordFile
import java.util.Calendar

/**
 * 云存储回放播放器
 */
interface ICloudPlaybackPlayer : IPlaybackPlayer {

    /**
     * 查询回放录像列表
     *
     * @param[startTime] 查询录像的起始时间
     * @param[endTime] 查询录像的结束时间
     * @return 录像文件列表
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun searchRecord(
        startTime: Calendar, endTime: Calendar
    ): List<CloudRecordFile>

    /**
     * 查询回放录像列表
     *
     * @param[startTime] 查询录像的起始时间
     * @param[endTime] 查询录像的结束时间
     * @param[recordType] 录像类型，参考：[Type.CloudRecord]
     * @return 录像文件列表
     *
     * @see Type.CloudRecord
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    fun searchRecord(
        startTime: Calendar,
        endTime: Calendar,
        @Type.CloudRecord
        recordType: Int?
    ): List<CloudRecordFile>

    /**
     * 传入文件列表开始回放
     *
     * @param[fileList] 回放的文件列表
     * @param[currentTime] 回放起始时间，可为空
     * @param[secretKey] 视频秘钥，可为空
     * @param[filter] 过滤标志
     *
     * @see [CloudRecordFile]
     */
    @Throws(PlayerSDKException::class)
    fun startPlayback(
        fileList: List<CloudRecordFile>,
        currentTime: Calendar? = null,
        secretKey: String? = null,
        filter: Boolean = false
    )

}
