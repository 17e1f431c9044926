package hik.common.os.webview.router

import android.app.Activity

/**
 * 把一个 Activity 当成一个独立的 Web 页面
 *
 *
 * Activity 通过 intent.getStringExtra("url") 和 intent.getStringExtra("params") 获取 url 、 params
 */
@Deprecated("use HPCCommonWebRouter")
abstract class ActivityWebRouter(private val activity: Activity) : CommonWebRouter(), WebRouter {

    /**
     * @throws IllegalStateException 如果没有 url 对应的 key：url ，
     */
    override val url: String
        get() = activity.intent?.getStringExtra("url") ?: throw IllegalStateException("URL Cannot be null")

    override val param: String?
        get() = activity.intent?.getStringExtra("params")

    /**
     * @see android.app.Activity.finish
     */
    override fun pop(routerInfo: RouterInfo?) {
        activity.finish()
    }

    override fun dismiss() {

    }

    override fun present(info: Present) {

    }
}
