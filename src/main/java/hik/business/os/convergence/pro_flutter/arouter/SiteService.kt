package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

interface SiteService : IProvider {
    fun getSiteInfo(arguments: Map<Any, Any>,
        result: OnceResult)


    fun openSiteGpsMap(arguments: Map<Any, Any>,
        result: OnceResult)


    /**
     * This is the only call without a callback; the others report through result.
     */
    fun postCreateSiteEvent(arguments: Map<Any, Any>)
}
