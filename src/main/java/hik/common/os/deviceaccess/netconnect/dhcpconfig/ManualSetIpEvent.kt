package hik.common.os.deviceaccess.netconnect.dhcpconfig

import androidx.annotation.StringRes

/**
 * 手动设置IP的一次性事件
 */
sealed class ManualSetIpEvent {
    /**
     * 显示等待弹窗
     */
    object ShowWaiting : ManualSetIpEvent()

    /**
     * 关闭等待弹窗
     */
    object DismissWaiting : ManualSetIpEvent()

    /**
     * 显示 Toast 提示，[resId] 为字符串资源 id
     */
    data class ShowToast(@StringRes val resId: Int) : ManualSetIpEvent()

    /**
     * IP 设置成功，通知页面关闭
     */
    object IpSetSuccess : ManualSetIpEvent()
}
