package hik.common.os.otapclient.api.retrofit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The OTAP client's cookie jar (OTAPClient.cookieJar, set on the OTAP OkHttp clients): cookies a
 * host sets are kept in memory by [PersistentCookieStore] and sent back on later requests to
 * that host.
 */
class CookieJarImpl : CookieJar {
    private val cookieStore = PersistentCookieStore()

    fun clear() {
        cookieStore.clear()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (item in cookies) {
            cookieStore.add(url, item)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore.get(url)
    }
}
