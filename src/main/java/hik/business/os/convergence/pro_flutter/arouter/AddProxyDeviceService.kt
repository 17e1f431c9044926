package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider for adding proxy devices: the SADP search, the return to the site, and the
 * refresh of a site's device list (the site is addressed by its String id).
 */
interface AddProxyDeviceService: IProvider {
    fun startSadp()

    fun refreshSiteDeviceList(siteId: String, refresh: Boolean)

    fun backToSite()
}
