package hik.common.os.hcc.qrcode.callback

/**
 * Receives flash state changes: true when on, false when off.
 */
interface FlashStateListener {
    /**
     * 闪光灯变化
     * @param isShow true 灯开状态 false 灯关状态
     */
    fun onShowStateChanged(isShow: Boolean)
}
