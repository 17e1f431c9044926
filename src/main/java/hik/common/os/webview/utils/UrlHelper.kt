/*
 * Holds URL string helpers used by the web view: joining paths, stripping fragments, reading
 * domains and schemes, matching a whitelist obtained through ARouter, and appending a language
 * parameter. urlIsAvailableByPingAsync combines a host ping with an HTTP probe from WNetUtil on a
 * background thread. It coordinates the two callbacks through per-call IntRef flags and two shared
 * monitor objects, then reports a single Boolean to the consumer.
 */
package hik.common.os.webview.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.util.Consumer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import hik.common.os.webview.arouter.WebViewService
import kotlin.jvm.internal.Ref

object UrlHelper {

/**
 * 拼接 URL
 */
@JvmStatic
fun concatUrl(baseUrl: String, path: String): String {
    val rootUrl = getBaseUrl(baseUrl).removeSuffix("/")
    val modifiedPath = if (path.startsWith("/")) {
        path
    } else {
        "/$path"
    }
    return "${rootUrl}$modifiedPath"
}


/**
 * 获取除去 # 以后的地址串
 */
@JvmStatic
fun getBaseUrl(loadUrl: String): String {
    val fragment = Uri.parse(loadUrl)?.fragment ?: ""
    return loadUrl.removeSuffix(fragment)
}

/**
 * 获取地址中的 root domain
 */
@JvmStatic
fun getRootDomain(url: String): String? {
    if (TextUtils.isEmpty(url)) {
        throw IllegalArgumentException("getRootDomain param url is null")
    }
    // 先通过 TopDomainUtil 获取根域名
    val rootDomain = TopDomainUtil.getTopDomain(url)
    // 获取不到时使用地址中的 host
    if (TextUtils.isEmpty(rootDomain)) {
        // If parsing throws, control falls through and the empty rootDomain is returned.
        try {
            val host = Uri.parse(url).host
            return host ?: ""
        } catch (e: Exception) {
            WLog.d("getRootDomain exception: ${e.printStackTrace()}")
        }
    }
    return rootDomain
}

/**
 * 获取地址中的协议
 */
@JvmStatic
fun getScheme(url: String): String? {
    var scheme: String? = ""
    if (TextUtils.isEmpty(url)) {
        throw IllegalArgumentException("getScheme param url is null")
    }
    try {
        // A URL without a scheme, such as "a/b", yields null here.
        scheme = Uri.parse(url).scheme
    } catch (e: Exception) {
        e.printStackTrace()
        WLog.d("getScheme exception: $e")
    }
    return scheme
}

/**
 * 地址是否被包含在白名单地址中
 */
@JvmStatic
fun inWhiteList(url: String?): Boolean {
    val whiteList = ARouter.getInstance().navigation(WebViewService::class.java)
        .urlWhiteList
    for (white in whiteList) {
        // Kotlin binds && tighter than ||, so this reads as (url != null && matchesWhiteEntry) ||
        // sameHost.
        if (url != null && matchesWhiteEntry(url, white) || sameHost(url, white)) {
            // Empty entries never produce a match, even when sameHost would be true.
            if (white.isNotEmpty()) {
                return true
            }
        }
    }
    return false
}

/**
 * 白名单项可为域名（匹配 host 及其子域名）或地址前缀（需在路径边界处结束）
 */
private fun matchesWhiteEntry(url: String, white: String): Boolean {
    if (white.isEmpty()) {
        return false
    }
    val host = Uri.parse(url).host ?: ""
    // A leading dot is dropped, so ".example.com" matches both "example.com" and "m.example.com",
    // case-insensitively.
    val domain = white.removePrefix(".")
    if (host.isNotEmpty() && domain.isNotEmpty() &&
        (host.equals(domain, true) || host.endsWith(".$domain", true))
    ) {
        return true
    }
    if (!url.startsWith(white)) {
        return false
    }
    if (url.length == white.length || white.endsWith("/")) {
        return true
    }
    return url[white.length] in "/?#"
}

@JvmStatic
fun sameHost(originUrl: String?, targetUrl: String?): Boolean {
    if (originUrl.isNullOrEmpty() || targetUrl.isNullOrEmpty()) {
        return false
    }
    val originHost = Uri.parse(originUrl).host
    val targetHost = Uri.parse(targetUrl).host
    // A URL with no host never counts as the same host. The comparison is case-sensitive.
    return originHost != null && originHost == targetHost
}

/**
 * 给 url 加上 lan
 */
@JvmStatic
fun urlAddLanguage(url: String, language: String): String {
    var u = url
    if (u.contains("lan=")) return u
    if (u.endsWith("/")) u = u.removeSuffix("/")
    return if (u.contains("?")) {
        "$u&lan=$language"
    } else {
        "$u?lan=$language"
    }
}

/**
 * 通过 ping 和建立连接检测地址是否可用，结果回调给 consumer
 */
@JvmStatic
fun urlIsAvailableByPingAsync(url: String?, consumer: Consumer<Boolean>) {
    if (TextUtils.isEmpty(url)) {
        WLog.d("urlIsAvailableByPingAsync url is null")
        consumer.accept(false)
        return
    }
    var netIsConnected = false
    try {
        val connectivityManager = Utils.getApp()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception here leaves netIsConnected false, so the checks below still run.
        netIsConnected = if (Build.VERSION.SDK_INT >= 28) {
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting
        } else {
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_DUN)
                .isConnectedOrConnecting
        }
    } catch (ignored: java.lang.Exception) {
    }
    // 非 http 地址，或上面检测的网络已连接时，不做检测，直接视为可用
    if (url == null || !url.startsWith("http") || netIsConnected) {
        consumer.accept(true)
        return
    }
    val host = Uri.parse(url).host
    if (host == null || TextUtils.isEmpty(host)) {
        WLog.d("urlIsAvailableByPingAsync host is null")
        consumer.accept(false)
        return
    }
    try {
        // The task starts the ping and the connection probe together. Each callback stores -1
        // (pending), 0 or 1 and then notifies its lock.
        ThreadUtils.executeByCached(object : ThreadUtils.SimpleTask<Boolean>() {
            @Throws(Throwable::class)
            override fun doInBackground(): Boolean {
                val pingResult = Ref.IntRef()
                pingResult.element = -1
                NetworkUtils.isAvailableByPingAsync(host!!, { isAvailable ->
                    WLog.d("urlIsAvailableByPingAsync ping is isAvailable = $isAvailable")
                    pingResult.element = if (isAvailable) 1 else 0
                    try {
                        synchronized(pingLock) {
                            pingLock!!.notifyAll()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                })
                val aResult = Ref.IntRef()
                aResult.element = -1
                getBaseUrl(url)?.let {
                    WNetUtil.canOpenConnection(it) { isAvailable ->
                        WLog.d("urlIsAvailableByPingAsync OpenConnection is isAvailable = $isAvailable")
                        aResult.element = if (isAvailable) 1 else 0
                        try {
                            synchronized(canOpenConnectionLock) { canOpenConnectionLock.notifyAll() }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The ping result is awaited first. A successful ping or an already successful
                // probe returns true without waiting for the other.
                if (pingResult.element == -1) {
                    try {
                        synchronized(pingLock) {
                            while (pingResult.element == -1) pingLock.wait()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                if (pingResult.element != 1 && aResult.element != 1) {
                    // The code waits for the probe only while it is still pending. For example,
                    // ping 0 and probe pending, then probe 1, gives true; ping 0 and probe 0 gives
                    // false.
                    if (aResult.element == -1) {
                        try {
                            synchronized(canOpenConnectionLock) {
                                while (aResult.element == -1) canOpenConnectionLock.wait()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        return aResult.element == 1
                    }
                    return false
                }
                return true
            }

            override fun onSuccess(aBoolean: Boolean) {
                WLog.d("urlIsAvailableByPingAsync zip is isAvailable = $aBoolean")
                consumer.accept(aBoolean)
            }

            // A task failure or cancellation reports the URL as available.
            override fun onFail(t: Throwable?) {
                consumer.accept(true)
            }

            override fun onCancel() {
                consumer.accept(true)
            }
        })
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // If the task cannot be scheduled, the URL is still reported as available.
        consumer.accept(true)
    }
}

/**
 * These locks are shared by every concurrent check. notifyAll wakes all waiters, and each waiter's
 * while loop re-checks its own flag before continuing.
 */
private val canOpenConnectionLock = java.lang.Object()
private val pingLock = java.lang.Object()
}
