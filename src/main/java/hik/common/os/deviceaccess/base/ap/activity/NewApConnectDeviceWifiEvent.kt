/*
 * Defines the closed set of events for the device AP network-configuration flow: refreshing Wi-Fi,
 * showing or closing a waiting dialog, activation and Wi-Fi config results, device search
 * outcomes, toasts, cancellation and the Wi-Fi-change-failed dialog. Because the class is sealed,
 * a Kotlin `when` over it can be exhaustive. Events without data are singleton objects, and events
 * with data are data classes compared by value.
 */
package hik.common.os.deviceaccess.base.ap.activity

import hik.common.os.deviceaccess.base.activate.ActivateResult
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo

/**
 * 设备AP配网 - 配置设备网络(wifi模块/配网动作) EVENT
 */
sealed class NewApConnectDeviceWifiEvent {
    //刷新wifi
    object RefreshWifi : NewApConnectDeviceWifiEvent()
    //显示/更改 等待弹窗，不显示结果
    data class ShowWaitingDialog(val text : String? = null) : NewApConnectDeviceWifiEvent()
    //关闭等待弹窗
    object DismissWaitingDialog : NewApConnectDeviceWifiEvent()
    //配网动作完成
    data class ActivateComplete(val result : ActivateResult, val deviceFullSN : String, val password : String) : NewApConnectDeviceWifiEvent()
    //提示验证码错误
    object ShowErrorVerifyCode : NewApConnectDeviceWifiEvent()
    //设备wifi配置（下发）成功
    object WifiConfigSuccess : NewApConnectDeviceWifiEvent()
    //设备wifi配置（下发）失败
    data class WifiConfigFailed(val statusCode: Int, val errorCode: Int?) : NewApConnectDeviceWifiEvent()
    /**
     * Device search failed. Unlike SearchSuccess it carries no device info or SADP flag, so every
     * emission is the same singleton instance.
     */
    object DeviceSearchFailed : NewApConnectDeviceWifiEvent()
    //设备搜索成功
    data class SearchSuccess(val apDeviceInfo: ApDeviceInfo, val isUseSadp: Boolean) : NewApConnectDeviceWifiEvent()
    //提示弹窗
    data class ShowToastRes(val resId: Int) : NewApConnectDeviceWifiEvent()
    //提示弹窗
    data class ShowToastText(val content: String) : NewApConnectDeviceWifiEvent()
    //用户取消本次ap激活
    object CancelApConnect : NewApConnectDeviceWifiEvent()
    //显示wifi改变失败弹窗
    object ShowWifiChangeFailedDialog : NewApConnectDeviceWifiEvent()
    //隐藏wifi改变失败弹窗
    object HideWifiChangeFailedDialog : NewApConnectDeviceWifiEvent()
}
