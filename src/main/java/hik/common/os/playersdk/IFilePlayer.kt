package hik.common.os.playersdk

/**
 * 播放文件播放器。
 */
interface IFilePlayer : IPlayer {
    /**
     * 播放
     * @param secretKey 加密密钥
     * @return true 播放成功 ; false 播放失败
     */
    fun startPlay(secretKey: String?): Boolean

    /**
     * 切换倍速
     * @param speed 倍速
     *
     * [Type.PlaybackSpeed]
     */
    fun changeSpeed(@Type.PlaybackSpeed speed: Int)

    /**
     * 暂停
     * @return true 暂停成功 ; false 暂停失败
     */
    fun pause(): Boolean

    /**
     * @return 倍速
     *
     * [Type.PlaybackSpeed]
     */
    @Type.PlaybackSpeed
    fun playSpeed(): Int

    /**
     * 恢复
     * @return true 恢复成功 ; false 恢复失败
     */
    fun resume(): Boolean

    /**
     * 逐帧
     *
     * @param startOrStop true 开始本组逐帧 ; false 结束本组逐帧
     * @param forward true 正向逐帧 ; false 逆向逐帧
     * @return 逐帧开始/停止是否成功
     */
    fun oneByOne(startOrStop: Boolean, forward: Boolean = true): Boolean

    /**
     * 偏移播放
     * @param timeOfSecond 偏移时间，单位：秒
     * @return true 偏移播放成功 ; false 偏移播放失败
     */
    fun seek(timeOfSecond: Int): Boolean

    /**
     * 转MP4
     * @param destFilePath MP4文件路径
     * @param secretKey 加密密钥
     */
    fun transToMp4(destFilePath: String, secretKey: String?)

    /**
     * 文件的播放时长
     * @return 时长
     */
    fun getFileTime(): Int

    /**
     * 已播放时长
     * @return 时长
     */
    fun getPlayTime(): Int

}
