package hik.common.os.playersdk

/**
 * 对讲
 */
interface IIntercom {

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
     * 开始对讲
     * @param isFullDuplex 是否全双工
     * @param operateType 对讲方式
     * @param ignoreChannelOnlineStatus 忽略对讲通道在线离线状态
     */
    fun start(
        isFullDuplex: Boolean? = null,
        operateType: Int = 0,
        ignoreChannelOnlineStatus: Boolean = false
    )

    /**
     * 结束
     */
    fun stop()
}
