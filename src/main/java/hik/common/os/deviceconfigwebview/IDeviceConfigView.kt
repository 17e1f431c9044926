/*
 * Declares what a host expects from a web view that loads device configuration pages. It covers
 * exposing native objects to JavaScript, loading plain URLs or pages served through ISAPI or OTAP
 * clients, navigating back and calling named JavaScript functions. The load methods share one
 * shape: device info, a protocol parameter, a URI and a callback for loading, verification and
 * exit events. Optional builder configs, protocol objects and listeners default to null. The OTAP
 * variants differ in how requests are intercepted: either a URL list with a listener, or a single
 * URL with a lambda that returns a pair of an Int and a String.
 */
package hik.common.os.deviceconfigwebview

import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.request.IOTAPProtocol

/**
 * 动态网页加载视图
 */
interface IDeviceConfigView {

    /**
     * Since obj is typed Any, the interface puts no type limit on the object exposed under
     * interfaceName.
     */
    fun addJavascriptInterface(obj: Any, interfaceName: String)

    /**
     * This overload takes only a bare URL, unlike the loadUrl overload that builds requests from
     * device info and an ISAPI parameter.
     */
    fun loadUrl(url: String): Unit

    fun onBackPress(): Unit

    fun clear()

    /**
     * Lets a host ask whether back navigation is possible, separately from onBackPress, which
     * returns nothing.
     */
    fun canGoBack(): Boolean

    /**
     * Takes a new ip and port for the device; at this level the Int port carries no range limit.
     */
    fun updateDeviceParam(ip: String, port: Int): Unit

    /**
     * 是否使用预加载的WebView，埋点数据使用
     */
    fun isUsingPreloadedWebView():Boolean = false

    /**
     * 加载ISAPI资源
     */
    fun loadISAPIUrl(
            info: DeviceInfo, param: ISAPIRequestParam, uri:String, isConsoleLogOpen:Boolean,
            callback: IDeviceConfigCallback, buildConfig: IBuilderConfig? = null,
            iSAPIRequestProtocol: ISAPIRequestProtocol? = null, requestListener: InterceptRequestListener? = null
    ): Unit

    /**
     * 加载OTAP URL请求相关数据
     * @param info 设备信息
     * @param interceptorUrls 需要进行请求拦截的url
     * @param interceptListener 进行请求拦截的类
     */
    fun loadInterceptOtapUrl(
            info: DeviceInfo, otapParam: OTAPParam, uri:String,
            isConsoleLogOpen:Boolean, callback: IDeviceConfigCallback,
            buildConfig: IOTAPBuilderConfig? = null, interceptorUrls: List<String>,
            interceptListener: InterceptRequestListener? = null
    ): Unit

    /**
     * 加载OTAP URL请求相关数据
     * @param info 设备信息
     * @param interceptorUrls 需要进行请求拦截的url
     * @param interceptListener 进行请求拦截的类
     * @param otapProtocol 自定义OTAP协议
     */
    fun loadInterceptOtapUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri:String,
        isConsoleLogOpen:Boolean, callback: IDeviceConfigCallback,
        buildConfig: IOTAPBuilderConfig? = null, interceptorUrls: List<String>,
        interceptListener: InterceptRequestListener? = null, otapProtocol: IOTAPProtocol? = null
    ): Unit

    /**
     * 加载OTAP URL请求相关数据
     * @param info 设备信息
     * @param interceptorUrl 需要进行拦截的url，仅一个url，使用[interceptCallback]作为拦截的回调
     * @param interceptCallback 拦截的回调，在此处返回自定义数据
     */
    @Deprecated("loadInterceptOtapUrl")
    fun loadInterceptUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri:String, isConsoleLogOpen:Boolean,
        callback: IDeviceConfigCallback, buildConfig: IOTAPBuilderConfig? = null,
        interceptorUrl: String, interceptCallback: ((String, mutableMapOf: Map<String, String>,
                                                     body: String) -> Pair<Int, String>)? = null
    ): Unit

    /**
     * 加载OTAP URL请求相关数据
     */
    fun loadOTAPUrl(
        info: DeviceInfo, otapParam: OTAPParam, uri:String, isConsoleLogOpen:Boolean,
        callback: IDeviceConfigCallback, buildConfig: IOTAPBuilderConfig? = null
    ): Unit

    /**
     * 加载URL请求相关数据
     */
    fun loadUrl(
            info: DeviceInfo, param: ISAPIRequestParam, uri:String, callback: IDeviceConfigCallback,
            buildConfig: IBuilderConfig? = null, iSAPIRequestProtocol: ISAPIRequestProtocol? = null
    ): Unit

    /**
     * 执行javascript 对应window上注册的方法
     * @param method js方法名称
     * @param param 给js对应方法传递的参数，需要提前转成String类型
     */
    fun evaluateJavaScriptWithFunction(method: String, param: String)

}
