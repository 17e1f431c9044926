/*
 * Declares the ARouter provider that supplies the WebView's language, app type, host URL, URL
 * allow list, two OkHttp clients and a universal-router hook.
 */
package hik.common.os.webview.arouter

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import okhttp3.OkHttpClient

interface WebViewService : IProvider {

    val lan: String

    val appType: String

    val hostUrl: String

    val urlWhiteList: List<String>

    val okHttpClient: OkHttpClient

    val unSafeHostOkHttpClient: OkHttpClient

    fun handleUniversalRouter(activity: Activity?, url: String): Boolean
}
