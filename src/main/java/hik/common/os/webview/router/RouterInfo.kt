/*
 * Carries one page-navigation request from JavaScript; reading url adds the WebViewService
 * language unless the page is to open in a browser.
 */
package hik.common.os.webview.router

import ezpm.service.ServiceLocator

import hik.common.os.webview.arouter.WebViewService
import hik.common.os.webview.utils.UrlHelper

/**
 * 页面跳转的参数，url 在非浏览器打开时会附加语言参数
 */
public class RouterInfo(_url: String,
                        val params: String?,
                        val openBrowser: Boolean) {
    var before: Boolean = false
    var result: String? = null
    val url: String
        get() {
            if (openBrowser) {
                // A browser gets the url exactly as it was given.
                return rawUrl
            }
            val lan: String = (ServiceLocator.getService(WebViewService::class.java) as WebViewService).lan
            return UrlHelper.urlAddLanguage(rawUrl, lan)
        }
    private val rawUrl: String = _url

    var closeCurrent: Boolean = false

}
