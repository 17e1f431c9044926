/*
 * ARouter provider contract through which another module obtains this client's CookieJar and its
 * list of OkHttp interceptors.
 */
package hik.common.os.otapclientapi

import com.alibaba.android.arouter.facade.template.IProvider

import okhttp3.CookieJar
import okhttp3.Interceptor

interface IOtapSaasRequestService : IProvider {
    fun getCookieJar(): CookieJar //给saas模块获取cookie

    fun getLogicInterceptors(): List<Interceptor> //给saas模块获取拦截器
}
