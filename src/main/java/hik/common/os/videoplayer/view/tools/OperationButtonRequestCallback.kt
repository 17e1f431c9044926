package hik.common.os.videoplayer.view.tools

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 按钮本地二次请求加载状态变化的回调（见 setLocalOperationLoading）。
 */
interface OperationButtonRequestCallback : BaseCompControlCallback {
    /**
     * @param buttonId 发起请求的按钮
     * @param loading 是否加载中
     * @param refreshUi 组件 UI 是否仍有效，可刷新
     */
    fun onOperationRequestStateChanged(buttonId: String, loading: Boolean, refreshUi: Boolean)
}
