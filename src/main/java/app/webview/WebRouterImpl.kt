/*
 * Web router that opens, closes and unwinds pages for an H5 container activity. URL and params
 * come from the constructor, or from the activity's intent extras when those are empty. Push and
 * present both send a target URL through dispatchKt, which picks a handler from the router type
 * resolved by UrlRouter. Pop reports any result through resultCallback, then finishes pages
 * recorded in ScriptDispatcher.activityByUrl before finishing this activity. A push that opens a
 * universal-router case page with closeCurrent defers finishing to an ActivityFinishWatcher
 * instead of finishing at once.
 */
package app.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import ezpm.composewrappers.SwitchLambda
import ezpm.navigation.UrlRouter
import ezpm.webview5.ScriptDispatcher
import ezpm.routing.ThemeAccessor as BasePresentFragment
import ezpm.util4.AppHelpers
import hik.common.os.webview.router.CommonWebRouter
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.common.os.webview.router.WebRouter
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.model.H5Result
import hik.hpc.webview.utils.RouterType

/**
 * [WebRouter][hik.common.os.webview.router.WebRouter] 实现。
 * 用于在 H5 页面跳转或关闭当前页面。
 */
class WebRouterImpl(
    val activity: BaseActivity,
    url: String?,
    param: String?,
    callback: BasePresentFragment,
    resultCallback: ((Any?) -> Any?)?
) : CommonWebRouter(), WebRouter {
    private val startUrl: String? = url
    private val params: String? = param
    val callback: BasePresentFragment = callback

    val resultCallback: ((Any?) -> Any?)? = resultCallback
    /**
     * May be null; it is dereferenced only when a URL resolves to UniversalLink.
     */
    private val service: CommonService? = AppHelpers.getCommonService()

    override fun dismiss() {
        // Closing goes through the callback's finishStacked rather than finishing the activity
        // directly.
        callback.finishStacked()
    }

    override val param: String? get() {
        // TextUtils.isEmpty treats null and "" alike, so an empty constructor value also falls
        // back to the intent's "params" extra, which may itself be null.
        return if (!TextUtils.isEmpty(params)) {
            params
        } else activity.getIntent()?.getStringExtra("params")
    }

    override val url: String get() {
        // startUrl is non-null in this branch because isEmpty returned false; when both sources
        // are missing, reading url throws IllegalStateException.
        return if (!TextUtils.isEmpty(startUrl)) {
            startUrl!!
        } else activity.getIntent()?.getStringExtra("url")
            ?: throw IllegalStateException("URL Cannot be null")
    }

    override fun pop(routerInfo: RouterInfo?) {
        if (routerInfo != null && routerInfo.result != null && resultCallback != null) {
            // Here url is still this router's own url property, because the local url below is not
            // yet declared, so a missing URL throws before any page is closed.
            resultCallback.invoke(H5Result(routerInfo.result, url))
        }
        if (routerInfo != null) {
            val activityList = ScriptDispatcher.activityByUrl
            val url = routerInfo.url
            val before = routerInfo.before
            // Matching is by substring (key.contains(url)). With entries A, B, C and a target
            // matching B, C is collected, B is collected only when before is true, and the loop
            // stops. If no key matches, every entry is collected.
            if (!TextUtils.isEmpty(url) && activityList.containsKey(url)) {
                val list: MutableList<Activity> = ArrayList<Activity>()
                val array: MutableList<MutableMap.MutableEntry<String, BaseActivity>> =
                    ArrayList<MutableMap.MutableEntry<String, BaseActivity>>(activityList.entries)
                // The iterator starts past the last element so that previous() walks the snapshot
                // from the end.
                val iterator: MutableListIterator<MutableMap.MutableEntry<String, BaseActivity>> =
                    array.listIterator(array.size)
                // 从最新的页面往回关闭，直到遇到目标 url 对应的页面
                while (iterator.hasPrevious()) {
                    val pair: MutableMap.MutableEntry<String, BaseActivity> = iterator.previous()
                    val key: String = pair.key
                    if (!key.contains(url)) {
                        activityList[key]?.let { list.add(it) }
                    } else {
                        if (before) {
                            activityList[key]?.let { list.add(it) }
                        }
                        break
                    }
                }
                for (item in list) {
                    item.finish()
                }
                // The current activity is finished in every branch, whether or not pages were
                // unwound.
                activity.finish()
                return
            }
            activity.finish()
            return
        }
        activity.finish()
    }

    override fun present(info: Present) {
        // The lambda is built with info and this router; the current activity is finished
        // afterwards only when closeCurrent is set.
        val typeKt: RouterType = UrlRouter.resolveRouterType(info.url)
        dispatchKt(
            typeKt, info.url, SwitchLambda(5, this, info)
        )
        if (info.closeCurrent) {
            activity.finish()
        }
    }

    override fun push(routerInfo: RouterInfo) {
        var isAddAnimation: Boolean = false
        // A failed browser launch is printed and the current page stays open; isAddAnimation
        // stays false here.
        if (routerInfo.openBrowser) {
            try {
                val uri: Uri? = Uri.parse(routerInfo.url)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        } else {
            val type: RouterType = UrlRouter.resolveRouterType(routerInfo.url)
            // True only when the URL resolves to UniversalRouter and contains either
            // "ep_case_submit" or "ep_case_home".
            isAddAnimation = type === RouterType.UniversalRouter && (routerInfo.url.contains(
                "ep_case_submit"
            ) || routerInfo.url.contains(
                "ep_case_home"
            ))
            dispatchKt(
                type,
                routerInfo.url,
                SwitchLambda(
                    6,
                    routerInfo, this
                )
            )
            if (isAddAnimation) {
                // Zero resources for both enter and exit suppress the transition for the page just
                // routed to.
                activity.overridePendingTransition(0, 0)
            }
        }
        if (routerInfo.closeCurrent) {
            // With the transition suppressed, finishing waits until another activity resumes.
            // ActivityFinishWatcher then posts the finish 500 ms later, and it does nothing if
            // this activity is destroyed first.
            if (isAddAnimation) {
                val application: Application? = activity.getApplication()
                application!!.registerActivityLifecycleCallbacks(
                    ActivityFinishWatcher(
                        activity,
                        application
                    )
                )
            } else {
                activity.finish()
            }
        }
    }

    private fun dispatchKt(
        type: RouterType,
        url: String?,
        function: (Any?) -> Any?
    ) {
        // UniversalLink requires service to be non-null and strips the language parameter. Types
        // other than UniversalLink and UniversalRouter go to the given function with the type.
        when (type) {
            RouterType.UniversalLink -> service!!.openUniversalLink(
                activity,
                UrlRouter.removeLanguageParam(url!!)
            )

            RouterType.UniversalRouter -> UrlRouter.routeUrl(activity, url!!)

            else -> function.invoke(type)
        }
    }
}
