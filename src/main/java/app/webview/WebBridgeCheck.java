/*
 * Receives a string result and decides whether the page's native bridge works. Any value that
 * Boolean.parseBoolean reads as true ends the check after a debug log. Any other value leads to
 * three steps: a statistics event is recorded if a sink is set, the result is logged, and the
 * activity replaces its web view.
 */
package app.webview;

import android.webkit.ValueCallback;

import hik.common.os.webview.WebGlobal;
import hik.common.os.webview.WrapperWebView;
import hik.common.os.webview.basic.JsEvent;
import hik.common.os.webview.basic.StatisticEvent;
import hik.common.os.webview.utils.WLog;
import hik.hpc.webview.common.BaseActivity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Holds the page tag, the activity and the web view so one callback instance can report and
 * replace that specific view.
 */
public final class WebBridgeCheck implements ValueCallback<String> {
    public final BaseActivity activity;
    public final String pageTag;
    public final WrapperWebView webView;

    public WebBridgeCheck(String str, BaseActivity baseActivity, WrapperWebView wrapperWebView) {
        this.pageTag = str;
        this.activity = baseActivity;
        this.webView = wrapperWebView;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        String str = obj;
        WLog wLog = WLog.INSTANCE;
        wLog.d("onPageFinished:[" + this.pageTag + "] [" + str + "]");
        // A false result means the native bridge is not available in the page.
        if (Boolean.parseBoolean(str)) {
            return;
        }
        JsEvent jsEvent = new JsEvent("message_webview_error", MapsKt.mapOf(TuplesKt.to("type", "native_bridge_error")));
        // Statistics are optional: with no global sink the event is dropped, but the web view is
        // still replaced.
        StatisticEvent statisticEvent = WebGlobal.INSTANCE.getStatisticEvent();
        if (statisticEvent != null) {
            statisticEvent.logEvent(jsEvent);
        }
        wLog.d("checkNativeBridge = it.toBoolean() [" + Boolean.parseBoolean(str) + "]");
        BaseActivity.replaceWebView(this.activity, this.webView);
    }
}
