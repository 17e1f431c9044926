/*
 * Opens the sub-device upgrade page from assets served by a local server. prepareIntent marks the
 * intent to start that server with the MobileShareLocal assets. getPageUrl then builds the page
 * URL once from the configured or default address, the server's port and the router params, then
 * adds its base to the dynamic white list and caches it.
 */
package hik.hpc.webview.module

import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.localserver.LocalServer
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.utils.RouterParserUtils

/**
 * 本地子设备升级页面
 */
@Route(path = "/localh5/subDeviceUpgrade")
class SubDeviceUpgradeActivity : HPCWebViewActivity() {
    @JvmField
    var cachedUrl: String? = null
    // The current HPCWebViewActivity takes a subclass's page url from getPageUrl (as LocalH5Activity
    // does); the other version's urlProvider lambda stood here.
    // Built once and cached; the language is appended on every call, never stored.
    override fun getPageUrl(): String {
            if (cachedUrl.isNullOrEmpty()) {
                val port = LocalServer.getPort(resourceDir!!.rootPath)
                var url = (WebViewModuleConfig.subDeviceUpgradeUrl ?: "https://127.0.0.1:1026/index.html#/eco/upgrade")
                    .replace("1026", port.toString())
                val params = UniversalRouter.getParams(intent)
                params?.let {
                    val detailPage = it.split("&")
                    detailPage.forEach {
                        val pList = it.split("=")
                        if (pList[0] == "route") {
                            url += pList[1]
                        }
                    }
                    url += "?$params"
                }
                BaseActivity.getInstance().addDynamicWhiteUrl(UrlHelper.getBaseUrl(url))
                cachedUrl = url
            }
        return RouterParserUtils.appendLanguage(cachedUrl!!)
    }


    override fun prepareIntent() {
        intent.putExtra("key_start_local_server", true)
        intent.putExtra("key_assets_path", "MobileShareLocal")
        intent.putExtra("url", WebViewModuleConfig.subDeviceUpgradeUrl ?: "https://127.0.0.1:1026/index.html#/eco/upgrade")
    }
}
