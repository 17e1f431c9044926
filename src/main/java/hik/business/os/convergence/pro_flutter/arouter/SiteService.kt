package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

interface SiteService : IProvider {
    fun saveSiteInfo(map: Map<*, *>,
        source: OnceResult)


    fun querySiteList(jobFilter: Map<*, *>,
        source: OnceResult)


    /**
     * This is the only call without a callback; the others report through source.
     */
    fun getSiteDetails(siteInfo: Map<*, *>)
}
