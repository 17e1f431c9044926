/*
 * Declares a router-provided service that gives the HC interceptors their settings: the backend
 * config, the OTAP config, the ISAPI config and two OkHttp clients. HCServerInterceptor and
 * HCIsapiInterceptor take a config and a client through lambdas, so an implementation of this
 * interface can supply both each time a request is made.
 */
package hik.common.os.localserver.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.localserver.model.HCIsapiInfo
import hik.common.os.localserver.model.HCServerInfo
import hik.common.os.localserver.model.HCServerOtapInfo

import okhttp3.OkHttpClient

interface HCWebServerService : IProvider {

    /**
     * 云服务配置
     */
    val hCServerInfo: HCServerInfo

    /**
     * OTAP配置
     */
    val hCOtapInfo: HCServerOtapInfo

    /**
     * ISAPI配置
     */
    val isapiInfo : HCIsapiInfo

    /**
     * 通用OkHttpClient
     */
    val okHttpClient: OkHttpClient
    /**
     * isapi client
     */
    val isapiClient : OkHttpClient
}
