/*
 * Supplies the WebView module with the app's language, app type, host URL, HTTP clients and URL
 * allow-list. It also decides which URLs the app handles natively instead of loading them in the
 * page.
 */
package hik.business.os.convergence.feature.web.service

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.composeui.DelegateListener
import ezpm.util6.SystemUtils
import ezpm.navigation.UrlRouter

import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.webview.arouter.WebViewService
import hik.hpc.webview.utils.RouterType

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 提供WebViewService的实现
 */
@Route(path = "/hpcweb/web/WebServiceImpl")
class WebServiceImpl : WebViewService {

    override fun init(context: Context?) {}

    /**
     * 获取应用的语种。
     */
    override val lan: String
        get() {
        return SystemUtils.getServerLanguage()
    }

    /**
     * 获取应用的类型
     */
    override val appType: String
        get() {
        return "HPP"
    }

    /**
     * 获取应用域名
     */
    override val hostUrl: String
        get() {
        return CloudRetrofitClient.getInstance().getCacheUrl()!!
    }

    /**
     * 获取应用的OkHttpClient
     */
    override val okHttpClient: OkHttpClient
        get() {
        return CloudRetrofitClient.getInstance().getOkHttpClient()
    }

    /**
     * 获取设置了超时和日志拦截器的OkHttpClient
     */
    override val unSafeHostOkHttpClient: OkHttpClient
        get() {
        // A fresh client on every read, sharing the original client's pool; log lines are passed
        // to a DelegateListener built from this service.
        return BaseRetrofit.getOriginal().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(DelegateListener(this)).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()
    }

    /**
     * 获取url白名单
     */
    override val urlWhiteList: MutableList<String>
        get() {

        // toMutableList copies, so a caller editing the returned list leaves the client's list
        // unchanged.
        return CloudRetrofitClient.getInstance().getWhiteListUrl().toMutableList()
    }

    /**
     * 处理url跳转
     */
    override fun handleUniversalRouter(activity: Activity?, url: String): Boolean {
        // A null activity skips routing entirely and the method returns false.
        activity?.let {
            // 检查url类型
            val type = UrlRouter.resolveRouterType(url)
            // Only the two router types are consumed; any other type falls through to false so the
            // web view loads the URL itself.
            when (type) {
                RouterType.UniversalRouter -> {
                    // universal router处理APP内部的组件跳转
                    UrlRouter.routeUrl(activity, url)
                    return true
                }

                RouterType.UniversalLink -> {
                    // universal link交给CommonService打开
                    UrlRouter.commonService?.openUniversalLink(activity, url)
                    // Returns true even when commonService is null and nothing opens, so the web
                    // view still won't load the link.
                    return true
                }

                else -> {}
            }
        }

        return false
    }
}
