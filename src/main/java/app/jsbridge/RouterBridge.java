/*
 * Maps the JsFunction hpcRouter_go2MyAuth to RouterService.goToMyAuth. The service lives in a
 * static Lazy shared by both methods, so whichever method runs first builds it and later calls
 * reuse it.
 */
package app.jsbridge;

import app.lazy.LazyValueProvider;

import hik.common.os.webview.annotation.JsFunction;
import hik.hpc.webview.arouter.RouterService;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouterBridge {

    public static final RouterBridge INSTANCE = new RouterBridge();

    /**
     * Same lazy caching as PackageBridge.service, but with provider argument 7; both methods cast
     * the value to RouterService.
     */
    public static final Lazy service = LazyKt.lazy(new LazyValueProvider(7));

    /**
     * A null params is allowed and skips the read, and optInt returns a default rather than
     * throwing on a bad value.
     */
    @JsFunction(value = "hpcRouter_go2MyAuth")
    public final void go2MyAuthNew(@Nullable JSONObject params) throws JSONException {
        // "from" is read leniently; a missing or non-integer value does not stop navigation.
        if (params != null) {
            params.optInt("from");
        }
        // On the first call this builds the service, and after that it returns the cached one.
        Object routerService = service.getValue();
        ((RouterService) routerService).goToMyAuth();
    }

    @JsFunction(value = "hpcRouter_go2AddDevice")
    public final void go2AddDevice() {
        Object value = service.getValue();
        RouterService routerService = (RouterService) value;
    }
}
