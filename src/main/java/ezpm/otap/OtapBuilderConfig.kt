/*
 * Adapts an OTAP SaaS request service to the OTAP builder hooks: the OkHttp client gets the
 * service's cookie jar, interceptors come from the service, and the Retrofit builder passes
 * through unchanged.
 */
package ezpm.otap

import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclientapi.IOtapSaasRequestService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class OtapBuilderConfig(val saasService: IOtapSaasRequestService) : IOTAPBuilderConfig {
  override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
    return builder.cookieJar(saasService.getCookieJar())
  }

  override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
    return builder
  }

  override fun getInterceptors(): List<Interceptor>? {
    return saasService.getLogicInterceptors()
  }
}
