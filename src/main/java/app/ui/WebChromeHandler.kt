/*
 * WebChromeClient shared by several web screens. The id decides how the untyped host is cast and
 * how the progress, title and JS prompt callbacks act on it. Most ids drive a progress bar on the
 * host that is hidden once it reaches its max. Others report loading state through ScanOwner or a
 * message handler, or inject a JS bridge into a WebViewEx. Only id 7 handles JS prompts, passing
 * calls whose text starts with "MyApp:" to the host. A host of the wrong type for its id throws
 * ClassCastException on the first callback.
 */
package app.ui

import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.log.Logger2
import ezpm.webview2.ScanOwner
import com.hikvision.hikconnect.axiom2.widget.WebViewEx
import hik.business.os.convergence.NativeViewEntryImpl
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseWebActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity
import hik.business.os.convergence.feature.device.config.ui.hikconnect.HikConnectDocFragment
import hik.business.os.convergence.feature.home.dialog.ReleaseNoteUpdateDialog
import hik.business.os.remoteconfig.RemoteConfigWebView
import hik.common.os.webview.WrapperWebView
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * 重写WebChromeClient
 * id 决定 host 的类型以及各回调的处理逻辑
 */
class WebChromeHandler(
    var host: Any?,
    val id: Int
) : WebChromeClient() {

    /**
     * Builds the id 7 bridge handler with no host. The host must be assigned before any callback
     * arrives, because casting null to WebViewEx throws.
     */
    constructor() : this(null, 7)

    /**
     * Every branch calls the superclass, before or after its own work.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (id) {
            0 -> {
                (host as BaseWebActivity).apply {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                    // At the bar's max, for example 100 of 100, the bar turns INVISIBLE and keeps
                    // its space. Any later update below max shows it again.
                    if (newProgress == progressBar.max) {
                        progressBar.visibility = View.INVISIBLE
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            1 -> {
                Logger2.debug(
                    "SyscomLoginWebActivity", "newProgress newProgress = " + newProgress
                )
                val azureLoginWebActivity = host as AzureLoginWebActivity
                azureLoginWebActivity.binding.progressBar.visibility = View.VISIBLE
                azureLoginWebActivity.binding.progressBar.progress = newProgress
                if (newProgress == azureLoginWebActivity.binding.progressBar.max) {
                    azureLoginWebActivity.binding.progressBar.visibility = View.INVISIBLE
                }
                super.onProgressChanged(view, newProgress) //调用父类的方法
            }

            2 -> {
                val syscomLoginWebActivity = host as SyscomLoginWebActivity
                syscomLoginWebActivity.binding.progressBar.visibility = View.VISIBLE
                syscomLoginWebActivity.binding.progressBar.progress = newProgress
                if (newProgress == syscomLoginWebActivity.binding.progressBar.max) {
                    syscomLoginWebActivity.binding.progressBar.visibility = View.INVISIBLE
                }
                super.onProgressChanged(view, newProgress) //调用父类的方法
            }

            3 -> {
                // Id 3 reacts only when loading completes: at exactly 100 the scan owner's loading
                // indicator is switched off, and values below that are ignored.
                if (newProgress == 100) {
                    ScanOwner.showLoading(host as ScanOwner, false)
                }
                super.onProgressChanged(view, newProgress)
            }

            4 -> {
                (host as HikConnectDocFragment).apply {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                    if (newProgress == progressBar.max) {
                        progressBar.visibility = View.INVISIBLE
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            // Id 6 never makes its bar visible again. Once it reaches max and is GONE, it stays
            // hidden for later loads and gives up its layout space.
            6 -> {
                super.onProgressChanged(view, newProgress)
                (host as ReleaseNoteUpdateDialog).apply {
                    mProgressBar.progress = newProgress
                    if (newProgress == mProgressBar.max) {
                        mProgressBar.visibility = View.GONE
                    }
                }
            }

            7 -> {
                // The bridge is injected on every progress update, and again on every title
                // received, rather than once per page.
                WebViewEx.injectJsBridge(host as WebViewEx, view)
                super.onProgressChanged(view, newProgress)
            }

            8 -> {
                val client = (host as RemoteConfigWebView).webViewClient
                val handler = client.handler
                // loadingFlag makes sure the handler gets one 4 as loading begins and one 5 as it
                // ends. For progress 10, 40, 100, a 4 is sent at 10, nothing at 40, and a 5 at
                // 100.
                if (newProgress == 100) {
                    if (client.loadingFlag) {
                        client.loadingFlag = false
                        handler.sendEmptyMessage(5)
                    }
                } else {
                    if (!client.loadingFlag) {
                        client.loadingFlag = true
                        handler.sendEmptyMessage(4)
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * Every id except 7 passes the title to the superclass. Id 7 only injects the bridge again.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (id) {
            0 -> {
                super.onReceivedTitle(view, title)
                (host as BaseWebActivity).apply {
                    // The title goes to the host only while its web view is visible. Both view and
                    // title are forced non-null, so a null here throws NullPointerException.
                    if (webView.visibility == View.VISIBLE) {
                        onPageTitleReceived(view!!, title!!)
                    }
                }
            }

            1 -> {
                (host as AzureLoginWebActivity).apply {
                    super.onReceivedTitle(view, title)
                    //判断标题中是否包含了用于加载的网址，如果包含了，则清空标题，以免页面上直接显示出这个地址
                    val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                    if (title!!.contains(cacheUrl!!.replace("https://", ""))) {
                        findViewById<TextView>(R.id.hi_portal_title_text).text = ""
                    } else {
                        findViewById<TextView>(R.id.hi_portal_title_text).text = title
                    }
                }
            }

            2 -> {
                (host as SyscomLoginWebActivity).apply {
                    super.onReceivedTitle(view, title)
                    findViewById<TextView>(R.id.hi_portal_title_text).text = title
                }
            }

            3 -> {
                super.onReceivedTitle(view, title)
                val webView = (host as ScanOwner).target as WrapperWebView
                // For id 3, the wrapper web view's title bar is hidden whatever the title says.
                webView.showTitleBar = false
            }

            5 -> {
                super.onReceivedTitle(view, title)
                // Id 5 marks the native entry's page visible when the title looks like an error
                // page. The title must contain 404, 500 or 403, or else "error" in any case or the
                // lowercase "blank", and in every case it must hold no "http". "404 Not Found"
                // sets the flag. An empty title is skipped, and a null one throws.
                if (title!!.isNotEmpty()) {
                    if (title.contains("404") || title.contains("500") || title.contains(
                            "403"
                        )
                    ) {
                        if (!title.contains("http")) {
                            (host as NativeViewEntryImpl).pageVisible = true
                        }
                    } else {
                        if (title.lowercase(Locale.ROOT)
                                .contains("error") || title.contains("blank")
                        ) {
                            if (!title.contains("http")) {
                                (host as NativeViewEntryImpl).pageVisible = true
                            }
                        }
                    }
                }

            }

            7 -> {
                WebViewEx.injectJsBridge(host as WebViewEx, view)
            }

            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * Only id 7 intercepts prompts, and only when the view is a WebViewEx and the message starts
     * with "MyApp:". Everything else gets the default prompt handling.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        when (id) {
            7 -> {
                if (view is WebViewEx) {
                    val webViewEx = host as WebViewEx
                    if (message != null && message.startsWith("MyApp:")) {
                        // Removes the six-character "MyApp:" prefix. The rest must be a JSON
                        // object with string keys "obj" and "func" and an array "args", for
                        // example {"obj":"a","func":"b","args":[1]}. A missing key throws and is
                        // caught below.
                        val msg = message.substring(6)
                        try {
                            val jsonObject = JSONObject(msg)
                            val interfaceId = jsonObject.getString("obj")
                            val methodName = jsonObject.getString("func")
                            val jsonArray: JSONArray? = jsonObject.getJSONArray("args")

                            val jsonArray1 = jsonArray
                            // An empty args array becomes null rather than an empty array, so
                            // invokeJsInterface receives null for a call with no arguments.
                            val args: Array<Any?>? = if (jsonArray1 != null && jsonArray1.length() > 0) {
                                Array(jsonArray1.length()) { index ->
                                    jsonArray1[index]
                                }
                            } else {
                                null
                            }

                            // The call is sent through the host. A true result returns true, which
                            // tells the WebView that the prompt has been consumed.
                            val invoke = webViewEx.invokeJsInterface(result, interfaceId, methodName, args)
                            if (invoke) {
                                return true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // On a parse failure or a false result, the prompt result is cancelled and
                        // control then falls through to the superclass call.
                        result?.cancel()
                    }
                }
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            else -> {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
        }
    }
}
