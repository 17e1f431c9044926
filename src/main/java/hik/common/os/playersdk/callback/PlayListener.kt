package hik.common.os.playersdk.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.FecInfo
import hik.common.os.playersdk.view.PlayView

/**
 * 播放结果回调
 *
 */
interface PlayListener {

    /**
     * 开播失败回调
     */
    fun didPlayFail(player: IPlayer, error: ErrorEntity)

    /**
     * 操作失败
     *
     * @param operateType 操作类型 [Type.Operate]
     *
     */
    fun didOperateFail(player: IPlayer, @Type.Operate operateType: Int, error: ErrorEntity)

    /**
     * 获取录像存储路径
     * @return 录像存储路径
     */
    fun getRecordNewFilePath(player: IPlayer): String

    /**
     * 获取磁盘剩余空间
     * @return 磁盘剩余空间
     */
    fun getFreeDiskSpace(player: IPlayer): Long

    /**
     * 录像抓拍停止
     * @param filePath 录像抓拍的文件地址
     */
    fun onCaptureOnStop(filePath: String) {

    }

    /**
     * 视频分辨率改变
     */
    fun onVideoSizeChange(width: Int, height: Int) {}

    /**
     * 返回自适应码流检测出的码流
     */
    fun onAutoDefinitionDetect(autoDefinitionValue: Int) {}

    /**
     * 收到设备发来的消息
     * @param messageCode 错误码或者成功码
     * @param playView    消息所属的PlayView，可为null
     */
    fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView? = null)

    /**
     * 获取fec配置信息
     * @return 返回FecInfo
     */
    fun getFecInfo(): FecInfo? = null

    /**
     * 码流切换时回调
     * @param streamType [Type.FetchStream]
     */
    fun onStreamChanged(@Type.FetchStream streamType : Int){

    }

    /**
     * 取流限时倒计时回调
     */
    fun onStreamLimitCountDown(battery: Boolean,
                               limitTime : Int,
                               remainSeconds : Int){

    }

    /**
     * 取流限时重置回调
     */
    fun onStreamLimitReset(){

    }
}
