package ezpm.webview4

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp

import ezpm.callback6.ValueCallback2
import ezpm.callback6.ValueSupplier
import app.mailing.model.MailingSettings
import app.functional.Mapper
import app.functional.PairFunction

import hik.common.os.confignetwork.bean.DeviceIsApiResponseStatus

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView

/**
 * One class serves many callback interfaces. apiIndex is fixed at construction and decides which
 * target reply forwards to.
 */
class WebViewFlutterHandler(@JvmField val apiIndex: Int):
    ComponentRegistrarProcessor,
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
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
       // Returns the registrar's own list; no components are added here.
       return registrar.getComponents()
    }

    /**
     * Throws ClassCastException unless status is a DeviceIsApiResponseStatus. The device accepted
     * the Wi-Fi configuration only when it answers with status 1 and "ok" (the same test that
     * DeviceConfigManager.startWifiConfig maps its reply with).
     */
    override fun apply(status: Any) = (status as DeviceIsApiResponseStatus).let {
        it.statusCode == 1 && "ok" == it.subStatusCode
    }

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

    // reply(), every index: the webview_flutter plugin's own Flutter-API reply lambdas (download
    // listener, JavaScript channel, WebChromeClient, WebViewClient), merged here by R8; nothing in the program builds them
    override fun reply(data: Void?): Unit =
        throw IllegalStateException("WebViewFlutterHandler index $apiIndex is no Flutter-API reply")

}
