/*
 * Declares the ARouter provider for HCB requests: it takes a server address, which may cover only
 * the area domain, and hands out OkHttp and Retrofit builders.
 */
package hik.common.os.platformclient.service.hcb

import com.alibaba.android.arouter.facade.template.IProvider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface IHCBRequestService : IProvider {

    fun setServerAddress(address: String, areaDomainOnly: Boolean = false): Boolean
    fun getLatestHCSessionId(oldSessionId: String, forceRemoteRefresh: Boolean = false): String {
        return "YOUR_HC_SESSION_ID"
    }

    fun getClientBuilder(): OkHttpClient.Builder
    fun getRetrofitBuilder(): Retrofit.Builder

    /**
     * Defaults to null, so no tail interceptors are added unless an implementation overrides this.
     */
    fun tailInterceptors(): List<Interceptor>? { return null }
}
