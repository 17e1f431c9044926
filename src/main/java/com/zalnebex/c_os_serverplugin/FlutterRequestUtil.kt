/*
 * Supplies a Retrofit-backed ApiService built from the account model's request delegate, which is
 * looked up through the service locator once, on first use. The service is cached together with
 * the Retrofit it came from.
 */
package com.zalnebex.c_os_serverplugin

import api.ApiService
import hik.common.os.accountmodel.IAccountService
import hik.common.os.platformclient.delegate.RequestDelegate
import hik.common.os.platformclient.type.HPCRequestType
import retrofit2.Retrofit
import ezpm.service.ServiceLocator as ServiceProvider

object FlutterRequestUtil {
    private val requestDelegate: Lazy<RequestDelegate> = lazy {
        (ServiceProvider.getService(IAccountService::class.java) as IAccountService).getAccountModel().requestDelegate
    }

    private var retrofit: Retrofit? = null
    private var apiService: ApiService? = null

    // Rebuilds the service whenever the delegate hands out a different Retrofit instance
    fun getApiService(): ApiService {
        // The check uses identity (!==), so a distinct but equal Retrofit still triggers a
        // rebuild.
        if (apiService == null || retrofit !== requestDelegate.value.retrofit(HPCRequestType.DEFAULT)) {
            retrofit = requestDelegate.value.retrofit(HPCRequestType.DEFAULT)
            apiService = retrofit?.create(ApiService::class.java)
            // A null Retrofit from the delegate leaves apiService null and ends here.
            if (apiService == null) {
                throw Exception("ApiService is null ...")
            }
        }
        return apiService!!
    }
}
