/*
 * Receives string messages posted from JavaScript in a WebView and parses each one as JSON. It
 * reads the command name, the callback sequence and the payload from that JSON. It then passes the
 * payload to the dispatcher together with a new invoker bound to this WebView, the convertor, the
 * command and the sequence.
 */
package hik.common.os.webview.resolve;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import hik.common.os.webview.JsFunctionDispatcher;
import hik.common.os.webview.JsonConvertor;
import hik.common.os.webview.utils.WLog;

import org.json.JSONObject;

public final class RealJsInterface {
    public static final String JS_MODULE_NAME = "App";

    private final JsFunctionDispatcher dispatcher;
    private final JsonConvertor convertor;
    private final WebView webView;

    public RealJsInterface(JsFunctionDispatcher dispatcher, JsonConvertor convertor, WebView webView) {
        this.dispatcher = dispatcher;
        this.convertor = convertor;
        this.webView = webView;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        try {
            WLog.INSTANCE.d("JsInterface postMessage = " + message);
            JSONObject inJson = new JSONObject(message);
            // A missing "cmd" or "sequence" key becomes an empty string instead of null.
            String method = inJson.optString("cmd", "");
            String callbackId = inJson.optString("sequence", "");
            String param = null;
            // The "data" value can be an object, an array or a scalar, and its toString text is
            // what gets dispatched. param stays null when the key is absent.
            Object paramObj = inJson.opt("data");
            if (paramObj != null) {
                param = paramObj.toString();
            }
            JsInvokerImpl realJsInvoker = new JsInvokerImpl(this.webView, this.convertor, method, callbackId);
            dispatcher.dispatch(param, realJsInvoker);
        } catch (Exception e) {
            WLog.INSTANCE.e(e);
        }
    }
}
