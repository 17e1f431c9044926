/*
 * Caches one ApiService built from the Retrofit instance the request delegate currently returns,
 * and lazily reads the delegate's responseUnpacked value.
 */
package ezpm.serverplugin

import app.telephony.ServiceSupplier as IndexedProvider

import hik.common.os.platformclient.delegate.RequestDelegate

import retrofit2.Retrofit

object ApiServiceHolder {

    @JvmField
    var service: ApiService? = null

    @JvmField
    var retrofit: Retrofit? = null

    val requestDelegate: Lazy<Any?> = lazy(IndexedProvider(29))

    val responseUnpacked: Lazy<Any?> = lazy(StateDefaults(0))

    fun getService(): ApiService {
        val retrofit2 = (requestDelegate.value as RequestDelegate).retrofit()
        // Rebuilds when the delegate returns a different Retrofit, so a stale service never
        // outlives its client.
        if (service == null || retrofit != retrofit2) {
            this.retrofit = retrofit2
            service = retrofit2?.create(ApiService::class.java)
        }
        return service ?: let { throw Exception("ApiService is null ...") }
    }

}
