/*
 * Declares the HF request provider: it sets the server address, optionally only the area domain,
 * and hands out OkHttp and Retrofit builders; tail interceptors default to null.
 */
package hik.common.os.platformclient.service.hf

import com.alibaba.android.arouter.facade.template.IProvider

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface IHFRequestService : IProvider {
    fun setServerAddress(address: String, areaDomainOnly: Boolean = false): Boolean
    fun getClientBuilder(): OkHttpClient.Builder
    fun getRetrofitBuilder(): Retrofit.Builder

    fun tailInterceptors(): List<Interceptor>? { return null }
}
