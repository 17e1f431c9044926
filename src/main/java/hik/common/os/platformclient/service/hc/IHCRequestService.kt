/*
 * Declares the ARouter provider that supplies HC server addresses, the current session id, and
 * Retrofit and OkHttp builders. An address can be picked by HCVersionType or by the deprecated Int
 * client type. A client builder can likewise be built from an HCClientParam or from the deprecated
 * Int type.
 */
package hik.common.os.platformclient.service.hc

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.platformclient.param.hc.HCClientParam
import hik.common.os.platformclient.type.HCVersionType

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface IHCRequestService : IProvider {

    fun getV3ServerAddress(): String

    fun getV2ServerAddress(): String

    fun getServerAddress(version: HCVersionType): String

    /**
     * 为了兼容hc之前的type使用方式
     */
    @Deprecated("为了兼容hc之前的type使用方式")
    fun getServerAddress(clientType: Int): String

    fun getSessionId(): String

    /**
     * The default v3 Retrofit; getV3Retrofit(customUrl) builds one against a base URL the caller
     * passes in instead.
     */
    val v3Retrofit: Retrofit

    /**
     * 传入自定义的baseurl创建v3 retrofit
     *
     * @param customUrl 自定义baseurl
     */
    fun getV3Retrofit(customUrl: String): Retrofit

    /**
     * 获取通用请求参数构造
     */
    fun getDefaultRetrofitBuilder(): Retrofit.Builder

    /**
     * 获取通用请求构造
     */
    fun getClientBuilder(param: HCClientParam): OkHttpClient.Builder

    /**
     * 为了兼容hc之前的type使用方式
     */
    @Deprecated("为了兼容hc之前的type使用方式")
    fun getClientBuilder(httpClientType: Int): OkHttpClient.Builder
}
