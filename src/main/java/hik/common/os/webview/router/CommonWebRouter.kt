package hik.common.os.webview.router

import android.os.Bundle

import hik.common.os.webview.utils.UrlHelper

/**
 * WebRouter 的基类 ， 提供从 RouterInfo 等到 Bundle 的转换
 */
abstract class CommonWebRouter {

    /**
     * @param routerInfo js 传来的参数
     * @param baseUrl 与 routerInfo.url 拼接的基础地址
     */
    open fun toNavBundle(routerInfo: RouterInfo, baseUrl: String): Bundle {
        return Bundle().apply {
            putString("url", UrlHelper.concatUrl(baseUrl, routerInfo.url))
            putString("params", routerInfo.params)
        }
    }

    /**
     * @param routerInfo js 传来的参数
     * @param baseUrl 与 routerInfo.url 拼接的基础地址
     */
    open fun toPercentNavBundle(routerInfo: Present, baseUrl: String): Bundle {
        return Bundle().apply {
            putString("url", UrlHelper.concatUrl(baseUrl, routerInfo.url))
            putString("params", routerInfo.params)

            routerInfo.heightPercent?.apply { putDouble("heightPercent", this) }
            routerInfo.minHeight?.apply { putDouble("minHeight", this) }
        }
    }
}
