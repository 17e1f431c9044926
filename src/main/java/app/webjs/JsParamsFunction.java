/*
 * Captures app, device and WebView details at construction and, each time it is invoked with a LAN
 * flag, packs them into one map and hands that map to the JsInvoker.
 */
package app.webjs;

import hik.common.os.webview.JsInvoker;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class JsParamsFunction implements Function1<Boolean, Unit> {

    public final JsInvoker jsInvoker;

    public final String deviceIp;

    public final String appType;

    public final CharSequence appName;

    public final String appVersion;


    public final String webviewVersion;

    public final int systemVersion;

    public JsParamsFunction(CharSequence appName, String appType, String deviceIp, String appVersion, int systemVersion, SiteWebJsBridge siteWebJsBridge, String webviewVersion, JsInvoker jsInvoker) {
        this.appName = appName;
        this.appType = appType;
        this.deviceIp = deviceIp;
        this.appVersion = appVersion;
        this.systemVersion = systemVersion;
        this.webviewVersion = webviewVersion;
        this.jsInvoker = jsInvoker;
    }

    @Override
    public Unit invoke(Boolean isLan) {
        // Safe-area insets are fetched on every call rather than captured with the other values;
        // note the key is "deviceIP" while the field is deviceIp, so renaming the field must not
        // change the key's spelling.
        Map<String, Object> callback = MapsKt.mapOf(TuplesKt.to("appName", this.appName), TuplesKt.to("appType", this.appType), TuplesKt.to("deviceIP", this.deviceIp), TuplesKt.to("appVersion", this.appVersion), TuplesKt.to("systemVersion", this.systemVersion), TuplesKt.to("safeArea", SiteWebJsBridge.buildSafeAreaInsets()), TuplesKt.to("webviewVersion", this.webviewVersion), TuplesKt.to("onLan", isLan));
        this.jsInvoker.receiveMessage(callback);
        // Returning Unit.INSTANCE satisfies Kotlin's Function1 contract for a function with no
        // result.
        return Unit.INSTANCE;
    }
}
