package hik.common.os.webview.setup

/**
 * 用于缓存所有需要携带 Cookie 的域名
 */
object CookieCache {

    /**
     * 所有 load 过的 url 的 cookie
     */
    val cookieCacheMap: MutableMap<String,String> = mutableMapOf()
}
