package ezpm.webview4

import com.google.firebase.components.ComponentRegistrar
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp

import ezpm.callback6.ValueCallback2
import ezpm.callback6.ValueSupplier
import app.mailing.model.MailingSettings
import app.functional.Mapper
import app.functional.PairFunction

import hik.common.os.confignetwork.DeviceConfigManager
import hik.common.os.confignetwork.bean.DeviceIsApiResponseStatus

import io.flutter.plugins.webviewflutter.DownloadListenerHostApiImpl
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.flutter.plugins.webviewflutter.WebChromeClientFlutterApiImpl
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl
import io.flutter.plugins.webviewflutter.WebViewClientFlutterApiImpl

/**
 * One class serves many callback interfaces. apiIndex is fixed at construction and decides which
 * target reply forwards to.
 */
class WebViewFlutterHandler(@JvmField val apiIndex: Int):
    ScanExecutor,
    ValueCallback2,
    Mapper<Any, Any>,
    PairFunction<Any, Any, Any>,
    GeneratedAndroidWebView.DownloadListenerFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.JavaScriptChannelFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.WebViewFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.FileChooserParamsFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.PermissionRequestFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.GeolocationPermissionsCallbackFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.ViewFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.CustomViewCallbackFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.HttpAuthHandlerFlutterApi.Reply<Void?>{
    override fun collectComponents(registrar: ComponentRegistrar): MutableList<*> {
       // Returns the registrar's own list; no components are added here.
       return registrar.getComponents()
    }

    /**
     * Throws ClassCastException unless status is a DeviceIsApiResponseStatus.
     */
    override fun apply(status: Any) = DeviceConfigManager.isWifiConfigOk(status  as DeviceIsApiResponseStatus)

    override fun accept2(supplier: ValueSupplier) {

    }

    /**
     * Argument order matters. o1 must be the capabilities response and o2 the mailing response, or
     * the casts throw. A new MailingSettings is built on each call.
     */
    override fun apply(o1: Any, o2: Any)= MailingSettings().apply {
        capabilities = o1 as MailingCapabilitiesResp
        mailingConfig = o2 as MailingResp
    }

    /**
     * Indexes 4 to 28 each map to one target. Any other value, including 0 to 3 and negatives,
     * falls through to the final branch.
     */
    override fun reply(data: Void?) = when (apiIndex) {
        4 -> DownloadListenerHostApiImpl.DownloadListenerImpl.a(
            data
        )
        5 -> JavaScriptChannel.b(data)
        6 -> WebChromeClientFlutterApiImpl.r(data)
        7 -> WebChromeClientFlutterApiImpl.n(data)
        8 -> WebChromeClientFlutterApiImpl.p(data)
        9 -> WebChromeClientFlutterApiImpl.o(data)
        10 -> WebChromeClientFlutterApiImpl.l(data)
        11 -> WebChromeClientFlutterApiImpl.q(data)
        12 -> WebChromeClientFlutterApiImpl.m(data)
        13 -> WebChromeClientHostApiImpl.WebChromeClientImpl.g(data)
        14 -> WebChromeClientHostApiImpl.WebChromeClientImpl.k(data)
        15 -> WebChromeClientHostApiImpl.WebChromeClientImpl.e(data)
        16 -> WebChromeClientHostApiImpl.WebChromeClientImpl.j(data)
        17 -> WebChromeClientHostApiImpl.WebChromeClientImpl.a(data)
        18 -> WebChromeClientHostApiImpl.WebChromeClientImpl.c(data)
        19 -> WebChromeClientHostApiImpl.WebChromeClientImpl.b(data)
        20 -> WebViewClientFlutterApiImpl.j(data)
        21 -> WebViewClientFlutterApiImpl.q(data)
        22 -> WebViewClientFlutterApiImpl.m(data)
        23 -> WebViewClientFlutterApiImpl.s(data)
        24 -> WebViewClientFlutterApiImpl.p(data)
        25 -> WebViewClientFlutterApiImpl.o(data)
        26 -> WebViewClientFlutterApiImpl.n(data)
        27 -> WebViewClientFlutterApiImpl.r(data)
        28 -> WebViewClientFlutterApiImpl.l(data)
        else -> WebViewClientFlutterApiImpl.k(data)
    }

}
