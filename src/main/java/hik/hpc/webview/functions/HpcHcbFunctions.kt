/*
 * Exposes one page action that carries no data and only tells the lazily resolved CommonService
 * that packages changed.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.annotation.JsFunction
import hik.hpc.webview.arouter.CommonService

object HpcHcbFunctions {

    private val service by lazy { ServiceProvider.get(CommonService::class.java) }

    @JsFunction(value = "hpchcb_didChangePackages")
    fun didChangePackages() {
        service.notifyPackagesChanged()
    }
}
