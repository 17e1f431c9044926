/*
 * Declares an ARouter provider contract that supplies shared networking pieces: a base URL, cookie
 * jar, cache and two OkHttp clients, each possibly null.
 */
package hik.business.os.remoteconfig.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient

interface BatchConfigService : IProvider {
    fun getBaseUrl(): String?
    fun getCookieJar(): CookieJar?
    fun getCache2(): Cache?
    fun getOkHttpClient(): OkHttpClient?
    fun getUnSafeHostOkHttpClient(): OkHttpClient?

}
