package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import hik.hpc.webview.common.BaseActivity

import java.util.HashMap

interface MessageService : IProvider {
    fun installerInfo(): HashMap<*, *>?
    fun refresh()
    fun requestData(result: ((Any?) -> Unit)?): Map<String, Any>?
    fun interceptUrl(url: String): Boolean = false
    fun getInfo(): String?
    fun updateState(flag: Int)
    fun setEnabled(flag: Boolean)
    fun attach(activity: BaseActivity?)
}
