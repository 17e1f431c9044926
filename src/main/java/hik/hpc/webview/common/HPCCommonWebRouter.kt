/*
 * Turns navigation requests from web pages into Android activity changes for one host activity.
 * present and push classify each target URL with RouterParserUtils.resolveRouterType and send it
 * through route. There, universal links and routers are handled directly, FullLink URLs start a
 * new HPCWebViewActivity, and any other type goes to the ViewModelObserver callback. ActivityStack
 * is the shared state: present records the host under the target URL, and pop later finishes the
 * pages recorded after a given URL.
 */
package hik.hpc.webview.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import hik.common.os.webview.router.CommonWebRouter
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.common.os.webview.router.WebRouter
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.model.H5Result
import hik.hpc.webview.utils.RouterParserUtils
import hik.hpc.webview.utils.RouterType
import stack.ActivityStack

class HPCCommonWebRouter(
    val activity: Activity,
    private val routerUrl: String?,
    private val routerParam: String?,
    val callback: ViewModelObserver,
    val resultCallback: ((H5Result) -> Unit)?
) : CommonWebRouter(),
    WebRouter {
    val commonService: CommonService = BaseActivity.commonService.value

    /**
     * Universal links and routers are handled here, every other type is passed to [block].
     */
    fun route(type: RouterType, url: String, block: (RouterType) -> Unit) {
        when (type) {
            RouterType.UniversalLink -> commonService.openUniversalLink(
                activity,
                RouterParserUtils.stripLanguageParam(url)
            )
            RouterType.UniversalRouter -> RouterParserUtils.routeAndCloseIfRequested(activity, url)
            else -> block(type)
        }
    }

    /**
     * Recomputed on each read: a non-empty constructor URL wins, otherwise the host intent's "url"
     * extra is used, and if neither exists any read throws IllegalStateException.
     */
    override val url: String
        get() = if (!routerUrl.isNullOrEmpty()) {
        routerUrl
    } else {
        activity.intent?.getStringExtra("url") ?: throw IllegalStateException("URL Cannot be null")
    }

    /**
     * Same fallback order as url, but a missing "params" extra yields null instead of throwing.
     */
    override val param: String?
        get() {
        return if (!routerParam.isNullOrEmpty()) {
            routerParam
        } else {
            activity.intent?.getStringExtra("params")
        }
    }

    override fun dismiss() {
        callback.dismiss()
    }

    override fun present(routerInfo: Present) {
        route(RouterParserUtils.resolveRouterType(routerInfo.url), routerInfo.url) {
            when (it) {
                RouterType.FullLink -> {
                    // A null bundle is passed for full links here, unlike push, which builds one
                    // with toNavBundle.
                    HPCWebViewActivity.start(
                        activity,
                        null,
                        routerInfo.url,
                        resultCallback
                    )
                }
                else -> {
                    // Registering the host under the target URL is what lets pop later find this
                    // entry and close the pages above it; push records nothing.
                    ActivityStack.addActivity(activity, routerInfo.url)
                    callback.onPresent(routerInfo, this)
                }
            }

        }

        // Runs after routing, so the new page has been requested before the current one finishes.
        if (routerInfo.closeCurrent) {
            activity.finish()
        }
    }

    override fun push(routerInfo: RouterInfo) {
        // Browser links skip routing. A failed launch is printed and the current page stays
        // open.
        if (routerInfo.openBrowser) {
            try {
                val uri = Uri.parse(routerInfo.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        } else {
            route(RouterParserUtils.resolveRouterType(routerInfo.url), routerInfo.url) {
                when (it) {
                    RouterType.FullLink -> {
                        val url = routerInfo.url
                        HPCWebViewActivity.start(
                            activity,
                            toNavBundle(routerInfo, url),
                            url,
                            resultCallback
                        )
                    }
                    else -> {
                        callback.onRoute(routerInfo, this)
                    }
                }

            }

        }
        if (routerInfo.closeCurrent) {
            activity.finish()
        }
    }

    override fun pop(routerInfo: RouterInfo?) {
        // The result is tagged with this router's url property, not routerInfo.url, because the
        // local url declared below is not yet in scope.
        routerInfo?.result?.let {
            resultCallback?.invoke(H5Result(it, url))
        }
        if (routerInfo != null) {
            val url = routerInfo.url
            val before = routerInfo.before
            val activityHashMap = ActivityStack.activityHashMap
            // containsKey needs an exact key, but the loop below stops at the first key that
            // merely contains url.
            if (!url.isNullOrEmpty() && activityHashMap.containsKey(url)) {
                // Collect the pages opened after the target page, and the target itself when `before` is set
                val list = ArrayList<Activity>()
                // The entries are copied into a list and walked backwards from the end; for keys
                // [A, B, C] and url A, C and B are collected, plus A when before is true.
                val iterator = activityHashMap.entries.toMutableList().listIterator(activityHashMap.size)
                while (iterator.hasPrevious()) {
                    val key = iterator.previous().key
                    if (!key.contains(url)) {
                        activityHashMap[key]?.let { list.add(it) }
                        continue
                    }
                    if (before) {
                        activityHashMap[key]?.let { list.add(it) }
                    }
                    break
                }
                for (opened in list) {
                    opened.finish()
                }
            }
        }
        // The host activity finishes on every pop, whether or not anything was matched.
        activity.finish()
    }

}
