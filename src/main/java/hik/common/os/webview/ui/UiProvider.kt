/*
 * Defines the UI operations UiProtocol delegates to; DefaultUiProvider implements them with
 * activity dialogs, toasts and the web view's title bar.
 */
package hik.common.os.webview.ui

import hik.common.os.webview.JsInvoker

interface UiProvider {

    fun alert(alertInfo: AlertInfo, invoker: JsInvoker)

    fun showLoading(message: String?)

    fun hideLoading()

    fun showSuccess(message: String)

    fun showTips(message: String)

    fun showError(message: String)

    fun onCreateMenu(menuList: List<MenuItem>)

    fun setTitleText(title: String, color: Int)

    fun changeTitleBarVisibility(hidden: Boolean, animated: Boolean)

    fun showTitleBackIcon(showBackIcon: Boolean)

}
