package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.jsbridge.ResponseCallback

/**
 * Both calls return nothing; results come back only through the ResponseCallback.
 * submitNetworkResponses and queryUser are fetchSiteModel and fetchSiteDeviceModel under the
 * interface's other names: SiteJsBridge calls, and the service implements, the fetch names.
 */
interface SiteFunctionService : IProvider {
     fun submitNetworkResponses(networkResponseVOListString: String, callback: ResponseCallback) = fetchSiteModel(networkResponseVOListString, callback)
     fun queryUser(userId: String, callback: ResponseCallback) = fetchSiteDeviceModel(userId, callback)
     fun fetchSiteModel(siteId: String, callback: ResponseCallback)
     fun fetchSiteDeviceModel(siteId: String, callback: ResponseCallback)
}
