package service

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.isapiclient.error.ISAPIException
import hik.pm.business.switches.model.CloudSwitchService
import hik.pm.business.switches.model.IsapiSwitchService
import hik.pm.business.switches.model.OtapSwitchService
import hik.pm.service.network.retrofit.convert.IsapiConvertFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The switch screens' three services of one site, written from their callers
 * (SwitchDetailViewModelFactory, TopologyViewModelFactory): the HPC platform's switch calls, and the
 * device's ISAPI and OTAP calls through the site's cloud gateway (each call names its device in a
 * header of its own).
 */
object SwitchServiceFactory {

    private val otapMapper: ObjectMapper = ObjectMapper().apply {
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    /** The HPC platform's switch client (HPCRequestType.SWITCH). */
    fun cloudService(siteId: String): CloudSwitchService =
        CloudRetrofitClient.getInstance().switchRetrofit.create(CloudSwitchService::class.java)

    /**
     * ISAPI through the site's gateway: the site's token and the date go on every request, and a
     * gateway code other than 200 fails the call, as the Oblatix ISAPI processor does.
     */
    fun isapiService(siteId: String): IsapiSwitchService {
        val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)
        val accessToken = oblatixInfo?.getDecodeAccessToken() ?: ""
        val client = BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("EZO-AccessToken", accessToken)
                    .header("EZO-Date", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()))
                    .build()
                val response = chain.proceed(request)
                val code = response.header("EZO-Code")
                if (code != null && code != "200") {
                    response.close()
                    throw ISAPIException(ErrorEnum.OblatixOpenSaaS, code.toIntOrNull() ?: -1, response.header("EZO-Message"))
                }
                response
            })
            .build()
        return Retrofit.Builder()
            .baseUrl(siteDomain(oblatixInfo?.areaDomain))
            .addConverterFactory(IsapiConvertFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(IsapiSwitchService::class.java)
    }

    /** OTAP actions through the site's gateway, with the headers OTAPRetrofitClient sends. */
    fun otapService(siteId: String): OtapSwitchService {
        val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)
        val client = BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(OTAPRetrofitClient.OtapHeaderInterceptor(null, oblatixInfo?.getDecodeAccessToken() ?: ""))
            .build()
        return Retrofit.Builder()
            .baseUrl(siteDomain(oblatixInfo?.areaDomain))
            .addConverterFactory(JacksonConverterFactory.create(otapMapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(OtapSwitchService::class.java)
    }

    // The same fallback as OTAPRetrofitClient when the site has no area domain; Retrofit needs the
    // base URL to end in "/".
    private fun siteDomain(areaDomain: String?): String {
        val domain = areaDomain.orEmpty().ifEmpty { "https://cloud-gateway.example" }
        return if (domain.endsWith("/")) domain else "$domain/"
    }
}
