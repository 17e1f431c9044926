package hik.hpc.webview.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.jsbridge.ResponseCallback

/**
 * Both calls return nothing; results come back only through the ResponseCallback.
 */
interface SiteFunctionService : IProvider {
     fun submitNetworkResponses(networkResponseVOListString: String, callback: ResponseCallback)
     fun queryUser(userId: String, callback: ResponseCallback)
     fun fetchSiteModel(siteId: String, callback: ResponseCallback)
     fun fetchSiteDeviceModel(siteId: String, callback: ResponseCallback)
}
