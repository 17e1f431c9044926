/*
 * Declares an ARouter provider contract for remote device configuration in a WebView. It covers
 * starting and refreshing a session, opening URLs, clearing cache, managing a loading dialog, SSL
 * error callbacks and a response cache helper.
 */
package hik.business.os.remoteconfig.arouter

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.devicetype.WebResponseCache
import hik.business.os.remoteconfig.RemoteConfigWebViewClient.ConfigType
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import hik.common.os.commonwidget.dialog.LoadingDialog

interface RemoteConfigService : IProvider {

    fun startConfig(model: RemoteConfigDeviceModel, configType: ConfigType, isSoftAp: Boolean)

    fun refreshConfig()

    fun openUrl(url: String)

    fun clearCache()

    fun dismissLoadingDialog()
    fun createLoadingDialog(context: Context) :LoadingDialog

    /**
     * The handler is non-null, while the view and error may be null.
     */
    fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler, error: SslError?)
    fun getConfigHelper() : WebResponseCache
}
