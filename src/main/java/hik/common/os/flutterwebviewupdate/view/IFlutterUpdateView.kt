package hik.common.os.flutterwebviewupdate.view

/**
 * FlutterUpdateView implements this by passing each call to its lazily acquired web view.
 */
interface IFlutterUpdateView {
    /**
     * 加载URL
     *
     * @param moduleName 需要加载的模块名
     */
    fun loadUrl(moduleName: String)

    /**
     * 处理返回事件，外层调用表示用户点击返回按钮
     */
    fun onBackPress()

    /**
     * native 向js注入实现的接口
     */
    fun addJavascriptInterface(obj: Any, interfaceName: String)

    /**
     * 是否拦截返回事件
     */
    fun canGoBack(): Boolean

    /**
     * 清除
     */
    fun clear()
}
