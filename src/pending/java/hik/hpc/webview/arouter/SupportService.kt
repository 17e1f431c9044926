package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import ezpm.callbacks.LambdaDispatcher2
import app.jsbridge.ResponseCallback

import hik.hpc.webview.common.BaseActivity

import java.util.ArrayList

/**
 * ARouter provider whose calls return nothing. Results come back through ResponseCallback, lambdas
 * or LambdaDispatcher2, and the request callback may be null.
 */
interface SupportService : IProvider {
     fun loadUrl(url: String)
     fun handleParams(paramStr: ArrayList<Any>, callback: ResponseCallback)
     fun initialize()
     fun close()
     fun refresh()
     fun cancel()
     fun clear()
     fun setSize(size: Int?)
     fun queryDevices(siteCode: String, deviceCodes: String, callBack: ((Any?) -> Unit)?)
     fun setSession(resourceRoot: String, ssid: String, token: String)
     fun reload()
     fun putValue(key: String, value: String)
     fun openUrl(url: String)
     fun release()
     fun sendEvent(mContext: BaseActivity, event: Int)
     fun request(key: String, params: String, callback: ResponseCallback?)
     fun share(shareUrl: String, shareTitle: String, shareDesc: String)
     fun setListener(listener: LambdaDispatcher2)
     fun handleUrl(url: String)
     fun setResultListener(result: ((String?, Int?) -> Unit)?)
}
