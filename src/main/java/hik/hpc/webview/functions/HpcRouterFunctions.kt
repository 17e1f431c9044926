/*
 * Maps two page routing actions to RouterService navigation calls and looks the service up on
 * first use.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.RouterService
import org.json.JSONObject

object HpcRouterFunctions {
    private val service by lazy { ServiceProvider.get(RouterService::class.java) }


    @JsFunction(value = "hpcRouter_go2MyAuth")
    fun go2MyAuthNew(json: JSONObject?) {
        json?.optInt("from")
        // Navigation runs whatever json holds, including null.
        service.goToMyAuth()
    }

    @JsFunction(value = "hpcRouter_go2AddDevice")
    fun go2AddDevice() {
        service.goToAddDevice()
    }
}
