package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import hik.hpc.webview.common.BaseActivity

import java.util.HashMap

/**
 * ARouter provider that the web pages reach through the login and message-center bridges.
 */
interface MessageService : IProvider {
    fun setHeartbeatEnabled(isEnable: Boolean)
    fun onSessionInvalid()
    fun goToPridaTia(context: BaseActivity)
    fun isExternalUrl(url: String): Boolean
    fun getCacheUrl(): String
    fun setMessageCount(count: Int)
    fun installerInfo(): HashMap<String, Any>
    fun getLoginInfo(postEvent: ((Map<String, Any?>) -> Unit)?): MutableMap<String, Any>
}
