/*
 * Exposes a JS bridge entry named method_isSupport that takes a JSON object and an invoker.
 */
package hik.common.os.webview.basic

import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import org.json.JSONObject

class JsMethod {

    @JsFunction("method_isSupport")
    fun isSupport(data: JSONObject,jsInvoker: JsInvoker) {

    }
}
