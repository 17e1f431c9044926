/*
 * Builder that gathers optional dependencies and extra protocol modules. install then registers
 * the built-in JS protocols, exposes them to the page as the App interface when allowed, copies a
 * JSESSIONID cookie into the WebView cookie store and returns a lifecycle-bound WebStarter.
 * Setters only store values and can run in any order before install. Unset values fall back to
 * WebGlobal, and statistics or Sadp support is skipped when neither source has one.
 */
package hik.common.os.webview.setup

import android.text.TextUtils
import android.webkit.CookieManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import hik.common.os.webview.JsonConvertor
import hik.common.os.webview.ModulePartContainer
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.basic.BasicProtocol
import hik.common.os.webview.basic.EventProtocol
import hik.common.os.webview.basic.NativeBasicProtocol
import hik.common.os.webview.basic.Persistence
import hik.common.os.webview.basic.PersistentProtocol
import hik.common.os.webview.basic.SadpFunctions
import hik.common.os.webview.basic.SadpProtocol
import hik.common.os.webview.basic.StatisticEvent
import hik.common.os.webview.exception.WebInstallException
import hik.common.os.webview.resolve.RealJsInterface
import hik.common.os.webview.resolve.ReflectDispatcher
import hik.common.os.webview.router.RouterProtocol
import hik.common.os.webview.router.WebRouter
import hik.common.os.webview.ui.UiProtocol
import hik.common.os.webview.ui.UiProvider
import hik.common.os.webview.utils.UrlHelper
import hik.common.os.webview.utils.WLog

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebInstaller(private val activity: FragmentActivity) {

    /**
     * A null field means install uses WebGlobal's value instead.
     */
    private var sadpFunctions: SadpFunctions? = null
    private var uiProvider: UiProvider? = null
    private var jsonConvertor: JsonConvertor? = null
    private var persistence: Persistence? = null
    private var statisticEvent: StatisticEvent? = null
    /**
     * Holds every registered module keyed by its runtime class; install hands it to
     * ReflectDispatcher, which routes JS calls to these modules.
     */
    private val container: ModulePartContainer = ModulePartContainer()
    private var cookieJar: CookieJar? = null


    /**
     * 设置 CookieJar，安装时从中取出 JSESSIONID 同步到 WebView
     */
    fun synCookies(cookieJar: CookieJar?): WebInstaller {
        this.cookieJar = cookieJar
        return this
    }

    /**
     * 未设置时使用 WebGlobal 提供的 UiProvider ， 用户可以自己定制一个 {@link hik.common.os.webview.ui.UiProvider} 覆盖它
     */
    fun uiProvider(uiProvider: UiProvider): WebInstaller {
        this.uiProvider = uiProvider
        return this
    }

    /**
     * 未设置时使用 WebGlobal 提供的 JsonConvertor
     */
    fun jsonConvertor(jsonConvertor: JsonConvertor): WebInstaller {
        this.jsonConvertor = jsonConvertor
        return this
    }

    /**
     * 未设置时使用 WebGlobal 提供的 Persistence
     */
    fun persistence(persistence: Persistence): WebInstaller {
        this.persistence = persistence
        return this
    }

    /**
     * 未设置时使用 WebGlobal 中的配置，都没有配置则不生效
     */
    fun sadpFunctions(functions: SadpFunctions): WebInstaller {
        this.sadpFunctions = functions
        return this
    }

    /**
     * 未设置时使用 WebGlobal 中的配置，都没有配置则不生效
     */
    fun statisticEvent(statisticEvent: StatisticEvent): WebInstaller {
        this.statisticEvent = statisticEvent
        return this;
    }

    /**
     * 注册一个协议模块，可以多次注册
     */
    fun register(module: Any): WebInstaller {
        // The key is the module's concrete class, not any interface it implements.
        container.addModule(module::class.java, module)
        return this
    }

    /**
     * @see synCookies(cookieJar: CookieJar)
     * Cookie 携带，首次进入URL之前，把 CookieJar 中的 JSESSIONID 同步到 WebView
     */
    private fun synCookies(loadUrl: String) {
        // An empty url throws instead of being skipped, and install does not catch it, so an empty
        // router url makes install fail with IllegalArgumentException.
        if (TextUtils.isEmpty(loadUrl)) {
            throw IllegalArgumentException("synCookies loadUrl is null")
        }
        // A url that okhttp cannot parse as http or https only logs and skips cookie sync.
        val loginUrl = loadUrl.toHttpUrlOrNull()
        if (loginUrl == null) {
            WLog.d("synCookies HttpUrl.parse(loadUrl) is null")
            return
        }
        doSetCookieAction(loginUrl,loadUrl)
    }

    private fun doSetCookieAction(loginUrl: HttpUrl,loadUrl: String){
        // Without a jar from synCookies(cookieJar), CookieManager is never touched.
        val jar = cookieJar ?: run { WLog.d("cookieJar is null"); return }
        val loginUrlString = loginUrl.toUrl().toString()
        if (TextUtils.isEmpty(loginUrlString)){
            WLog.d("loginUrl is isEmpty")
            return
        }
        val rootDomain = UrlHelper.getRootDomain(loginUrlString)
        if (TextUtils.isEmpty(rootDomain)) {
            WLog.d("rootDomain is isEmpty")
            return
        }

        WLog.d("rootDomain is： " + rootDomain)

        //getScheme
        var scheme = UrlHelper.getScheme(loginUrlString)
        if (TextUtils.isEmpty(scheme)) {
            scheme = "https"
        }
        val domainString = "$scheme://$rootDomain"
        WLog.d("rootUrl is： $domainString")

        // Cookies are looked up for the parsed url, which is the platform url when install got
        // one, while loadUrl only receives them.
        val cookies: List<Cookie> = jar.loadForRequest(loginUrl)
        val cookieSyncManager = CookieManager.getInstance()
        cookieSyncManager.setAcceptCookie(true)

        for (cookie in cookies) {
            val cookieString = "${cookie.name}=${cookie.value}"
            // Only the first cookie named JSESSIONID, in any letter case, is copied; all others
            // are ignored.
            if (cookie.name.equals("JSESSIONID",true)){    //查找JSESSIONID对应的值
                cookieSyncManager.setCookie(loadUrl, cookieString)
                // The second copy covers the root domain and every path, so subdomain pages also
                // send it; for example, JSESSIONID=abc with example.com gives JSESSIONID=abc;
                // path=/; domain=.example.com;.
                cookieSyncManager.setCookie(domainString, "$cookieString; path=/; domain=.$rootDomain;")
                break
            }
        }
        // Flushes even when no JSESSIONID was found.
        cookieSyncManager.flush()
    }

    private fun synCookies(platformUrl: String, loadUrl: String) {
        if (TextUtils.isEmpty(loadUrl)) {
            throw IllegalArgumentException("synCookies loadUrl is null")
        }

        if (TextUtils.isEmpty(platformUrl)) {
            throw IllegalArgumentException("synCookies platformUrl is null")
        }

        val platformUrl = platformUrl.toHttpUrlOrNull()
        if (platformUrl == null) {
            WLog.d("synCookies HttpUrl.parse(platformUrl) is null")
            return
        }

        doSetCookieAction(platformUrl,loadUrl)
    }

    /**
     * @param lifecycleOwner 为空时使用 activity 的生命周期
     * @return WebStarter
     */
    @JvmOverloads
    @Throws(WebInstallException::class)
    fun install(
            webView: WrapperWebView,
            router: WebRouter,
            lifecycleOwner: LifecycleOwner? = null,
            platformUrl:String? = null
    ): WebStarter {

        // WebGlobal is the innermost receiver, so bare names resolve to its members before the
        // builder's; this@WebInstaller reaches the builder's own fields.
        with(WebGlobal) {

            register(BasicProtocol(activity,displayCutoutHeight))
            register(NativeBasicProtocol(activity,emailResultLauncher))
            val provider = this@WebInstaller.uiProvider ?: uiProvider(activity, webView)
            register(UiProtocol(provider))
            val curPersistence = this@WebInstaller.persistence ?: persistence(activity)
            register(PersistentProtocol(curPersistence))
            val eventService = this@WebInstaller.statisticEvent ?: statisticEvent
            eventService?.also {
                val protocol = EventProtocol(it)
                register(protocol)
                // The load timer starts here, before the bridge is added and cookies are synced.
                protocol.recordStartLoadTime()      //时间戳计算开始
            }

            //增加Sadp模块
            val curSadpFunctions = this@WebInstaller.sadpFunctions ?: sadpFunctions
            curSadpFunctions?.also { register(SadpProtocol(it)) }

            register(RouterProtocol(router))
            val convertor = this@WebInstaller.jsonConvertor ?: jsonConvertor
            // Built after all built-in protocols are registered, so the dispatcher's container
            // holds them together with modules added through register().
            val dispatcher: ReflectDispatcher = ReflectDispatcher(container, convertor)
            val debuggable = isDebuggable
            // The bridge is added only for a whitelisted router url or a debuggable build;
            // otherwise the page gets no App object.
            if (UrlHelper.inWhiteList(router.url) || debuggable){
                try {
                    webView.addJavascriptInterface(
                            RealJsInterface(dispatcher, convertor, webView.webView),
                            "App")
                } catch (e: Throwable) {
                    throw WebInstallException("addJavascriptInterface failed", e)
                }
            }

            //非白名单，注销WebView 关闭事件回调
            if (!UrlHelper.inWhiteList(router.url)){
                // Checked apart from the bridge, so a debuggable build with a non-whitelisted url
                // gets both the bridge and setCloseAction.
                webView.setCloseAction()
            }

            //Cookie 携带
            if (!TextUtils.isEmpty(platformUrl)){
                synCookies(platformUrl!!,router.url)
            }else{
                synCookies(router.url)
            }

            // The WebStarter observes lifecycleOwner, or the activity when none is given.
            return WebStarter(webView, router).also {
                (lifecycleOwner ?: activity).lifecycle.addObserver(it)
            }//lifecycleOwner 为空时使用 activity
        }
    }
}
