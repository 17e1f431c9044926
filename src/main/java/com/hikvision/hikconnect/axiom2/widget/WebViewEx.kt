package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.WebView
import app.ui.WebChromeHandler
import ezpm.dialog9.ExWebViewClient
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * A WebView whose JavaScript interfaces are reached through prompt() instead of the native
 * bridge. Objects given to addJavascriptInterface are kept here; a script that defines each of
 * them in the page, one function per @JavascriptInterface method, is injected on every page event
 * (ExWebViewClient) and on progress and title changes (WebChromeHandler kind 7). Each function
 * calls prompt("MyApp:" + JSON {obj, func, args}); WebChromeHandler kind 7 parses that message and
 * hands it to invokeJsInterface, whose return value goes back to the page as prompt()'s result.
 */
class WebViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    private val jsInterfaces = LinkedHashMap<String, Any>()

    /** The injected script, built again after each change of the registered objects. */
    private var bridgeScript: String? = null

    init {
        setWebChromeClient(WebChromeHandler(this, 7))
        setWebViewClient(ExWebViewClient().also { it.webView = this })
    }

    override fun addJavascriptInterface(obj: Any, name: String) {
        jsInterfaces[name] = obj
        bridgeScript = null
    }

    override fun removeJavascriptInterface(name: String) {
        jsInterfaces.remove(name)
        bridgeScript = null
    }

    /**
     * Calls [methodName] of the object registered as [interfaceId] with [args] (the JSON values of
     * the page's call) and confirms [result] with its return value. Returns false when no such
     * object or @JavascriptInterface method with that many parameters is registered, or the call
     * fails, so that the caller cancels the prompt.
     */
    fun invokeJsInterface(result: JsPromptResult?, interfaceId: String, methodName: String, args: Array<Any?>?): Boolean {
        val target = jsInterfaces[interfaceId] ?: return false
        val values = args ?: emptyArray()
        val method = findMethod(target, methodName, values.size) ?: return false
        return try {
            val params = method.parameterTypes
            val converted = Array(values.size) { index -> convertArg(values[index], params[index]) }
            val returned = method.invoke(target, *converted)
            if (returned == null) {
                result?.confirm()
            } else {
                result?.confirm(returned.toString())
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun findMethod(target: Any, methodName: String, argCount: Int): Method? =
        target.javaClass.methods.firstOrNull {
            it.name == methodName &&
                it.parameterTypes.size == argCount &&
                it.isAnnotationPresent(JavascriptInterface::class.java)
        }

    /** Brings a JSON value of the page's call to the type of the method's parameter. */
    private fun convertArg(value: Any?, type: Class<*>): Any? {
        if (value == null || value == JSONObject.NULL) {
            return null
        }
        return when (type) {
            String::class.java -> value.toString()
            Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                (value as? Number)?.toInt() ?: value.toString().toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                (value as? Number)?.toLong() ?: value.toString().toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                (value as? Number)?.toDouble() ?: value.toString().toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                (value as? Number)?.toFloat() ?: value.toString().toFloat()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                value as? Boolean ?: value.toString().toBoolean()
            else -> value
        }
    }

    private fun buildBridgeScript(): String {
        val script = StringBuilder("(function(){")
        for ((name, target) in jsInterfaces) {
            // An object that the page already holds under this name is left as it is, so the
            // repeated injections define each object once per page.
            script.append("if(typeof window.").append(name).append("==='undefined'){window.")
                .append(name).append("={")
            val methodNames = target.javaClass.methods
                .filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
                .map { it.name }
                .distinct()
            for (methodName in methodNames) {
                script.append(methodName)
                    .append(":function(){return prompt('MyApp:'+JSON.stringify({obj:'")
                    .append(name).append("',func:'").append(methodName)
                    .append("',args:Array.prototype.slice.call(arguments)}));},")
            }
            script.append("};}")
        }
        script.append("})()")
        return script.toString()
    }

    companion object {
        /** Defines the registered objects of [webViewEx] in the page that [view] shows. */
        @JvmStatic
        fun injectJsBridge(webViewEx: WebViewEx, view: WebView?) {
            if (webViewEx.jsInterfaces.isEmpty()) {
                return
            }
            val script = webViewEx.bridgeScript ?: webViewEx.buildBridgeScript().also { webViewEx.bridgeScript = it }
            (view ?: webViewEx).evaluateJavascript(script, null)
        }

        /** A page event of [view] (ExWebViewClient): the bridge is injected again. */
        @JvmStatic
        fun notifyChanged(webViewEx: WebViewEx?, view: WebView?) {
            if (webViewEx != null) {
                injectJsBridge(webViewEx, view)
            }
        }
    }
}
