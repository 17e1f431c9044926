/*
 * Sealed set of events that activation logic emits for the screen. The objects signal waiting and
 * start states; the data classes carry the activation outcome, wizard region, configuration error
 * codes and server setup status.
 */
package hik.common.os.deviceaccess.base.activate

/**
 * Because the class is sealed, ActivateEventCollector's when can list every subtype without an
 * else branch.
 */
public sealed class ActivateEvent {
    /**
     * 显示等待对话框
     */
    object ShowWaitingDialog : ActivateEvent()

    /**
     * 关闭等待对话框
     */
    object DismissWaitingDialog : ActivateEvent()

    /**
     * 开始激活设备
     */
    object StartActivateDevice : ActivateEvent()

    /**
     * 激活设备完成
     */
    data class ActivateComplete(val result: ActivateResult, val deviceFullSN: String,val password: String): ActivateEvent()

    /**
     * 刷新向导信息
     */
    data class RefreshWizardParams(val success:Boolean, val region: String) : ActivateEvent()
    /**
     * 配置设备失败
     */
    data class DeviceConfigFailed(val errorCode:Int) : ActivateEvent()

    /**
     * 设置服务器完成
     */
    data class SetServerComplete(val success: Boolean, val errorCode: Int): ActivateEvent()
}
