package hik.common.os.playersdk

/**
 * 解码播放器。
 */
interface IPacketPlayer {

    /**
     * 准备播放
     * @param streamHead 数据头
     * @param secretKey 视频加密密钥
     * @return true 准备成功 ; false 准备失败
     */
    fun prepare(streamHead: ByteArray, secretKey: String? = null): Boolean

    /**
     * 输入数据流
     * @param streamData 数据
     * @return true 输入成功 ; false 输入失败
     */
    fun play(streamData: ByteArray): Boolean

    /**
     * 结束
     */
    fun stop()

    /**
     * 回收对象，释放句柄等
     */
    fun recycle()
}
