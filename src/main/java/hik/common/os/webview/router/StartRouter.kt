/*
 * Router for the first page: url and param come from the constructor, while pop, dismiss and
 * present do nothing.
 */
package hik.common.os.webview.router

/**
 * 第一个页面的路由。采用构造参数注入，简化
 */
@Deprecated("use HPCCommonWebRouter")
abstract class StartRouter(
        override val url: String,
        override val param: String? = null
) : CommonWebRouter(), WebRouter {

    override fun pop(routerInfo: RouterInfo?) {

    }

    override fun dismiss() {

    }

    override fun present(info: Present) {
        
    }
}
