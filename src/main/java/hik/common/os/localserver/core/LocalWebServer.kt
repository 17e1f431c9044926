/*
 * Serves a local resource directory through a handler that runs digest authentication, and adds a
 * chain of request interceptors chosen by which service the ServiceLocator resolves. When
 * WebServerService resolves, its interceptors are added; only when it does not, and
 * HCWebServerService resolves, a different set is added; when neither resolves, only the resource
 * handler is set. Digest checks and user registration all forward to one delegate, which destroy()
 * drops after stopping the server.
 */
package hik.common.os.localserver.core

import ezpm.service.ServiceLocator
import ezpm.server.HttpServerBase
import ezpm.server.HttpSession

import hik.common.os.localserver.arouter.HCWebServerService
import hik.common.os.localserver.arouter.WebServerService
import hik.common.os.localserver.dir.ResourceDir
import hik.common.os.web.https.DigestServer
import hik.common.os.web.https.DigestServerDelegateImpl

import org.nanohttpd.protocols.http.response.Response

class LocalWebServer(port: Int, webDir: ResourceDir) : HttpServerBase(port), DigestServer {

    //https digest
    private var serverDelegate: DigestServerDelegateImpl? = DigestServerDelegateImpl()

    /**
     * Resolved lazily by the first access, which is the null check in init; stays null if no
     * WebServerService is registered.
     */
    private val service: WebServerService? by lazy { ServiceLocator.get(WebServerService::class.java) }

    private val hcService: HCWebServerService? by lazy { ServiceLocator.get(HCWebServerService::class.java) }

    init {
        // Passing a reference to digestAuth makes the handler go through this server's current
        // delegate, so clearing it in destroy() also affects the handler.
        setHTTPHandler(LocalResourceHandler(webDir, ::digestAuth))
        if (service != null) {
            // The lambdas read hostUrl and the client each time the interceptor calls them, not
            // once at construction.
            addHTTPInterceptor(SaasInterceptor({ service!!.hostUrl }, { service!!.okHttpClient }))
            addHTTPInterceptor(IpDomainInterceptor(IsapiRequestProvider()))
            // Unlike the lambda arguments, oblatixIsapiInfo here and oblatixOtapInfo below are
            // read once during init.
            addHTTPInterceptor(
                OblatixIsapiInterceptor(
                    EzIsapiRequestProvider(
                        service!!.oblatixIsapiInfo
                    )
                )
            )
            addHTTPInterceptor(CustomProxyInterceptor(okHttpClient = { service!!.unSafeHostOkHttpClient }))
            addHTTPInterceptor(OpenAPIInterceptor(service!!.openAPIInfo, { service!!.unSafeHostOkHttpClient }))
            addHTTPInterceptor(OtapInterceptor("HPP", null, iotapProtocol = OtapRequestProvider(service!!.oblatixOtapInfo)))
            addHTTPInterceptor(IPOtapInterceptor("HPP", null, iotapProtocol = IPOtapRequestProvider(), server = service!!))
            addHTTPInterceptor(UnknownAppTypeInterceptor())
        } else if (hcService != null) {
            addHTTPInterceptor(
                OtapInterceptor(
                    "HC",
                    hcService!!.hCOtapInfo.headers,
                    iotapProtocol = OtapRequestProvider(hcServerOtapInfo = hcService!!.hCOtapInfo)
                )
            )
            addHTTPInterceptor(
                HCServerInterceptor(
                    okHttpClient = { hcService!!.okHttpClient },
                    hcServerInfo = { hcService!!.hCServerInfo }
                )
            )
            addHTTPInterceptor(
                HCIsapiInterceptor(
                    okHttpClient = { hcService!!.isapiClient },
                    hcIsapiInfo = { hcService!!.isapiInfo }
                )
            )
        }
    }

    fun destroy() {
        // The server is stopped before the delegate is dropped.
        stop()
        serverDelegate = null
    }

    override fun digestAuth(session: HttpSession): Response? = serverDelegate?.digestAuth(session)

    override fun registerUser(userName: String, password: String) {
        serverDelegate?.registerUser(userName, password)
    }

    override fun unregisterUser(userName: String) {
        serverDelegate?.unregisterUser(userName)
    }
}
