package hik.common.os.deviceconfigwebview

import android.webkit.WebView

import hik.common.os.commondownload.DownloadState

/**
 * Implementers must supply onExit, showPwdInputDialog, onVerifySuccess and onPageFinished, plus
 * the abstract ILoadingCallback members. All other callbacks default to empty bodies, so leaving
 * them out silently ignores those events.
 */
interface IDeviceConfigCallback : ILoadingCallback {
    /**
     * 退出本地页面回调
     */
    fun onExit()

    /**
     * 为配置页面提供密码验证
     */
    fun showPwdInputDialog(
            isEn: Boolean, curUserName: String, action: (userInput: String, oldPwd: String) -> Unit
    )

    /**
     * 验证成功回调
     * @param userName 当前验证成功的用户名
     * @param password 当前验证成功的密码
     */
    fun onVerifySuccess(userName: String, password: String)

    /**
     * 设备离线状态回调
     */
    fun deviceOfflineStatus() {}

    /**
     * 设备在线状态回调
     */
    fun deviceOnlineStatus() {}

    /**
     * 返回回调
     */
    fun onBack() {}

    /**
     * H5调用原生PUT请求返回值
     * @param success 是否请求成功
     */
    fun putRequestSuccess(success: Boolean) {}

    /**
     * 资源下载构建后，可能状态变化的回调
     * [result]  下载返回的状态
     */
    fun onResourceResult(result: DownloadState) {}

    /**
     * webview page加载完毕
     * @param view 当前的WebView
     * @param url 当前加载的url
     * @param logOperate 调用业务js页面开启埋点
     */
    fun onPageFinished(view: WebView?, url: String?, logOperate: Boolean)

}
