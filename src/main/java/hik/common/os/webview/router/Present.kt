/*
 * Wraps the arguments of a popup navigation; reading url appends the current WebViewService
 * language to the stored raw url.
 */
package hik.common.os.webview.router

import ezpm.service.ServiceLocator

import hik.common.os.webview.arouter.WebViewService
import hik.common.os.webview.utils.UrlHelper

/**
 * 这里是对弹窗行为的参数的一层包装
 */
public class Present(_url: String,
                     val params: String?,
                     val heightPercent: Double?,
                     val minHeight: Double?
) {
    var closeCurrent: Boolean = false
    private var rawUrl: String = _url

    var url: String
        get() {
            // The language is looked up on every read, so each read reflects what the service
            // reports at that moment.
            val lan: String = (ServiceLocator.getService(WebViewService::class.java) as WebViewService).lan
            return UrlHelper.urlAddLanguage(rawUrl, lan)
        }
        set(value) {
            rawUrl = value
        }
}
