package hik.common.os.videoplayer.view.nvsoptim

/**
 * 组件交互类
 *
 */
interface INvsOptimCompControl {

    /**
     * 获得能力级
     */
    suspend fun capabilities(deviceId: String): Map<String, @JvmSuppressWildcards Boolean?>?

    /**
     * 开启 Wi-Fi 探测
     */
    suspend fun startWIFIChannelDetection(deviceId: String): Boolean?

    /**
     * 查询是否正在检测中 Wi-Fi 探测
     */
    suspend fun searchWIFIChannelDetectionState(deviceId: String): Boolean?

    /**
     * 开启手动通道自适应
     */
    suspend fun startManualChannelAdaptation(deviceId: String): Boolean?

    /**
     * 查询是否正在检测手动通道自适应
     */
    suspend fun searchManualChannelAdaptationState(deviceId: String): Boolean?

    /**
     * 获得设备列表
     */
    suspend fun accessDeviceList(deviceId: String): Int?

    /**
     * 无信号
     */
    fun isNoSignal(): Boolean

    /**
     * 重新播放
     */
    fun reStrtPlay()
}
