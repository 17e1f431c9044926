package ezpm.result2

import android.content.Context
import android.webkit.WebView
import ezpm.cache2.DeviceNavigator
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

/**
 * Serves the "flutter_html_to_pdf" channel. Only "convertHtmlToPdf" is handled; any other method
 * answers notImplemented.
 */
class HtmlToPdfPlugin: FlutterPlugin, MethodCallHandler {
    lateinit var channel : MethodChannel
    lateinit var applicationContext: Context

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_html_to_pdf")
        channel.setMethodCallHandler(this)
        applicationContext = flutterPluginBinding.applicationContext
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is cleared, so calls arriving after detach are not dispatched here.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "convertHtmlToPdf" -> {
                // All three arguments are required. A missing one throws NullPointerException
                // before any file is read or WebView is created.
                val htmlFilePath = call.argument<String>("htmlFilePath")!!
                val printSize = call.argument<String>("printSize")!!
                val orientation = call.argument<String>("orientation")!!
                val changerGuard = DeviceNavigator(23)
                val resultHolder = ResultHolder(result) // Token para guardar el objeto result.
                val webView = WebView(applicationContext) // Inicializa un WebView
                // The whole HTML file is read into memory as UTF-8 and then loaded with no base
                // URL and no history URL.
                val htmlStr = File(htmlFilePath).readText(Charsets.UTF_8)
                webView.settings.javaScriptEnabled = true // Habilitamos el Javascript.
                webView.settings.javaScriptCanOpenWindowsAutomatically = true // Permite que se auto abran ventanas de Javascript.
                webView.settings.allowFileAccess = true // Permite que se pueda acceder a otros archivos.
                webView.loadDataWithBaseURL(null, htmlStr, "text/HTML", "UTF-8", null) // Carga elVisor con el contenido del Archivo Html transformado a String.
                // This method returns without answering result. The result is handed through the
                // holder to this client together with size and orientation.
                webView.webViewClient =
                    PdfWebViewClient( // Le añadimos un Cliente WebView a nuestro WebView.
                        changerGuard,
                        webView, // WebView instance.
                        applicationContext, // Contexto de la aplicación.
                        printSize, // Tamaño o formato del papel.
                        orientation, // Orientación del PDF.
                        resultHolder
                    )
            }
            else -> {
                result.notImplemented()
            }
        }

    }
}
