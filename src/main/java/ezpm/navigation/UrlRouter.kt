/*
 * Rewrites URLs for routing and sends them through UniversalRouter. routeUrl removes the lan
 * parameter first, pushes the URL, and then may schedule the activity to finish. resolveRouterType
 * checks fixed prefixes first, then the shared CommonService, then the http prefix.
 */
package ezpm.navigation

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import ezpm.util6.SystemUtils
import app.webview.FinishActivityTask

import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.utils.RouterType

/**
 * UI 层路由调度入口：
 * - `addLanguage(url)`：按照当前语言环境补齐语言参数。
 * - `stripFragment(url)`：去掉链接末尾的 fragment。
 * - `routeUrl(activity,url)`：通过 UniversalRouter 跳转，并在 appclosepage=1 时关闭页面。
 * - `resolveRouterType(url)`：判断链接应走哪种跳转通道。
 * - `removeLanguageParam(url)`：去掉 lan 参数。
 */
object UrlRouter {

    /**
     * The lazy delegate reads BaseActivity.commonService once on first access and then keeps that
     * value for the life of the object.
     */
    val commonService: CommonService? by lazy {
        BaseActivity.commonService.value
    }

    fun addLanguage(url: String): String = UrlHelper.urlAddLanguage(url, SystemUtils.getAppLocale().language)

    fun stripFragment(loadUrl: String): String {
        // Only the fragment text is removed, so the '#' stays, e.g. "a/b#top" becomes "a/b#"; with
        // no fragment, "" is removed and the URL is unchanged.
        val fragment = Uri.parse(loadUrl).fragment ?: ""
        return loadUrl.removeSuffix(fragment)
    }

    fun routeUrl(activity: Activity?, url: String) {
        if (activity == null) {
            return
        }
        val strippedUrl = removeLanguageParam(url)
        // The push happens before the appclosepage check, so the page is opened whatever that
        // parameter says.
        UniversalRouter.push(activity, strippedUrl)
        if (strippedUrl.contains("appclosepage=")) {
            val appClosePageList = strippedUrl.split("?")
            if (appClosePageList.size > 1) {
                for (param in appClosePageList.subList(1, appClosePageList.size)) {
                    for (parameter in param.split("&")) {
                        if (parameter.contains("appclosepage=")) {
                            val parameters = parameter.split("=")
                            if (parameters.size == 2) {
                                if (parameters[1] == "1") {
                                    // Finishing is posted on the main looper 500 ms later rather
                                    // than run at once.
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        FinishActivityTask(activity, 1),
                                        500
                                    )
                                }
                            }
                            // The scan stops at the first parameter containing "appclosepage=",
                            // whatever its value, so later occurrences are ignored.
                            return
                        }
                    }
                }
            }
        }
    }

    fun resolveRouterType(url: String): RouterType = when {
        url.startsWith("universalRouter") -> RouterType.UniversalRouter
        url.startsWith("universalrouter") -> RouterType.UniversalRouter
        url.startsWith("universalRouter://") -> RouterType.UniversalRouter
        // A null commonService makes this comparison false, so the check falls through to the http
        // test.
        commonService?.isUniversalLink(url) == true -> RouterType.UniversalLink
        else -> {
            // Any other non-empty URL starting with "http" is FullLink; everything else, empty
            // strings included, is Default.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                RouterType.FullLink
            } else {
                RouterType.Default
            }
        }
    }

    fun removeLanguageParam(url: String): String {
        return try {
            val uri = Uri.parse(url)
            val newUri = uri.buildUpon().run {
                clearQuery()
                uri.queryParameterNames.filter {
                    it != "lan"
                }.forEach { key ->
                    uri.getQueryParameters(key)?.forEach { value ->
                        appendQueryParameter(key, value)
                    }
                }
                build()
            }
            newUri.toString()
        } catch (e: Exception) {

            // The fallback returns a URL without '?' unchanged, and it drops the '?' entirely when
            // lan was the only parameter, e.g. "p?lan=en" becomes "p".
            val paramUrlList =  url.split("?").takeIf {it.size > 1}
            paramUrlList?.let {
                val orginPath = paramUrlList[0]
                val queryParams = paramUrlList[1].split("&")
                val queryParamsRemovedLan = queryParams.filter {
                    !it.startsWith("lan=")
                }
                val queryParamsRemovedLanStr =  queryParamsRemovedLan.joinToString("&")
                val queryStr = if (queryParamsRemovedLanStr.isNotEmpty()) "?" + queryParamsRemovedLanStr else ""
                return orginPath + queryStr
            }
            return url
        }
    }
}
