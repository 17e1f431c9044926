/*
 * Helpers for web-view routing. They classify a URL by prefix or by a service check, add or strip
 * the language query parameter, trim a fragment, and push a route through UniversalRouter. After
 * the push they finish the activity when the URL carries an appclosepage flag. The push always
 * uses the URL with its language parameter already stripped.
 */
package hik.hpc.webview.utils

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.common.BaseActivity
import ezpm.service.ServiceLocator as ServiceProvider

object RouterParserUtils {

    /**
     * Looked up in the service locator on first access and reused afterwards. Both the
     * universal-link check and the language stripping read it.
     */
    private val commonService by lazy {
        ServiceProvider.getService(CommonService::class.java)
    }

    /**
     * The current activity's language must be non-null, because the !! throws otherwise. UrlHelper
     * adds it to the URL.
     */
    fun appendLanguage(url: String): String {
        val language = BaseActivity.getInstance().language
        return UrlHelper.urlAddLanguage(url, language!!)
    }

    fun removeFragment(loadUrl: String): String {
        // A missing fragment becomes empty, so the URL comes back unchanged. A fragment is removed
        // only when it is the literal end of the string.
        val fragment = Uri.parse(loadUrl).fragment ?: ""
        return loadUrl.removeSuffix(fragment)
    }

    fun routeAndCloseIfRequested(activity: Activity?, url: String) {
        // Does nothing when activity is null.
        activity?.let {
            val urlNoneLanguage = stripLanguageParam(url)
            UniversalRouter.push(activity, urlNoneLanguage)
            var isCloseActivity = false

            if (urlNoneLanguage.contains("appclosepage=")) {
                // For "page?a=2&appclosepage=1" the segments are "page" and "a=2&appclosepage=1".
                // The matching parameter splits into "appclosepage" and "1", so the activity
                // closes. Any other value, or extra '=' signs, keep it open.
                val segments = urlNoneLanguage.split("?")
                if (segments.size > 1) {
                    // The first "appclosepage=" parameter found after a '?' decides
                    for (index in 1 until segments.size) {
                        val appClose = segments[index].split("&").find { params ->
                            params.contains("appclosepage=")
                        } ?: continue
                        val close = appClose.split("=")
                        isCloseActivity = close.size == 2 && close[1] == "1"
                        break
                    }
                }
            }
            if (isCloseActivity) {
                // Finishing waits 500 ms on the main looper, so the route is pushed before the
                // activity goes away.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.finish()
                }, 500)
            }
        }
    }

    /**
     * 分析router种类.
     */
    fun resolveRouterType(url: String): RouterType {
        // The checks run in order, so the universal-router prefixes win over a universal link,
        // which wins over an http(s) URL. An empty or unmatched URL stays Default. A null service
        // skips the universal-link check.
        var routerType = RouterType.Default
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("universalRouter")
                        || url.startsWith("universalrouter")
                        || url.startsWith("universalRouter://"))) {
            routerType = RouterType.UniversalRouter
        } else if (commonService?.isUniversalLink(url) == true) {
            routerType = RouterType.UniversalLink
        } else if (!TextUtils.isEmpty(url) &&
                (url.startsWith("http") || url.startsWith("https"))
        ) {
            routerType = RouterType.FullLink
        }
        return routerType
    }

    //移除拼接的language
    fun stripLanguageParam(url: String): String {
        // Only the exact text "?lan=" or "&lan=" followed by the service's current language is
        // removed, in every occurrence, and the '?' form is tried first. With language "en",
        // "page?x=1&lan=en" becomes "page?x=1". A lan value in another language is kept.
        var result = url
        if (result.contains("lan=")) {
            val language = commonService.language
            if (result.contains("?lan=")) {
                result = result.replace("?lan=$language", "")
            } else if (result.contains("&lan=")) {
                result = result.replace("&lan=$language", "")
            }
        }
        return result
    }
}
