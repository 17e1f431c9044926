package hik.common.os.playersdk

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.stream.VideoLevel

/**
 * 预览播放器。
 */
interface IPreviewPlayer : IPlayer, IPlayerForStatic {

    /**
     * 开始播放
     *
     * @param videoLevel 清晰度
     */
    fun startPlay(videoLevel: VideoLevel? = null, secretKey: String? = null)

    /**
     * 开启对讲功能
     * @param isFullDuplex 是否全双工
     * @param operateType 对讲方式
     */
    fun startVoiceTalk(isFullDuplex: Boolean? = null, operateType: Int = 0)

    /**
     * 开启与设备的对讲功能。
     * @param isFullDuplex 是否全双工
     * @param operateType 对讲方式
     */
    fun startVoiceTalkWithDevice(isFullDuplex: Boolean? = null, operateType: Int = 0)

    /**
     * 结束对讲功能
     */
    fun stopVoiceTalk()

    /**
     * 更改画质
     *
     * @param videoLevel 清晰度
     */
    fun changeVideoLevel(videoLevel: VideoLevel)

    /**
     * 更改画质
     *
     * @param videoLevel 清晰度
     * @param smooth 优先使用流畅型码流
     */
    fun changeVideoLevel(videoLevel: VideoLevel, smooth: Boolean, v3Priority: Boolean = false)

    /**
     * 设置播放窗口适应模式
     */
    fun setPlayWindowMode(windowMode: Int) {}

    /**
     * 更新对讲按钮按下状态
     * @param isPressed 按钮按下状态
     */
    fun updateVoiceTalkButtonPressStatus(isPressed: Boolean) {}

    /**
     * 设置自动识别清晰度
     *
     * @param open 开启
     */
    fun setAutoDefinitionDetect(open: Boolean) {}

    /**
     * 设置对讲麦克风的开与关。
     *
     * @param open 开启麦克风
     */
    fun setVoiceTalkMicrophone(open: Boolean) {}

    /**
     * 设置对讲远程麦克风的开与关。
     *
     * @param mute 远程麦克静音
     */
    fun setVoiceTalkRemoteMute(mute: Boolean) {}

    /**
     * 向设备发送镜像翻转命令
     *
     * @param command 翻转命令
     */
    fun mirrorFlip(command: Int, success: () -> Unit, fail: (ErrorEntity) -> Unit) {}

}
