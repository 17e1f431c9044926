package hik.common.os.deviceaccess.wificonfig.ap.activity

/**
 * ap连接wifi事件
 */
sealed class YsApConnectWifiEvent {
    /**
     * 显示等待弹窗
     */
    object ShowWaitingDialog: YsApConnectWifiEvent()
    /**
     * 隐藏等待弹窗
     */
    object DismissWaitingDialog: YsApConnectWifiEvent()
    /**
     * 设备wifi配置成功
     */
    object WifiConfigSuccess : YsApConnectWifiEvent()
    /**
     * 设备wifi配置失败
     */
    data class WifiConfigFailed(val errorCode: Int) : YsApConnectWifiEvent()
    /**
     * 取消连接设备wifi操作
     */
    object CancelApConnect : YsApConnectWifiEvent()

    /**
     * 检查IP失败
     */
    data class CheckIpFailed(val errorCode: Int, val errMsg: String?) : YsApConnectWifiEvent()

    /**
     * 显示切换WiFi失败弹框
     */
    object ShowWifiChangeFailedDialog: YsApConnectWifiEvent()

    /**
     * 隐藏切换WiFi失败弹框
     */
    object HideWifiChangeFailedDialog: YsApConnectWifiEvent()
}
