package hik.common.os.webview.router

/**
 * 这个路由器用于控制底层，跳转基类 WebView 、连接 URL 、 参数
 *
 * @see hik.common.os.webview.setup.WebStarter 对启动参数的衔接
 * @see hik.common.os.webview.router.CommonWebRouter 会有部分共有代码
 */
interface WebRouter {

    /**
     * 首次进入的地址
     */
    val url: String

    /**
     * 首次进入时传递的参数
     */
    val param: String?

    /**
     * 这个选择性地实现，出入栈操作可以返回结果，也可以不返回结果。
     *
     * 如果需要支持结果返回，请自行构建一个导航栈，并且实现出入栈方法。可以参考 {@link hik.common.os.webview.router.ActivityWebRouter}
     * 的实现，其中在子类中，将它的 ActivityWebRouter#pop 覆写掉
     */
    fun pop(routerInfo: RouterInfo? = null)

    /**
     * 这个是 h5 上报的出栈行为
     */
    fun dismiss()

    /**
     * 这个选择性地实现，出入栈操作可以返回结果，也可以不返回结果。
     *
     * 如果需要支持结果返回，请自行构建一个导航栈，并且实现出入栈方法。
     */
    fun push(routerInfo: RouterInfo)

    /**
     * 这个选择性地实现，出入栈操作可以返回结果，也可以不返回结果。
     *
     * 如果需要支持结果返回，请自行构建一个导航栈，并且实现出入栈方法。
     */
    fun present(info: Present)
}
