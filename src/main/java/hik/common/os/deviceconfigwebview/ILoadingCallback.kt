package hik.common.os.deviceconfigwebview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

/**
 * The WebView waits until the handler passed to onReceivedSslError calls proceed or cancel, so an
 * implementation must call one. The timing hooks default to no-ops and are paired by eventId.
 */
interface ILoadingCallback {
    /**
     * 页面加载进度开始前回调
     */
    fun onLoadingStart()

    /**
     * 页面加载进度结束后回调
     */
    fun onLoadingEnd()

    /**
     * 显示loading框
     */
    fun showLoading()

    /**
     * 隐藏loading框
     */
    fun hideLoading()

    /**
     * 页面加载SSL Error时回调
     *@param view WebView
     *@param handler SslErrorHandler
     *@param error SslError
     */
    fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError)

    /**
     * 开始计算时间，埋点记录开始时间
     * @param eventId 需要链接到对应的控件标识
     */
    fun beginTimeStatistics(eventId: String): Unit = Unit

    /**
     * 结束计算时间，埋点记录结束时间
     * @param eventId 需要链接到对应的控件标识
     * @param data 额外数据
     */
    fun endTimeStatistics(eventId: String, data: Map<String, String>?): Unit = Unit
}
