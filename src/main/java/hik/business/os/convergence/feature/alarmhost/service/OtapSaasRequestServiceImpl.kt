/*
 * Gives the OTAP client the cloud client's cookie jar and the shared logic interceptors, so its
 * requests carry the same cookies and interceptor chain as the app's cloud calls.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.otapclientapi.IOtapSaasRequestService

import okhttp3.CookieJar
import okhttp3.Interceptor

/**
 * OtapClient请求服务实现
 */
@Route(path = "/alarmHost/otapSaasRequestService")
class OtapSaasRequestServiceImpl : IOtapSaasRequestService {
    /**
     * Needs no setup, because both getters read app-wide singletons on each call.
     */
    override fun init(context: Context?) {
    }

    override fun getCookieJar(): CookieJar {
        return CloudRetrofitClient.getInstance().cookieJar
    }

    override fun getLogicInterceptors(): List<Interceptor> {
        return RequestUtil.requestDelegate.logicInterceptors
    }
}
