package hik.common.os.videoplayer.view.troubleshooting

/**
 * Nothing in this interface makes goToTroubleShootingPage depend on isSupportTroubleShooting, so
 * the two are checked separately.
 */
interface ITroubleShootingCompControl {

    fun isSupportTroubleShooting(): Boolean

    /**
     * 跳转到故障诊断界面
     * @param  resourceName 资源名称
     * @param  deviceName 设备名称
     * @param  deviceSerial 通道sn
     * @param  errorCode 故障码
     * @param  streamType 码流类型
     * @param  elementId  通道Id
     */
    fun goToTroubleShootingPage(
        resourceName: String,
        deviceName: String,
        deviceSerial: String,
        errorCode: String,
        streamType: Int,
        elementId: String,
        playType: String
    )
}
